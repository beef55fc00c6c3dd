/*
 * Logs the user out from one button. It blanks each stored login key, clears the login flag, the
 * in-memory mobile and the two identity fields, then closes.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.view.View;

import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.utils.AndroidUtils;

/*
 * 设置：退出登录
 */
public class MyInfoSettingActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_setting);
        myApplication.addActivity(this);
        findViewById(R.id.setting_logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the key list that RegistActivity writes on login, so a key added there is
                // cleared here too.
                for (String key : RegistActivity.LOGIN_KEYS) {
                    AndroidUtils.saveStringByKey(MyInfoSettingActivity.this, key, "");
                }
                // Keys are overwritten with empty strings rather than removed; the login flag is
                // set to false separately.
                AndroidUtils.saveBooleanByKey(MyInfoSettingActivity.this, "loginState", false);
                myApplication.mobile = "";
                qiantuhaoApplication.auName = "";
                qiantuhaoApplication.auPersonid = "";
                finish();
            }
        });
    }
}
