/*
 * Confirms a trial-project investment from the "bundle" extra (account, days, showyi); the button
 * closes TenderConfirmActivity through the application and then this screen.
 */
package com.sytezo.qiantuhao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sytezo.qiantuhao.R;

/**
 * 体验标投资成功：显示 TenderConfirmActivity 带来的投资金额、期限和预计收益。
 */
public class InvestmentSucceedActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_succeed);
        // The extra must hold a Bundle under "bundle"; its three strings are shown as given.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        ((TextView) findViewById(R.id.nav_main_title)).setText("投资成功");
        ((TextView) findViewById(R.id.tv_succeed_info)).setText("投资金额：" + bundle.getString("account")
                + "元\n项目期限：" + bundle.getString("days") + "天\n预计收益：" + bundle.getString("showyi") + "元");
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm screen is closed first, so finishing here does not land back on it.
                myApplication.finishActivity(TenderConfirmActivity.class);
                finish();
            }
        });
    }
}
