/*
 * Shows the fixed invitation rules at once, then asks share_frd for the invited friends. On
 * success it rewrites the page: the rules, then the friend count, then one line per friend with
 * username and join time. A failed result code leaves only the rules on screen, with no message.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * 邀请活动规则，及已邀请的好友（share_frd）
 */
public class ShareRuleActivyty extends BaseFragmentActivity {
    /**
     * Shown alone in onCreate and repeated at the top of the rebuilt text, so both views use the
     * same wording.
     */
    private static final String RULES = "1. 将您的专属链接或二维码分享给好友；\n"
            + "2. 好友通过您的链接注册，即成为您邀请的好友；\n"
            + "3. 好友注册即得新手红包、加息券和5000元体验金。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        myApplication.addActivity(this);
        ((TextView) findViewById(R.id.nav_main_title)).setText("活动规则");
        ((TextView) findViewById(R.id.page_text)).setText(RULES);
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        loadDataUtil.loadData(URLConstants.share_frd, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        if (HttpUtil.getR(response) != 1) {
            // Returns silently on failure, unlike the other screens, so the rules set in onCreate
            // stay visible.
            return;
        }
        // num is the reply's own count; optInt gives 0 when it is missing.
        StringBuilder text = new StringBuilder(RULES + "\n\n已邀请好友：" + response.optInt("num") + "人");
        JSONArray data = response.optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            text.append("\n").append(data.optJSONObject(i).optString("username")).append("  ")
                    .append(data.optJSONObject(i).optString("addtime"));
        }
        ((TextView) findViewById(R.id.page_text)).setText(text);
    }
}
