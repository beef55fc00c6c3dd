/*
 * Handles both register and login from one form. The button pressed picks the endpoint, and the
 * same mobile and password are sent either way. When the result code is 1, httpOnSuccess stores
 * each LOGIN_KEYS value from the reply plus is_defaultpaypass. It then sets the login flag and the
 * app's in-memory mobile. Depending on the extras it was opened with, it may start the share or
 * new-red page, and it always finishes.
 */
package com.sytezo.qiantuhao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;

import org.json.JSONObject;

/*
 * 注册、登录：成功后保存登录信息并关闭，再按打开时的 share / newred 去邀请或红包页（bid 回到标的）
 */
public class RegistActivity extends BaseFragmentActivity implements View.OnClickListener {
    /** The keys MyProfFragment.clearLoginInfo clears, besides loginState. */
    static final String[] LOGIN_KEYS = {"login_out", "salt", "cd", "uid", "sid", "username", "account", "password", "mobile"};

    /**
     * Read on each click: the mobile is trimmed, and the password is sent exactly as typed.
     */
    private EditText mobileEt, passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        myApplication.addActivity(this);
        mobileEt = (EditText) findViewById(R.id.regist_mobile);
        passwordEt = (EditText) findViewById(R.id.regist_password);
        findViewById(R.id.regist_btn).setOnClickListener(this);
        findViewById(R.id.regist_login_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String mobile = mobileEt.getText().toString().trim();
        String password = passwordEt.getText().toString();
        // Mobile is checked first, so with both fields empty only the mobile prompt shows and no
        // request is sent.
        if (mobile.length() == 0) {
            AndroidUtils.Toast(this, "请输入手机号");
        } else if (password.length() == 0) {
            AndroidUtils.Toast(this, "请输入密码");
        } else {
            RequestParams params = new RequestParams();
            params.put("at", myApplication.getAccessToken());
            params.put("mobile", mobile);
            params.put("password", password);
            // Both buttons share this listener; any view other than regist_btn sends to login.
            loadDataUtil.loadData(v.getId() == R.id.regist_btn ? URLConstants.register : URLConstants.login, params);
        }
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        if (HttpUtil.getR(response) != 1) {
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
            return;
        }
        for (String key : LOGIN_KEYS) {
            // optString writes "" for a key missing from the reply, so an absent value replaces
            // the old one with an empty string.
            AndroidUtils.saveStringByKey(this, key, response.optString(key));
        }
        AndroidUtils.saveStringByKey(this, "is_defaultpaypass", response.optString("is_defaultpaypass"));
        AndroidUtils.saveBooleanByKey(this, "loginState", true);
        myApplication.mobile = response.optString("mobile");
        Intent intent = getIntent();
        // share takes precedence over newred when both extras are present; only a non-null value
        // matters, not what it is.
        if (intent.getStringExtra("share") != null) {
            startActivity(new Intent(this, ShareActivity.class));
        } else if (intent.getStringExtra("newred") != null) {
            startActivity(new Intent(this, NewRedListViewAct.class));
        }
        // Runs in every success case, after any follow-up page has been started.
        finish();
    }
}
