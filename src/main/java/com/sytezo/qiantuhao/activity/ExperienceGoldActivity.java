/*
 * Shows the trial-funds amount passed in by the caller and lets the user either go back or
 * continue to TasteExclusiveActivity. onCreate expects the launching intent to carry a Bundle
 * under "bundle" whose "money" string is formatted through StringUtil.getTasteMoney. Continuing
 * starts the next screen and finishes this one.
 */
package com.sytezo.qiantuhao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.utils.StringUtil;

public class ExperienceGoldActivity extends BaseFragmentActivity {
    private TextView tvTilte;
    private ImageView ivLeft,ivStart;
    private RelativeLayout relativeLayout;
    private TextView tvMoney;
    private String money;
    private qiantuhaoApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_gold);
        myApplication = (qiantuhaoApplication) getApplication();
        myApplication.addActivity(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        money = bundle.getString("money");

        initView();
        initlistener();
        initData();
    }

    private void initView() {
        tvTilte = (TextView) findViewById(R.id.nav_main_title);
        ivLeft = (ImageView) findViewById(R.id.nav_left_img);
        relativeLayout = (RelativeLayout) findViewById(R.id.nav_left_layout);
        // Taps anywhere on the left navigation layout, not only the icon, close this screen.
        relativeLayout.setClickable(true);
        ivLeft.setVisibility(View.VISIBLE);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        ivStart= (ImageView)findViewById(R.id.iv_start);
    }

    private void initlistener() {
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing right after starting the next screen takes this page off the back
                // stack, so Back from TasteExclusiveActivity does not return here.
                startActivity(new Intent(ExperienceGoldActivity.this, TasteExclusiveActivity.class));
                finish();
            }
        });
    }

    private void initData() {
         tvTilte.setText("体验金");
        String tasteMoney = StringUtil.getTasteMoney(money);
        tvMoney.setText(tasteMoney);
    }

}
