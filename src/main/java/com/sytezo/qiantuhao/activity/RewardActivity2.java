/*
 * Lists the user's cards, up to 100 from one request, as one text row each with value, threshold,
 * state, note and end date. Subclasses change only title() and url(). onCreate calls these after
 * reading ty, so an override may use ty. The ty extra is sent only when present. httpOnSuccess
 * parses the reply into a fresh RedBean and appends a formatted row per card to the adapter's
 * backing list.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.bean.RedBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;

import org.json.JSONObject;

import java.util.ArrayList;

/*
 * 优惠卡券：extra ty 为 "0" 列红包，"5" 列加息券
 */
public class RewardActivity2 extends BaseFragmentActivity {
    /**
     * Indexed by the card's ss value: 0 usable, 1 used, 2 expired.
     */
    private static final String[] STATES = {"可使用", "已使用", "已过期"};
    /**
     * Protected so subclasses can read the ty extra; it is set before title() and url() run.
     */
    protected String ty;
    private ArrayList<String> rows = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_list);
        myApplication.addActivity(this);
        ty = getIntent().getStringExtra("ty");
        ((TextView) findViewById(R.id.nav_main_title)).setText(title());
        ListView listView = (ListView) findViewById(R.id.account_list);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(R.id.account_list_empty));
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        // Left out, rather than sent empty, when the intent has no ty.
        if (ty != null) {
            params.put("ty", ty);
        }
        params.put("pageSize", "100");
        loadDataUtil.loadData(url(), params);
    }

    protected String title() {
        // Any ty other than "5", including none, titles the page 红包.
        return "5".equals(ty) ? "加息券" : "红包";
    }

    protected String url() {
        return URLConstants.myhongbao;
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        if (HttpUtil.getR(response) != 1) {
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
            return;
        }
        RedBean bean = new RedBean();
        try {
            DataParser.parseJSONObject(response, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (RedBean.Red red : bean.getData()) {
            // hongbao_type "5" shows the money as a percent coupon, so 1.5 becomes 1.5%加息券;
            // otherwise 20 becomes 20元红包.
            String money = "5".equals(red.getHongbao_type()) ? red.getMoney() + "%加息券" : red.getMoney() + "元红包";
            // ss is parsed as an integer to pick the state label from STATES.
            rows.add(money + "  满" + red.getUse_v() + "元可用  " + STATES[Integer.valueOf(red.getSs())] + "\n"
                    + red.getNote() + "  有效期至" + red.getTime_end());
        }
        adapter.notifyDataSetChanged();
    }
}
