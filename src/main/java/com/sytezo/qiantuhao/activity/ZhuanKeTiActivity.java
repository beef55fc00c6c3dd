/*
 * Shows how much of the unketi balance would arrive after the zkt_rate fee. The button sends the
 * full unketi amount to get_zhuanketi, and a reply with result code 1 closes the screen.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

/** 转可提: turns the non-withdrawable balance (extra unketi) withdrawable, less the fee at zkt_rate percent. */
public class ZhuanKeTiActivity extends BaseFragmentActivity {
    /**
     * Kept as received, so the request sends the same text that was shown.
     */
    private String unketi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanketi);
        unketi = getIntent().getStringExtra("unketi");
        String rate = getIntent().getStringExtra("zkt_rate");
        BigDecimal money = new BigDecimal(unketi);
        // The fee is rounded half up to two decimals. For example, unketi 100 and zkt_rate 0.5
        // give a fee of 0.50 and 99.50 arriving.
        BigDecimal fee = money.multiply(new BigDecimal(rate)).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
        ((TextView) findViewById(R.id.tv_zkt)).setText("不可提余额" + unketi + "元，手续费" + rate + "%（" + fee
                + "元），到账" + money.subtract(fee) + "元");
        findViewById(R.id.btn_zhuanketi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestParams params = new RequestParams();
                params.put("at", myApplication.getAccessToken());
                params.put("uid", myApplication.getUid());
                params.put("sid", myApplication.getSid());
                params.put("money", unketi);
                loadDataUtil.loadData(URLConstants.get_zhuanketi, params);
            }
        });
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        // The server message is shown for both outcomes; only result code 1 finishes the screen.
        AndroidUtils.Toast(this, HttpUtil.getMsg(response));
        if (HttpUtil.getR(response) == 1) {
            finish();
        }
    }
}
