/*
 * Lets the user pick a red packet or interest coupon and returns the choice to the caller with
 * result code 200. onCreate sets the title from the ty extra and wires the skip button and list
 * clicks. It then requests up to 50 cards, filtered by the statue and bid extras. httpOnSuccess
 * parses the reply into the shared redBean and lists each card's note; a click looks up the card
 * in redBean at the same position. Every choice goes through back(), which finishes the activity.
 */
package com.sytezo.qiantuhao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 选择红包（ty 0）或加息券（ty 5）：结果 200 带回 hbid、money、type 和起投金额 strNum；暂不使用时 hbid、money 为空。
 */
public class RedRateListViewAct extends BaseFragmentActivity {

    /**
     * Card kind from the caller; it is sent as ty and handed back as type in the result.
     */
    private String ty;

    /**
     * Kept in a field because the click listener reads redBean.getData() by list position after
     * httpOnSuccess has filled it.
     */
    private RedBean redBean = new RedBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_rate_list);
        ty = getIntent().getStringExtra("ty");
        ((TextView) findViewById(R.id.nav_main_title)).setText("5".equals(ty) ? "选择加息券" : "选择红包");
        findViewById(R.id.btn_no_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping returns empty hbid and money, with a strNum of "0".
                back("", "", "0");
            }
        });
        ((ListView) findViewById(R.id.lv_red)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RedBean.Red red = redBean.getData().get(position);
                // strNum carries the card's use_v value.
                back(red.getHbid(), red.getMoney(), red.getUse_v());
            }
        });
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        params.put("pageIndex", "1");
        params.put("pageSize", "50");
        // The statue extra is sent under the key is_used.
        params.put("is_used", getIntent().getStringExtra("statue"));
        params.put("ty", ty);
        params.put("bid", getIntent().getStringExtra("bid"));
        loadDataUtil.loadData(URLConstants.newmyhongbao, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        if (HttpUtil.getR(response) != 1) {
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
            return;
        }
        try {
            // A parse failure is only printed; the list is then built from whatever redBean holds.
            DataParser.parseJSONObject(response, redBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // notes follows the order of redBean.getData(), which keeps list positions aligned with
        // the click lookup.
        ArrayList<String> notes = new ArrayList<String>();
        for (RedBean.Red red : redBean.getData()) {
            notes.add(red.getNote());
        }
        ((ListView) findViewById(R.id.lv_red)).setAdapter(
                new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, notes));
    }

    @Override
    public void httpOnFailure(int tag, String url, int statusCode, Throwable throwable) {
        // Only shows a toast; the activity stays open with no list.
        AndroidUtils.Toast(this, "网络异常，请重试");
    }

    /**
     * Every exit also carries type (the ty this screen was opened with) beside the chosen values,
     * then closes the screen.
     */
    private void back(String hbid, String money, String strNum) {
        Intent intent = new Intent();
        intent.putExtra("hbid", hbid);
        intent.putExtra("money", money);
        intent.putExtra("type", ty);
        intent.putExtra("strNum", strNum);
        setResult(200, intent);
        finish();
    }
}
