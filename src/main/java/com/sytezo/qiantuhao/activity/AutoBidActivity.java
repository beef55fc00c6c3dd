/*
 * Shows and saves the auto-bid settings. onCreate fetches autocfg to fill the checkbox and three
 * fields, and the submit button posts them to autocfgsave. Both replies arrive in the one
 * httpOnSuccess, which tells them apart by url.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 自动投标：autocfg 读出设置，autocfgsave 保存。
 */
public class AutoBidActivity extends BaseFragmentActivity {

    private CheckBox cb_auto;

    private EditText et_account, et_apr_min, et_period_max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_bid);
        ((TextView) findViewById(R.id.nav_main_title)).setText("自动投标");
        cb_auto = (CheckBox) findViewById(R.id.cb_auto);
        et_account = (EditText) findViewById(R.id.et_account);
        et_apr_min = (EditText) findViewById(R.id.et_apr_min);
        et_period_max = (EditText) findViewById(R.id.et_period_max);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = params();
                // The checkbox is sent as "1" or "0", the same encoding that httpOnSuccess reads
                // back from status.
                params.put("status", cb_auto.isChecked() ? "1" : "0");
                params.put("account", et_account.getText().toString().trim());
                params.put("apr_min", et_apr_min.getText().toString().trim());
                params.put("period_max", et_period_max.getText().toString().trim());
                loadDataUtil.loadData(URLConstants.autocfgsave, params);
            }
        });
        // Sent after the button listener is set; the fields stay empty until this reply arrives.
        loadDataUtil.loadData(URLConstants.autocfg, params());
    }

    /**
     * Builds a fresh parameter set with the session values on each call, so the save request's
     * extra keys never reach the load request.
     */
    private RequestParams params() {
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        return params;
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        // A save always shows the server's message; a load shows it only when the result code
        // isn't 1.
        if (URLConstants.autocfgsave.equals(url) || HttpUtil.getR(response) != 1) {
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
        }
        JSONObject item = response.optJSONObject("item");
        // Only the load reply refills the form, so a save reply leaves what the user typed. A
        // missing item also leaves the fields unchanged.
        if (URLConstants.autocfg.equals(url) && item != null) {
            cb_auto.setChecked("1".equals(item.optString("status")));
            et_account.setText(item.optString("account"));
            et_apr_min.setText(item.optString("apr_min"));
            et_period_max.setText(item.optString("period_max"));
        }
    }

    @Override
    public void httpOnFailure(int tag, String url, int statusCode, Throwable throwable) {
        // One message for any network failure of either request.
        AndroidUtils.Toast(this, "网络异常，请重试");
    }
}
