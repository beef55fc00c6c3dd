/*
 * Shows one consumer-finance project: the project id arrives in the "xfbid" extra, is sent as bid
 * to newxf_binfo, and the reply fills a title and one text block.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;

import org.json.JSONObject;

/*
 * 消费金融项目详情（xfbid）
 */
public class ConsumerFinanceActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_finance);
        myApplication.addActivity(this);
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("bid", getIntent().getStringExtra("xfbid"));
        params.put("uid", myApplication.getUid());
        loadDataUtil.loadData(URLConstants.newxf_binfo, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        // On a result other than 1 only the server's message is shown, and both text views keep
        // their layout text.
        if (HttpUtil.getR(response) != 1) {
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
            return;
        }
        JSONObject item = response.optJSONObject("item");
        ((TextView) findViewById(R.id.xf_title)).setText(item.optString("name"));
        // days "0" means the period is counted in months, anything else in days; for example
        // borrow_period "3" with days "0" gives "3个月", and with days "1" gives "3天".
        String period = item.optString("borrow_period") + ("0".equals(item.optString("days")) ? "个月" : "天");
        ((TextView) findViewById(R.id.xf_info)).setText("年化收益：" + item.optString("borrow_apr_show")
                + "\n期限：" + period
                + "\n起投金额：" + item.optString("tender_account_min") + "元"
                + "\n可投余额：" + item.optString("borrow_account_wait") + "元"
                + "\n投资进度：" + item.optString("borrow_account_scale") + "%"
                + "\n奖励：" + item.optString("borrow_jiangli")
                + "\n还款方式：" + item.optString("borrow_stylename")
                + "\n" + item.optString("borrow_contents"));
    }
}
