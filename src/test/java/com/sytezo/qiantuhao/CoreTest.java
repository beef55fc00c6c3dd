/*
 * Runs real requests through LoadDataUtil against the test server, checks what each listener is
 * told, and then feeds the replies to DataParser. Each request gets a fresh Recorder, which is set
 * as the listener just before its loadData call. load picks the tag-less or the tagged loadData by
 * whether tag is 0. The first test fires two requests back to back, so it also checks that each
 * reply reaches the listener set for its own request and not the one set last.
 */
package com.sytezo.qiantuhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.bean.BidsBean;
import com.sytezo.qiantuhao.bean.RedBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.LoadDataUtil;
import com.sytezo.qiantuhao.utils.DataParser;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The request path every screen rests on: LoadDataUtil, the server setting, DataParser. */
public class CoreTest extends ServerTestBase {

    /** Records what reaches one listener, a line a call. */
    static class Recorder implements LoadDataUtil.HttpListener {
        /**
         * One entry per callback, in arrival order. httpOnStart and httpOnFinish add nothing, so
         * only success and failure calls show up here.
         */
        final List<String> calls = new ArrayList<>();
        JSONObject reply;

        public void httpOnStart(int tag, String url) {
        }

        /**
         * Only this tag-less overload keeps the reply, so tests wait on reply to know this
         * callback has arrived.
         */
        public void httpOnSuccess(String url, int r, JSONObject jsonObject) {
            calls.add("success " + url + " " + r);
            reply = jsonObject;
        }

        public void httpOnSuccess(int tag, String url, int r, JSONObject jsonObject) {
            calls.add("success " + tag + " " + url + " " + r);
        }

        public void httpOnFailure(int tag, String url, int r, Throwable arg3) {
            calls.add("failure " + tag + " " + url + " " + r);
        }

        public void httpOnFinish(int tag, String url) {
        }
    }

    private static Recorder load(int tag, String url, RequestParams params) {
        Recorder recorder = new Recorder();
        LoadDataUtil util = LoadDataUtil.getInstance();
        util.setHttpListener(recorder);
        // Tag 0 selects the tag-less loadData. Such a request is still reported to the tagged
        // callback, with tag 0, as the version check expects.
        if (tag == 0) {
            util.loadData(url, params);
        } else {
            util.loadData(tag, url, params);
        }
        return recorder;
    }

    @Test
    public void eachCallerGetsItsOwnReplyInBothFormsAndDataParserFillsNestedBeans() throws Exception {
        RequestParams loans = new RequestParams();
        loans.put("cls", "105");
        loans.put("pageIndex", "1");
        loans.put("pageSize", "10");
        Recorder list = load(5, URLConstants.blist_url, loans);
        Recorder version = load(0, URLConstants.get_version, new RequestParams());
        // Both requests are in flight at once. Waiting on both replies keeps the assertions from
        // running before the slower one lands.
        waitUntil(() -> list.reply != null && version.reply != null);

        // Each success reaches the tag-less overload first and the tagged one second, and neither
        // recorder sees the other's url.
        assertEquals("[success " + URLConstants.blist_url + " 200, success 5 " + URLConstants.blist_url + " 200]",
                list.calls.toString());
        assertEquals("[success " + URLConstants.get_version + " 200, success 0 " + URLConstants.get_version + " 200]",
                version.calls.toString());

        BidsBean bids = new BidsBean();
        DataParser.parseJSONObject(list.reply, bids);
        assertEquals(1, bids.getR());
        assertFalse(bids.getData().isEmpty());
        assertEquals("105", bids.getData().get(0).getClassify());
        assertNotNull(bids.getData().get(0).getJiangli());

        // RedBean.Red is a non-static inner class: DataParser builds it on its RedBean.
        RedBean red = new RedBean();
        DataParser.parseJSONObject(new JSONObject("{\"r\":\"1\",\"data\":[{\"hbid\":\"7\",\"money\":50}]}"), red);
        assertEquals("7", red.getData().get(0).getHbid());
        // money is the number 50 in the JSON but reads back as the string "50", while r goes from
        // the string "1" to the int 1; DataParser is expected to convert values to each field's
        // type.
        assertEquals("50", red.getData().get(0).getMoney());
    }

    @Test
    public void aFailedRequestReachesHttpOnFailureWithTheStatus() {
        String unknown = "https://www.lendplatform.example/index_wx.php/App/nothing";
        Recorder recorder = load(3, unknown, new RequestParams());
        waitUntil(() -> !recorder.calls.isEmpty());
        // The unknown path answers 404, which reaches only the failure callback with the request's
        // tag 3. No success line is recorded and reply stays null.
        assertEquals("[failure 3 " + unknown + " 404]", recorder.calls.toString());
        assertTrue(recorder.reply == null);
    }
}
