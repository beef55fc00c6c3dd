/*
 * Shows the confirmation page for a novice trial bid and submits the purchase. onCreate reads the
 * bid's rate, term in days, amount and id from the "bundle" extra, fills the views and computes
 * the expected return once into res. Tapping the invest button shows a loading dialog and posts
 * the purchase to taste_url. The reply returns through httpOnSuccess or httpOnFailure, and both
 * close that dialog. On success the same formatted res goes on to InvestmentSucceedActivity, so
 * both pages show one figure.
 */
package com.sytezo.qiantuhao.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.AndroidUtils;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 体验标确认购买
 */
public class TenderConfirmActivity extends BaseFragmentActivity {
    private ImageView ivBack;
    private RelativeLayout relativeLayout;
    private TextView tvTitle, tvShouyi, tvQixian, tvMoney, tvTimeShouyi, tvShowMoney;
    private Button btnTouzi;
    /**
     * Raw strings from the launching intent. account and borrow_apr must parse as doubles and days
     * as an int, or initData throws while the activity is being created.
     */
    private String borrow_apr, days, account, bid;
    private qiantuhaoApplication myApplication;
    private Dialog progressDialog;
    /**
     * Always two decimal places, so 6.0 shows as "6.00" and 6.125 as "6.12" under DecimalFormat's
     * default half-even rounding.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Set once in initData and reused by tenderReslut, so the success page receives the same
     * rounded figure.
     */
    private Double res;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenderconfirm);
        myApplication = (qiantuhaoApplication) getApplication();
        myApplication.addActivity(this);
        // The launching intent must carry a "bundle" extra holding borrow_apr, days, account and
        // bid, because every read below dereferences it directly.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        borrow_apr = bundle.getString("borrow_apr");
        days = bundle.getString("days");
        account = bundle.getString("account");
        bid = bundle.getString("bid");
        initView();
        initData();
        initListener();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.nav_left_img);
        relativeLayout = (RelativeLayout) findViewById(R.id.nav_left_layout);
        // The whole left nav layout, not only the arrow image, receives the back tap handled in
        // initListener.
        relativeLayout.setClickable(true);
        tvTitle = (TextView) findViewById(R.id.nav_main_title);
        tvShouyi = (TextView) findViewById(R.id.activity_bid_time_return);
        tvQixian = (TextView) findViewById(R.id.activity_bid_term);
        tvMoney = (TextView) findViewById(R.id.activity_bid_amount_investment);
        tvShowMoney = (TextView) findViewById(R.id.tv_show_money);
        tvTimeShouyi = (TextView) findViewById(R.id.activity_bid_estimate);
        btnTouzi = (Button) findViewById(R.id.activity_bid_step1_bid_btn);
    }

    private void initData() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("新手体验标");
        tvShouyi.setText(borrow_apr + "%");
        tvQixian.setText(days + "天");
        // A whole amount arrives with a ".00" suffix, which is cut off before the unit is added.
        // For example "5000.00" shows as "5000元", while "5000.5" is shown unchanged and without
        // the unit.
        String s = String.valueOf(account);
        boolean isInteger = s.endsWith(".00");
        if (isInteger) {
            String wholeAmount = s.substring(0, s.length() - 3);
            tvMoney.setText(wholeAmount + "元");
            tvShowMoney.setText(wholeAmount);
        } else {
            tvMoney.setText(account);
            tvShowMoney.setText(account);
        }

        // account * rate / 100 / 360 * days, e.g. 10000 at 7.2 for 3 days gives 6.00.
        res = Double.parseDouble(account) * Double.parseDouble(borrow_apr) / 100 / 360 * Integer.parseInt(days);
        tvTimeShouyi.setText(df.format(res));
    }

    private void initListener() {
        btnTouzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and stored in progressDialog, so the reply
                // callbacks dismiss the one from the latest tap.
                progressDialog = new Dialog(TenderConfirmActivity.this, R.style.progress_dialog);
                progressDialog.setContentView(R.layout.loading_progress);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
                msg.setText("数据加载中");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                confirmBuy();
            }
        });

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 体验标确认购买请求接口
     */
    private void confirmBuy() {
        RequestParams params = new RequestParams();
        // Session values come from the application object. bid and account are sent as received in
        // the intent, not in the trimmed form used for display.
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        params.put("bid", bid);
        params.put("account", account);
        loadDataUtil.loadData(URLConstants.taste_url, params);
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        super.httpOnSuccess(url, statusCode, response);
        if (URLConstants.taste_url.equals(url)) {
            tenderReslut(url, statusCode, response);
        }
    }

    /**
     * 投资结果
     *
     * @param url
     * @param response
     */
    private void tenderReslut(String url, int statusCode, final JSONObject response) {
        try {
            // An "r" of "1" means the purchase went through, and "0" means it was refused, with a
            // server "msg" shown as a toast. Any other value only closes the dialog.
            if (response.get("r").toString().equals("1")) {
                Bundle bundle = new Bundle();
                // Hands the success page the two-decimal return, the raw amount and the term.
                bundle.putString("showyi", df.format(res));
                bundle.putString("account", account);
                bundle.putString("days", days);
                AndroidUtils.gotoActivity(TenderConfirmActivity.this, InvestmentSucceedActivity.class, true, bundle);
            } else if (response.get("r").toString().equals("0")) {
                String msg = response.get("msg").toString();
                AndroidUtils.Toast(TenderConfirmActivity.this, msg);
            }
            // Reached after either branch; if "r" or "msg" is absent, get throws and the reply is
            // reported as a failure, which dismisses the dialog too.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse errors take the network-failure path, so the user gets the retry toast and the
            // dialog is closed.
            httpOnFailure(0, url, statusCode, e);
        }
    }

    /**
     * Closes the loading dialog if it is still open and shows a generic retry toast, whatever the
     * URL or status code.
     */
    @Override
    public void httpOnFailure(int tag, String url, int statusCode, Throwable throwable) {
        super.httpOnFailure(tag, url, statusCode, throwable);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AndroidUtils.Toast(this, "网络异常，请重试");
    }
}
