/*
 * Submits the real-name form to user_auth with the session values and reports the server's answer;
 * the screen closes only when the reply's result code is 1.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;

import org.json.JSONObject;

/** 实名认证: sends the real name and id number (user_auth), shows the reply and closes once accepted. */
public class AuthenticationActivity extends BaseFragmentActivity {
    private EditText et_auth_name, et_auth_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        et_auth_name = (EditText) findViewById(R.id.et_auth_name);
        et_auth_num = (EditText) findViewById(R.id.et_auth_num);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                params.put("at", myApplication.getAccessToken());
                params.put("uid", myApplication.getUid());
                params.put("sid", myApplication.getSid());
                // Both fields are trimmed but not checked here, so empty values still go to the
                // server, which decides. Each tap sends a new request.
                params.put("uname", et_auth_name.getText().toString().trim());
                params.put("personid", et_auth_num.getText().toString().trim());
                loadDataUtil.loadData(URLConstants.user_auth, params);
            }
        });
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        // The message is shown whatever the result, so a rejection keeps the screen open with the
        // server's reason on screen.
        AndroidUtils.Toast(this, HttpUtil.getMsg(response));
        if (HttpUtil.getR(response) == 1) {
            finish();
        }
    }
}
