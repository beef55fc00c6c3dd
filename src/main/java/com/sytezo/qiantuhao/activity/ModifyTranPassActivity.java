/*
 * Sets or changes the transaction password through edit_tran. isSet, read once in onCreate, picks
 * the title, shows or hides the old-password field and decides whether oldpaypass is sent; on
 * success the screen records the password as set and closes.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;

import org.json.JSONObject;

/**
 * 设置或修改交易密码（edit_tran）：已设置过的需输入原交易密码。
 */
public class ModifyTranPassActivity extends BaseFragmentActivity {

    private EditText et_old_pass, et_new_pass;

    private boolean isSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_tran_pass);
        // A value of "0" for is_defaultpaypass is taken to mean a transaction password already
        // exists.
        isSet = "0".equals(myApplication.getIs_defaultpaypass());
        ((TextView) findViewById(R.id.nav_main_title)).setText(isSet ? "修改交易密码" : "设置交易密码");
        et_old_pass = (EditText) findViewById(R.id.et_old_pass);
        // GONE rather than INVISIBLE, so the new-password field moves up when there is no old one
        // to enter.
        et_old_pass.setVisibility(isSet ? View.VISIBLE : View.GONE);
        et_new_pass = (EditText) findViewById(R.id.et_new_pass);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                params.put("at", myApplication.getAccessToken());
                params.put("uid", myApplication.getUid());
                params.put("sid", myApplication.getSid());
                params.put("paypass", et_new_pass.getText().toString().trim());
                // Sent only when the field is shown, so a first-time setup carries just paypass.
                if (isSet) {
                    params.put("oldpaypass", et_old_pass.getText().toString().trim());
                }
                loadDataUtil.loadData(URLConstants.edit_tran, params);
            }
        });
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        AndroidUtils.Toast(this, HttpUtil.getMsg(response));
        if (HttpUtil.getR(response) == 1) {
            // Stores "0" under is_defaultpaypass, the value that isSet reads as "already set", so
            // a later visit asks for the old password.
            AndroidUtils.saveStringByKey(this, "is_defaultpaypass", "0");
            finish();
        }
    }

    @Override
    public void httpOnFailure(int tag, String url, int statusCode, Throwable throwable) {
        // Any network failure gives the same retry message, and the form keeps its input.
        AndroidUtils.Toast(this, "网络异常，请重试");
    }
}
