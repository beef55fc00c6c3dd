/*
 * Fetches the signed-in user's profile with the session values and prints it as a single text
 * block: mobile, real name and id number, bank card, and whether a trade password is set.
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
 * 我的信息：手机号、实名、身份证、银行卡、交易密码
 */
public class MyInfoActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        myApplication.addActivity(this);
        ((TextView) findViewById(R.id.nav_main_title)).setText("我的信息");
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        loadDataUtil.loadData(URLConstants.myinfoUrl, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        // Any result code other than 1 shows the server message and leaves the page text as it
        // was.
        if (HttpUtil.getR(response) != 1) {
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
            return;
        }
        JSONObject item = response.optJSONObject("item");
        // Name and id number are shown only when real_status is "2"; any other value, including a
        // missing one, prints 未认证.
        boolean real = "2".equals(item.optString("real_status"));
        // A non-empty account_hidden counts as a bound card, since optString gives "" for an
        // absent key. Likewise, is_defaultpaypass "1" prints 未设置 and any other value prints 已设置.
        boolean card = item.optString("account_hidden").length() > 0;
        ((TextView) findViewById(R.id.page_text)).setText("手机号：" + item.optString("mobile")
                + "\n真实姓名：" + (real ? item.optString("uname") : "未认证")
                + "\n身份证号：" + (real ? item.optString("personid") : "未认证")
                + "\n银行卡：" + (card ? item.optString("bankname") + " " + item.optString("account_hidden") : "未绑定")
                + "\n交易密码：" + ("1".equals(item.optString("is_defaultpaypass")) ? "未设置" : "已设置"));
    }
}
