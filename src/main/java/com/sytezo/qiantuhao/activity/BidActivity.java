/*
 * Runs the screen for investing in one bid, from entering an amount to sending the tender or
 * sending the user off to recharge. onCreate reads the bid settings from the intent bundle, shows
 * a loading dialog and asks for both coupon lists and the bid detail; onResume asks for the
 * account balance. Replies come back through the two httpOnSuccess overloads, chosen by URL and
 * tag, and fill fields such as rate, period, cap, balance and coupons, which checkInput reads to
 * show expected income and net payment. A buy goes through the button checks, then a password
 * dialog, then a salt request, a double-MD5 hash and the tender request. When the balance is
 * short, the recharge path runs an identity check, fetches pay channels and supported banks, waits
 * 1500 ms, then loads bound cards and opens the recharge screen.
 */
package com.sytezo.qiantuhao.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.AccInfoBean;
import com.sytezo.qiantuhao.bean.BuyBean;
import com.sytezo.qiantuhao.bean.ChinaProvinceInfo;
import com.sytezo.qiantuhao.bean.PayChannelBankBean;
import com.sytezo.qiantuhao.bean.PayChannelBean;
import com.sytezo.qiantuhao.bean.RedBean;
import com.sytezo.qiantuhao.bean.SedPassedBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;
import com.sytezo.qiantuhao.utils.MD5Util;
import com.sytezo.qiantuhao.utils.Tools;
import com.sytezo.qiantuhao.view.RozoDialog;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title:投标
 */
public class BidActivity extends BaseFragmentActivity {

    /**
     * The application object, registered in onCreate through addActivity; it supplies the token,
     * uid and sid for every request and caches the pay channel and bank lists used by the recharge
     * path.
     */
    private qiantuhaoApplication myApplication;

    /**
     * btn_buy is turned on and off by checkInput and by the monthly quota checks; btn_max fills
     * the input with the largest amount the user may invest.
     */
    private Button btn_buy, btn_max;

    /**
     * bid identifies the bid in every request. days decides the period unit: a positive integer
     * means borrow_period is in days, anything else means months. classify "200" switches on the
     * monthly quota fields and layout.
     */
    private String bid = "", days, account, classify;

    /**
     * lv is the annual rate in percent from borrow_apr, and qx the period count from
     * borrow_period. f is the reward rate, jiangli.s times 100. hongbao is the chosen red packet's
     * money and jiaxiquan the chosen rate coupon's added percent. All of them feed checkInput.
     */
    private double lv = 0.0, qx = 0.0, f = 0.0, hongbao = 0.0, jiaxiquan = 0.0;

    /**
     * Largest amount allowed for this bid, set in binfoReslut: either the per-tender maximum or
     * the amount still open on the bid. The buy check and the max button both compare against it.
     */
    double intsm;

    private JSONObject item;

    private JSONObject jiangli;

    /**
     * msg holds the tender reply message, psd the password typed in the confirm dialog (read later
     * by passedResulut), and yue the balance text from the account reply.
     */
    private String msg = "", psd = "", yue = "";

    /**
     * Formats expected income with two decimals, so 221.9178 shows as 221.92.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private Activity mActivity;

    private String sid = "";

    private String uid = "";

    /**
     * When the value is "1" or "16", initView hides both coupon rows and their divider.
     */
    private String isxs = "";

    /**
     * The trimmed amount read when buy is tapped. The confirm dialog, the tender request, the
     * success analytics value and the recharge fill amount all use this same value.
     */
    private String price;

    /**
     * usermoney is the balance captured at buy time for the fill amount sum. hongbaoid and jxqid
     * are the chosen red packet and rate coupon ids, added to the tender request only when
     * non-empty.
     */
    private String hbid = "", usermoney,hongbaoid ="",jxqid="";

    /**
     * Minimum investment the chosen red packet needs, as returned by the coupon list screen; the
     * buy check rejects smaller amounts.
     */
    public String strNum = "0";

    /**
     * Parsed in the buy check. A value of 0 skips the rate coupon period check.
     */
    public String strTime = "1";

    /**
     * month and day_set hold the chosen rate coupon's required period, in months and in days,
     * copied from jiaxijuanList in onActivityResult.
     */
    private String month = "";

    private String day = "";

    private String day_set = "";

    /**
     * "-1" means unset. binfoReslut overwrites exactly one of the two, so the buy check can tell
     * whether the bid period is in days or in months.
     */
    private String timeDay = "-1";
    private String timeMonth = "-1";
    private String title;

    /**
     * Times of the last accepted click. Taps within 2000 ms of the previous one are ignored, which
     * stops a double tap from opening two list screens or sending two salt requests.
     */
    private long exitTime = 0;
    private long exitTime2 = 0;

    private long exitTime3 = 0;

    /**
     * Notes of the red packets (list) and rate coupons (list2), or a single placeholder entry when
     * a list came back empty.
     */
    ArrayList<String> list = new ArrayList<String>();
    ArrayList<String> list2 = new ArrayList<String>();


    /**
     * Needs an intent carrying a Bundle under the key "bundle"; without it the first getString
     * call throws a NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_new_new);
        myApplication = (qiantuhaoApplication) getApplication();
        myApplication.addActivity(this);
        Bundle bundle = getIntent().getBundleExtra("bundle");

        bid = bundle.getString("bid");
        days = bundle.getString("days");
        isxs = bundle.getString("isxs");
        account = bundle.getString("account");
        classify = bundle.getString("classify");

        // Start with no coupon chosen, so that the first checkInput counts no coupon money and no
        // added rate.
        strNum = "0";
        hongbao = 0;
        jiaxiquan = 0;
        // The handler must exist before chargeText can post to it.
        createHandler();
        context = this;


        mActivity = this;
        // This loading dialog stays up until the bid detail reply dismisses it or a request fails.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.loading_progress);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        TextView msg = (TextView) progressDialog
                .findViewById(R.id.id_tv_loadingmsg);
        msg.setText("数据加载中");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Views are bound before any request is sent, because every reply handler writes into
        // them.
        initView();
        // Tag 5 asks for rate coupons and tag 0 for red packets; the tag comes back with the reply
        // and picks the branch in hongbaoResulut.
        myhongbao(5);
        myhongbao(0);
        initDatas();
    }
    @Override
    public void onDestroy(){
        // Dismissing the dialog here keeps it from outliving the activity window.
        super.onDestroy();
        progressDialog.dismiss();
        // A card request still waiting on its delay goes with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    private Handler handler;

    /**
     * chargeText sends what 0 or 1. handleMessage reads obj as a String, runs through both cases
     * without action, then passes the message to the superclass.
     */
    private void createHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg){
                String ra = (String)msg.obj;
                switch (msg.what){
                    case 0:
                        break;
                    case 1:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the balance is current again after the user
        // visits recharge.
        super.onResume();
        //查询账户信息
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        loadDataUtil.loadData(URLConstants.accinfo_url, params);

    }

    private AlertDialog dlg;

    private AccInfoBean accInfoBean;

    private BuyBean buyBean;
    private RedBean redBean;

    /**
     * Fills accInfoBean, which the buy button needs: until this reply arrives a tap with an amount
     * does nothing. yue feeds the max button.
     */
    public void accinfoReslut(String url, int statusCode, JSONObject response) {
        accInfoBean = JSON.parseObject(response.optJSONObject("item").toString(), AccInfoBean.class);
        yue = accInfoBean.getKy_account();
        tv_yue.setText(yue + "元");
    }

    /**
     * "1" gives what 0 and "2" gives what 1. Any other value leaves what at the Message default of
     * 0.
     */
    public void chargeText(String type) {
        Message msg = new Message();
        if (type.equals("1")) {
            msg.what = 0;
        } else if (type.equals("2")) {
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }

    /**
     * Asks for the bid detail; binfoReslut handles the reply.
     */
    private void initDatas() {
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("bid", bid);
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        loadDataUtil.loadData(URLConstants.binfo_url, params);
    }

    private Dialog progressDialog;
    //众享投标限额
    private double limit_tender_money;
    /**
     * Monthly quota for classify "200" bids. A remaining amount of 0 disables buying in
     * binfoReslut, in the max button and in the text watcher.
     */
    private double rest_tender_money;

    public void binfoReslut(String url, int statusCode, JSONObject response) {
        try {
            // Only quota-limited bids read the quota keys, so other bids never see a missing-key
            // JSONException here.
            if (classify != null && classify.equals("200")) {
                limit_tender_money = Double.parseDouble(response.get("limit_tender_money").toString());
                rest_tender_money = Double.parseDouble(response.get("rest_tender_money").toString());
                tvXianTou.setText(response.get("rest_tender_money") + "元");
                tvXiantouMoney.setText("单人单月众银宝投资限额为" + response.get("limit_tender_money") + "元");
                if (rest_tender_money == 0) {
                    btn_buy.setEnabled(false);
                    btn_buy.setText("本月限投额度已用完");
                }
            }
            item = response.getJSONObject("item");
            jiangli = item.getJSONObject("jiangli");
            String s = jiangli.getString("s");
            KLog.e("-------sss----" + s);
            // The reward is sent as a fraction: s of "0.01" gives f of about 1, which checkInput
            // adds to the rate.
            f = Double.parseDouble(jiangli.getString("s")) * 100;
            lv = Double.parseDouble(item.get("borrow_apr").toString());
            qx = Double.parseDouble(item.get("borrow_period").toString());
            ((TextView) findViewById(R.id.nav_main_title)).setText(item.get(
                    "name").toString());
            et_input.setHint("请输入" + item.get("tender_account_min") + "整数倍");
            tv_name.setText(item.get("name").toString());
            String borrow_account_wait = item.get("borrow_account_wait").toString();
            String tender_account_max = item.get("tender_account_max").toString();
            Double baw = Double.parseDouble(borrow_account_wait);
            Double tam = Double.parseDouble(tender_account_max);
            // The per-tender maximum is used only when it is above 100 and below the open amount.
            // Maximum 50000 with 200000 open gives 50000; maximum 100 with 300 open gives 300.
            if (tam > 100 && tam < baw) {
                tv_price_range.setText(item.get("tender_account_min").toString()
                        + "~" + item.get("tender_account_max").toString() + "元");
                intsm = tam;
            } else {
                intsm = baw;
                tv_price_range.setText(item.get("tender_account_min").toString()
                        + "~" + item.get("borrow_account_wait").toString() + "元");
            }

            tv_lv.setText(lv + "%");
            // A reward of "0" or "" hides the reward label; any other value shows it as a percent.
            if (s == null || s.equals("0") || s.equals("")) {
                tv_jiangli_vel.setVisibility(View.GONE);
            }else {
                tv_jiangli_vel.setText("+" + f + "%");

            }
            // Stores the period in timeDay or timeMonth to match the unit, since the buy check
            // converts between days and months.
            if (Integer.valueOf(days) > 0) {

                tv_time.setText(item.get("borrow_period").toString() + "天");
                timeDay = item.get("borrow_period").toString();

            } else {
                tv_time.setText(item.get("borrow_period").toString() + "个月");
                timeMonth = item.get("borrow_period").toString();
            }
            // The bid detail is the last reply the first view needs, so the loading dialog closes
            // here.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called back by RozoDialog with the type given when it was built: "3" opens the password
     * setup screen, and "2" starts the recharge identity check tagged with recharge.
     */
    public void sendData(String type) {
        if (type != null && type.equals("3")) {// 设置交易密码
            AndroidUtils.gotoActivity(mActivity, ModifyTranPassActivity.class,
                    true);
        }
        if (type != null && type.equals("2")) {
            check(recharge);
        }
    }


    private EditText et_input;
    private TextView tv_jiangli_vel,hongbao_txt;
    private TextView tv_name, activity_bid_last_pay, tv_price_range, tv_lv, tv_time, tv_yue,
            tv_experct;

    private CheckBox cb_agree;

    private TextView agreement;

    private String url;

    private RelativeLayout money_invest_layout;
    private RelativeLayout money_invest_layout2;

    /**
     * Binds every view and listener. It also hides the coupon rows for isxs "1"/"16" and swaps in
     * the quota layout for classify "200", so it has to run before binfoReslut fills those views.
     */
    private void initView() {
        money_invest_layout = (RelativeLayout) findViewById(R.id.money_invest_layout);
        money_invest_layout2 = (RelativeLayout) findViewById(R.id.money_invest_layout2);
        View view = findViewById(R.id.view_line3);
        if (!AndroidUtils.isNullOrEmpty(isxs) && (isxs.equals("1") || isxs.equals("16"))) {
            money_invest_layout.setVisibility(View.GONE);
            money_invest_layout2.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
        RelativeLayout navLeftLayout = (RelativeLayout)findViewById(R.id.nav_left_layout);
        navLeftLayout.setClickable(true);
        parentLayout = (LinearLayout)findViewById(R.id.parentbid);
        ((ImageView)findViewById(R.id.nav_left_img)) .setVisibility(View.VISIBLE);
        navLeftLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                finish();
            }
        });
        ((RelativeLayout)findViewById(R.id.money_invest_layout)) .setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                // Opens the red packet list (ty "0"). The pick comes back under request code 100
                // and is handled in onActivityResult.
                if (System.currentTimeMillis() - exitTime > 2000) {
                    exitTime = System.currentTimeMillis();
                    Intent intent = new Intent(BidActivity.this,
                            RedRateListViewAct.class);
                    intent.putExtra("ty",  "0");
                    intent.putExtra("statue",  "0");
                    intent.putExtra("bid",  bid);
                    BidActivity.this.startActivityForResult(intent, 100);
                }
            }
        });
        ((RelativeLayout)findViewById(R.id.money_invest_layout2)) .setOnClickListener(new View.OnClickListener() {

            public void onClick(View v)
            {
                if (System.currentTimeMillis() - exitTime2 > 2000) {
                    exitTime2 = System.currentTimeMillis();
                    Intent intent = new Intent(BidActivity.this,
                            RedRateListViewAct.class);
                    // Same as the red packet row, but ty "5" opens the rate coupon list.
                    intent.putExtra("ty", "5");
                    intent.putExtra("statue", "0");
                    intent.putExtra("bid", bid);
                    BidActivity.this.startActivityForResult(intent, 100);
                }
            }
        });



        tv_jiangli_vel = (TextView) findViewById(R.id.tv_jiangli_vel);
        hongbao_txt = (TextView)findViewById(R.id.hongbao_txt);

        tv_name = (TextView) findViewById(R.id.activity_bid_name);
        activity_bid_last_pay = (TextView) findViewById(R.id.activity_bid_last_pay);
        tv_price_range = (TextView) findViewById(R.id.activity_bid_amount_investment);
        tv_lv = (TextView) findViewById(R.id.activity_bid_time_return);
        tv_time = (TextView) findViewById(R.id.activity_bid_term);
        tv_yue = (TextView) findViewById(R.id.activity_bid_available_balance);
        tv_experct = (TextView) findViewById(R.id.activity_bid_estimate);
        et_input = (EditText) findViewById(R.id.activity_bid_step1_purchase_amount);
        cb_agree = (CheckBox) findViewById(R.id.activity_bid_step1_agreement_cb);
        // Recomputes on every toggle, because checkInput ties the buy button's enabled state to
        // the agreement box.
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                cb_agree.isChecked();
                cb_agree.setChecked(b);
                checkInput(et_input.getText().toString(), hongbao, jiaxiquan);
            }
        });
        btn_max = (Button) findViewById(R.id.activity_bid_step1_max_btn);
        btn_buy = (Button) findViewById(R.id.activity_bid_step1_bid_btn);
        agreement = (TextView) findViewById(R.id.activity_bid_step1_agreement);
        agreement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(BidActivity.this, "product_goumai_xieyi");
                url = "https://www.lending-service.example/ind/wx/xys.html";
                title = getString(R.string.Service);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", title);
                AndroidUtils.gotoActivity(BidActivity.this, WebViewActivity.class,
                        true, bundle);
            }
        });
        // Runs the checks in order. Each failure shows a toast or dialog and stops; only an amount
        // that passes all of them reaches confirmBuy.
        btn_buy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                price = et_input.getText().toString().trim();
                if (price.length() == 0) {
                    AndroidUtils.Toast(BidActivity.this, "购买金额不能为空");
                } else {
                    // Until the account reply has filled accInfoBean, a tap with an amount does
                    // nothing at all.
                    if (accInfoBean != null) {
                        usermoney = accInfoBean.getKy_account();
                        double intprice = Double.parseDouble(price);
                        double flouser = Double.parseDouble(usermoney);
                        double douNum = Double.parseDouble(strNum);
                        int intTime = Integer.parseInt(strTime);
                        // For quota bids the remaining monthly amount is checked first; 5000
                        // entered with 3000 remaining stops here.
                        if ((classify != null && classify.equals("200")) && intprice > rest_tender_money) {
                            AndroidUtils.Toast(BidActivity.this, "每月众银宝限投金额" + limit_tender_money + "元，\n当前剩余限投金额为" + rest_tender_money + "元.");
                            return;
                        }
                        // Bid period in whole months: a period in days is divided by 30 with
                        // integer division, so 45 days gives 1 and 90 gives 3.
                        int time;
                        if (timeDay.equals("-1")) {
                            time = Integer.parseInt(timeMonth);
                        } else {
                            time = Integer.parseInt(timeDay);
                            time = time / 30;
                        }
                        // An amount below 100 fails first, then one above intsm, then one that is
                        // not a multiple of 100. With intsm 5000, 250 fails the third check and
                        // 5100 the second.
                        if (intprice < 100) {
                            AndroidUtils.Toast(BidActivity.this, "购买金额必须大于100");
                        } else if (intprice > intsm) {
                            AndroidUtils.Toast(BidActivity.this, "超出实际可投金额");
                        } else if (intprice % 100 != 0) {
                            AndroidUtils.Toast(BidActivity.this, "购买金额必须为100整数倍");
                        } else {

                            // An empty default-password flag, or a flag of "1", means no trading
                            // password is set; the dialog built with type "3" leads to sendData.
                            if (AndroidUtils.isNullOrEmpty(((qiantuhaoApplication) getApplication()).getIs_defaultpaypass())
                                    || ((qiantuhaoApplication) getApplication()).getIs_defaultpaypass().equals("1")) {
                                RozoDialog dialog = new RozoDialog(BidActivity.this.context,
                                        0, "交易提示",
                                        "您还未设置交易密码，是否设置？", "3", BidActivity.this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.show();
                            } else {
                                // A red packet with a minimum needs at least that amount: a 1000
                                // minimum rejects 900.
                                if (intprice < douNum) {
                                    AndroidUtils.Toast(BidActivity.this, "您需要投资" + douNum + "元才能使用该红包");
                                } else if (intprice > (hongbao + flouser)) {
                                    RozoDialog dialog = new RozoDialog(BidActivity.this.context,
                                            0, "交易提示",
                                            "您账户余额不足，是否充值？", "2", BidActivity.this);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.show();
                                } else {
                                    // The period check runs only when a rate coupon period is
                                    // stored. month is compared with the period in months. day_set
                                    // is compared with the period in days, where months times 30
                                    // is used, so a 90-day coupon fits a 3-month bid.
                                    if (!(AndroidUtils.isNullOrEmpty(day) && AndroidUtils.isNullOrEmpty(day_set) && AndroidUtils.isNullOrEmpty(month))) {
                                        if (intTime != 0) {
                                            if (!AndroidUtils.isNullOrEmpty(month)) {
                                                int intMonth = Integer.parseInt(month);
                                                if (time != intMonth) {
                                                    AndroidUtils.Toast(BidActivity.this, "加息券的使用期限不满足");
                                                    return;
                                                }
                                            }
                                            if (!AndroidUtils.isNullOrEmpty(day_set)) {
                                                if (timeDay.equals("-1")) {
                                                    time = Integer.parseInt(timeMonth) * 30;
                                                } else {
                                                    time = Integer.parseInt(timeDay);
                                                }
                                                int intMonth = Integer.parseInt(day_set);
                                                if (time != intMonth) {
                                                    AndroidUtils.Toast(BidActivity.this, "加息券的使用期限不满足");
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    Map<String, String> map_value = new HashMap<String, String>();
                                    map_value.put("bid", bid);
                                    MobclickAgent.onEvent(BidActivity.this, "product_goumai_queren", map_value);
                                    confirmBuy();
                                }
                            }
                        }
                    }
                }
            }
        });
        // Puts the smallest of balance, intsm and (for quota bids) the remaining quota into the
        // input, without decimals. Balance "1234.56" with intsm 5000 gives 1234. An empty balance
        // does nothing, and a quota of 0 disables buying instead.
        btn_max.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(BidActivity.this, "product_goumai_zuida");
                String sm = intsm + "";
                String res = rest_tender_money + "";
                if (!AndroidUtils.isNullOrEmpty(yue)) {
                    Double dyue = Double.parseDouble(yue);
                    if (classify != null && classify.equals("200")) {
                        if (rest_tender_money == 0) {
                            btn_buy.setEnabled(false);
                        } else {
                            if (dyue > intsm) {
                                if (intsm > rest_tender_money) {
                                    showInPutMoney(res);
                                } else {
                                    showInPutMoney(sm);
                                }
                            } else {
                                if (dyue > rest_tender_money) {
                                    showInPutMoney(res);
                                } else {
                                    showInPutMoney(yue);
                                }
                            }
                        }
                    } else {

                        if (dyue > intsm) {
                            showInPutMoney(sm);
                        } else {
                            showInPutMoney(yue);
                        }
                    }

                }
            }
        });
        et_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // With the quota used up, typing only keeps the buy button off and skips the
                // income preview.
                if ((classify != null && classify.equals("200")) && rest_tender_money == 0) {
                    btn_buy.setEnabled(false);
                } else {

                    String msg = s.toString();
                    // A leading zero clears the field. That setText fires this listener again with
                    // "", which then runs checkInput and zeroes the labels.
                    if (msg.contains("0")) {
                        int indexOf = msg.indexOf("0");
                        // 金额不能以0开头
                        if (indexOf == 0) {
                            msg = "";
                            et_input.setText(msg);
                            et_input.setSelection(msg.length());
                            return;
                        }
                    }
                    checkInput(et_input.getText().toString(), hongbao, jiaxiquan);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //投资方式
        llInvestment = (LinearLayout) findViewById(R.id.ll_investment);
        llInvestmentExplain = (LinearLayout) findViewById(R.id.ll_investment_explain);
        tvExplain = (TextView) findViewById(R.id.tv_explain);
        tvXianTou = (TextView) findViewById(R.id.tv_xiantou);
        tvXiantouMoney = (TextView) findViewById(R.id.tv_xiantou_money);
        llShiji = (LinearLayout) findViewById(R.id.ll_shiji);
        View vFgLine = findViewById(R.id.v_fg_line);
        // Quota bids hide both coupon rows, the actual-payment row and the dividers, and show the
        // quota section instead.
        if (classify != null && classify.equals("200")) {
            llShiji.setVisibility(View.GONE);
            money_invest_layout.setVisibility(View.GONE);
            money_invest_layout2.setVisibility(View.GONE);
            vFgLine.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            llInvestment.setVisibility(View.VISIBLE);
        }
        // Tapping the explanation text shows or hides the quota explanation block.
        tvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llInvestmentExplain.getVisibility() == View.VISIBLE) {
                    llInvestmentExplain.setVisibility(View.GONE);
                } else {
                    llInvestmentExplain.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    private TextView tvExplain, tvXianTou, tvXiantouMoney;
    private LinearLayout llShiji;
    /**
     * Runs the delayed bound-card request from checkBankInfo; onDestroy clears it.
     */
    private Handler mHandler = new Handler();
    private LinearLayout llInvestment, llInvestmentExplain;
    /**
     * Tags carried from check through checkBankInfo to getMyChannelBankList, so the card reply
     * knows whether it serves recharge (1) or withdraw (2).
     */
    protected int recharge = 1;
    protected int withdraw = 2;
    private LinearLayout parentLayout;

    /**
     * 获取Activity返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with result 200 and data is handled. Type "0" sets the red packet, type
        // "5" the rate coupon, and both recompute the preview. strNum is overwritten on either
        // type.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == 200 && data != null) {
                    String hbid = data.getStringExtra("hbid");
                    String money = data.getStringExtra("money");
                    String type = data.getStringExtra("type");
                    strNum = data.getStringExtra("strNum");
                    KLog.e("-----hbid-------" + hbid + "-------money---------" + money);
                    if ("0".equals(type)) {

                        // An empty money value means no coupon was chosen: it is treated as 0.00
                        // and the row shows the no-coupon text.
                        if (AndroidUtils.isNullOrEmpty(money)) {
                            money = "0.00";
                            ((TextView) findViewById(R.id.money_invest_layout_tv)).setText("暂不使用红包");
                        } else {
                            ((TextView) findViewById(R.id.money_invest_layout_tv)).setText("¥" + money);
                        }

                        hongbao = Double.valueOf(money);
                        checkInput(et_input.getText().toString(), hongbao, jiaxiquan);
                        hongbaoid = hbid;
                    }
                    else if ("5".equals(type)) {

                        if (AndroidUtils.isNullOrEmpty(money)) {
                            money = "0.00";
                            ((TextView) findViewById(R.id.money_invest_layout_tv2)).setText("暂不使用加息券");
                        } else {
                            ((TextView) findViewById(R.id.money_invest_layout_tv2)).setText(money+"%");
                        }

                        jiaxiquan = Double.valueOf(money);
                        checkInput(et_input.getText().toString(), hongbao, jiaxiquan);
                        jxqid = hbid;
                        // The stored coupon period is cleared first, so choosing no coupon also
                        // drops the period check in the buy flow.
                        month = "";
                        day_set = "";
                        // Copies the period of the entry with the returned id; if several match,
                        // the last one wins. A null id matches none and leaves both periods empty.
                        for (RedBean.Red red : jiaxijuanList) {
                            if (red.getHbid().equals(hbid)) {
                                month = red.getPeriod_set();
                                day_set = red.getDay_set();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Expected income is amount × (rate + rate coupon + reward) × period / 365 / 100 for day
     * periods, or / 12 / 100 for month periods, plus the red packet. 10000 at 8+1+0 over 90 days
     * gives 221.92; over 3 months it gives 225.00. Non-numeric text lands in the catch and
     * disables buying.
     */
    private void checkInput(String s, double hongbaoqian, double jiaxis) {
        if (s.equals("")) {
            tv_experct.setText("0.00元");

            activity_bid_last_pay.setText("0.00元");
            if (cb_agree.isChecked()) {
                btn_buy.setEnabled(false);
            }
        } else {
            double d = 0;
            try {
                if (Integer.valueOf(days) > 0) {
                    d = (Double.parseDouble(s)) * (lv + jiaxis + f) * qx / 365 / 100;
                } else {
                    d = (Double.parseDouble(s)) * (lv + jiaxis + f) * qx / 12 / 100;
                }
                tv_experct.setText(df.format(d + hongbaoqian) + "元");
                // Net payment is the amount minus the red packet, cut at the decimal point: 10000
                // − 50 shows 9950. It shows 0.00 when the packet covers the amount.
                if (Double.parseDouble(s) - hongbaoqian > 0) {
                    // From 10^7 up, Double.toString uses exponent form such as "1.0E7", and
                    // cutting at the dot would show a wrong number, so such amounts show dashes.
                    if (Double.parseDouble(s) > 9999999) {
                        activity_bid_last_pay.setText("---元");
                    } else {
                        activity_bid_last_pay.setText(((Double.parseDouble(s) - hongbaoqian) + "")
                                .substring(0, ((Double.parseDouble(s) - hongbaoqian) + "").indexOf("."))
                                + "元");
                    }
                } else {
                    activity_bid_last_pay.setText("0.00元");
                }

                // Zero income, for example from an amount of 0, keeps buying off. Otherwise the
                // agreement box decides.
                if (d == 0.0) {
                    btn_buy.setEnabled(false);
                } else {

                    btn_buy.setEnabled(cb_agree.isChecked());
                }
            } catch (Exception e) {
                btn_buy.setEnabled(false);
            }

        }
    }

    /**
     * Builds the password dialog showing price. The confirm button stores the typed password in
     * psd and asks for the salt; passedResulut then hashes psd, so psd must be set before that
     * reply.
     */
    private void confirmBuy() {

        dlg = new AlertDialog.Builder(this).create();
        dlg.show();

        Window window = dlg.getWindow();

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // AlertDialog windows set this flag by default, which keeps the soft keyboard from
        // appearing; clearing it lets the password field raise the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.alert_dialog_bid_confirm);
        final EditText input_tran_psd = (EditText) window
                .findViewById(R.id.input_tran_psd);
        ((TextView) window.findViewById(R.id.tx_money)).setText("¥" + price);
        ((TextView) window.findViewById(R.id.tv_forget))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(BidActivity.this,
                                ModifyTranPassActivity.class));
                    }
                });
        ((ImageView) window.findViewById(R.id.iv_clear))
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        input_tran_psd.setText("");
                    }
                });
        Button btn_cancel = (Button) window
                .findViewById(R.id.btn_cancel);
        Button btn_confirm = (Button) window
                .findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                psd = input_tran_psd.getText().toString().trim();
                if (psd.equals("")) {
                    AndroidUtils.Toast(getApplicationContext(),
                            "交易密码不能为空");
                } else {
                    // The 2000 ms guard stops a double tap from sending two salt requests and so
                    // two tenders.
                    if (System.currentTimeMillis() - exitTime3 > 2000) {
                        exitTime3 = System.currentTimeMillis();
                        RequestParams params = new RequestParams();
                        params.put("at", myApplication.getAccessToken());
                        params.put("uid", myApplication.getUid());
                        params.put("sid", myApplication.getSid());
                        loadDataUtil
                                .loadData(URLConstants.get_passed, params);
                    }
                }

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dlg.isShowing()) {
                    dlg.cancel();
                }

            }
        });

    }

    /**
     * The password is sent as MD5(MD5(psd) + salt from the reply), together with amount, bid and
     * any chosen coupon ids. A parse error is only printed and the request is still built.
     */
    public void passedResulut(String url, int statusCode, JSONObject response) {
        SedPassedBean sed = new SedPassedBean();
        try {
            DataParser.parseJSONObject(response,
                    sed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String pasmd5 = MD5Util.MD5(MD5Util.MD5(psd) + sed.getSedPassed());
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        params.put("bid", bid);
        params.put("account", price);
        params.put("paypass", pasmd5);
        params.put("os", "android");
        if (!AndroidUtils.isNullOrEmpty(hongbaoid)) {
            params.put("hbid", hongbaoid);
        }
        if (!AndroidUtils.isNullOrEmpty(jxqid)) {
            params.put("jxid", jxqid);
        }
        loadDataUtil.loadData(URLConstants.tender_url, params);
    }

    /**
     * r of 1 or 2 counts as success: it logs an analytics event valued at the amount, closes the
     * dialog and finishes the screen. Two known messages send the user to change the default
     * password or to real-name verification, leaving the dialog open. Any other message closes the
     * dialog and shows the message.
     */
    public void tenderReslut(String url, int statusCode, JSONObject response) {
        buyBean = JSON.parseObject(response.toString(), BuyBean.class);
        msg = buyBean.getMsg();
        if (buyBean.getR() == 1 || buyBean.getR() == 2) {
            int money = Integer.valueOf(price);
            Map<String, String> map_value = new HashMap<String, String>();
            map_value.put("bid", bid);
            MobclickAgent.onEventValue(this, "product_goumai_chenggong", map_value, money);
            AndroidUtils.Toast(this, msg);
            dlg.cancel();
            finish();
        } else {
            if (msg
                    .equals("当前密码为默认交易密码,请修改密码后继续操作")) {
                AndroidUtils.Toast(this, msg);
                AndroidUtils.gotoActivity(mActivity,
                        ModifyTranPassActivity.class, true);
            } else if (msg
                    .equals("您没有实名认证，请先实名认证再投标！")) {
                AndroidUtils.Toast(this, msg);
                AndroidUtils.gotoActivity(mActivity,
                        AuthenticationActivity.class, true);
            } else {
                dlg.cancel();
                AndroidUtils.Toast(this, msg);
            }
        }
    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        super.httpOnSuccess(url, statusCode, response);
        if (URLConstants.accinfo_url.equals(url)) {//查询账户信息
            accinfoReslut(url, statusCode, response);
        } else if (URLConstants.binfo_url.equals(url)) {// 标的详情
            binfoReslut(url, statusCode, response);
        } else if (URLConstants.get_passed.equals(url)) {// 获取安全碼
            passedResulut(url, statusCode, response);
        } else if (URLConstants.tender_url.equals(url)) {//投标
            tenderReslut(url, statusCode, response);

        }
        if(URLConstants.getPayChannel.equals(url)){
            getPayChannelResult(url,statusCode,response);
        }else if (URLConstants.getChannelBankList.equals(url)){
            getChannelBankListResult(url,statusCode,response);
        }else if (URLConstants.getAreaList.equals(url)) {
            getAreaListResult("--", 1, response);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void httpOnSuccess(int tag, String url, int statusCode,
                              JSONObject response) {
        // The tagged replies: coupon lists (tag 0 or 5) and the recharge or withdraw card and
        // identity steps (tag 1 or 2).
        super.httpOnSuccess(tag, url, statusCode, response);
        if (URLConstants.newmyhongbao.equals(url)) {//红包、加息券列表
            hongbaoResulut(tag,url,statusCode,response);
        }
        if(URLConstants.getMyChannelBankList.equals(url)){
            getMyChannelBankListResult(tag,url,statusCode,response);
        }else if (URLConstants.authenticateUrl.equals(url)){
            checkResult(tag,url,statusCode,response);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On each touch down the soft keyboard is hidden when isShouldHideInput allows it; the
        // event is always passed on afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 查询红包列表
     */
    private void myhongbao(int ty) {
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        params.put("pageIndex", "1");
        params.put("pageSize", "50");
        params.put("is_used", "0");
        params.put("ty", "" + ty);
        params.put("bid", "" + bid);
        loadDataUtil.loadData(ty,URLConstants.newmyhongbao, params);

    }

    /**
     * Tag 0 fills the red packet list and row, tag 5 the rate coupon list and row. Each reply
     * appends to the lists without clearing them. A parse error is only printed before the size is
     * read.
     */
    public void hongbaoResulut(int tag,String url, int statusCode, JSONObject response) {
        redBean = new RedBean();
        try {
            DataParser.parseJSONObject(response, redBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int size = redBean.getData().size();
        if (size == 0) {
            if (tag == 0) {

                ((TextView) findViewById(R.id.money_invest_layout_tv)).setText("暂无可用红包");
                ((TextView) findViewById(R.id.money_invest_layout_tv)).setTextColor(getResources().getColor(R.color.black));

                list.add("无可用红包");

            }else if (tag == 5) {

                ((TextView) findViewById(R.id.money_invest_layout_tv2)).setText("暂无可用加息券");
                ((TextView) findViewById(R.id.money_invest_layout_tv2)).setTextColor(getResources().getColor(R.color.black));

                list2.add("无加息卷");

            }
        } else {
            if (tag == 0) {
                hongbaoList.addAll(redBean.getData());
                for (int i = 0; i < hongbaoList.size(); i++) {
                    list.add(hongbaoList.get(i).getNote());
                }

                if (hongbaoList != null && hongbaoList.size() != 0) {
                    ((TextView) findViewById(R.id.money_invest_layout_tv)).setText("请选择红包");
                    ((TextView) findViewById(R.id.money_invest_layout_tv)).setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    ((TextView) findViewById(R.id.money_invest_layout_tv)).setText("暂无可用红包");
                    ((TextView) findViewById(R.id.money_invest_layout_tv)).setTextColor(getResources().getColor(R.color.black));
                }
            } else if (tag == 5) {
                jiaxijuanList.addAll(redBean.getData());
                for (int i = 0; i < jiaxijuanList.size(); i++) {
                    list2.add(jiaxijuanList.get(i).getNote());
                }

                if (jiaxijuanList != null && jiaxijuanList.size() != 0) {
                    ((TextView) findViewById(R.id.money_invest_layout_tv2)).setText("请选择加息券");
                    ((TextView) findViewById(R.id.money_invest_layout_tv2)).setTextColor(getResources().getColor(R.color.main_theme_color));
                } else {
                    ((TextView) findViewById(R.id.money_invest_layout_tv2)).setText("暂无可用加息券");
                    ((TextView) findViewById(R.id.money_invest_layout_tv2)).setTextColor(getResources().getColor(R.color.black));
                }
            }
        }

    }

    private ArrayList<RedBean.Red> hongbaoList = new ArrayList<RedBean.Red>();

    /**
     * Looked up by coupon id in onActivityResult to find the chosen rate coupon's required period.
     */
    private ArrayList<RedBean.Red> jiaxijuanList = new ArrayList<RedBean.Red>();

    private Context context;
    //验证身份并认证银行信息
    public void check(int billtype) {
        progressDialog.show();
        RequestParams params = new RequestParams();
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());
        params.put("at", myApplication.getAccessToken());
        loadDataUtil.loadData(billtype,URLConstants.authenticateUrl, params);
    }

    /**
     * A real_status of "2" means verified: name and id number are kept in static fields before the
     * bank check. Any other status closes loading and opens verification.
     */
    private void checkResult(int tag,String url, int statusCode, JSONObject response) {
        try {
            JSONObject bean = response.getJSONObject("item");
            if (bean.getString("real_status").equals("2")) {
                qiantuhaoApplication.auName = bean
                        .getString("uname");
                qiantuhaoApplication.auPersonid = bean
                        .getString("personid");

                checkBankInfo(tag);
            } else {
                progressDialog.dismiss();
                AndroidUtils.Toast(this, "请先实名认证");
                Tools.gotoActivity(mActivity, AuthenticationActivity.class, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply without item (an error or an ended session) ends the check with its msg.
            progressDialog.dismiss();
            AndroidUtils.Toast(this, HttpUtil.getMsg(response));
        }
    }
    /**
     * Starts the pay-channel request when _sid is empty and the bank-list request when none is
     * cached. Both replies are asynchronous, so the bound-card request waits 1500 ms for them.
     */
    public void checkBankInfo(final int tag) {
        if (qiantuhaoApplication._sid.equals("")) {
            getPayChannel();
        }
        if (myApplication.channelBankList == null || myApplication.channelBankList.size() == 0) {
            getChannelBankList();
        }
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The card request needs the _sid the pay-channel reply sets: without it by then
                // the check stops and asks the user to try again.
                if (qiantuhaoApplication._sid.equals("")) {
                    progressDialog.dismiss();
                    AndroidUtils.Toast(mActivity, "网络异常，请重试");
                    return;
                }
                progressDialog.show();
                getMyChannelBankList(tag);
            }
        }, 1500);

    }

    //绑定的银行卡列表
    public void getMyChannelBankList(int type) {
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        params.put("sid", myApplication.getSid());
        params.put("_sid", qiantuhaoApplication._sid);
        params.put("cardtype", "3");
        params.put("paytype", "3");
        loadDataUtil.loadData(type,URLConstants.getMyChannelBankList, params);
    }

    /**
     * A successful reply with at least one card opens withdraw, or opens recharge with the first
     * card's account and name and finishes this screen. With no card, withdraw shows a tip and
     * recharge fetches the area list for binding. Any other r closes loading and shows the server
     * message.
     */
    private void getMyChannelBankListResult(int tag,String url, int statusCode, JSONObject response) {
        int r = HttpUtil.getR(response);
        try {
            if (r == 1) {
                // A JSON null bankList turns into the text "null", so that case is tested along
                // with a missing or empty array.
                if (response.has("bankList")
                        && !(response.get("bankList").toString().equals("null"))
                        && response.getJSONArray("bankList").length() != 0) {

                    if (tag == withdraw){
                        Tools.gotoActivity(mActivity, DrawcashActivity.class, true);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("account", ((JSONObject) response
                                .getJSONArray("bankList").get(0)).get("account")
                                .toString());
                        bundle.putString("name", ((JSONObject) response
                                .getJSONArray("bankList").get(0)).get("name")
                                .toString());
                        Tools.gotoActivity(mActivity, RechargeNewActivity.class, true,
                                bundle);
                        mActivity.finish();
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {
                    if (tag == withdraw) {
                        Tools.showTipDialog(mActivity, "请通过充值绑定提现银行卡");
                    } else {
                        getAreaList();
                    }
                }

            } else {
                progressDialog.dismiss();
                AndroidUtils.Toast(this, HttpUtil.getMsg(response));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }

    }

    //省市区列表
    ArrayList<ChinaProvinceInfo> chinaList = new ArrayList<ChinaProvinceInfo>();

    /**
     * Asks for the province/city/area tree; the reply goes through the untagged httpOnSuccess to
     * getAreaListResult.
     */
    public void getAreaList() {
        RequestParams params = new RequestParams();
        params.put("at", myApplication.getAccessToken());
        loadDataUtil.loadData(URLConstants.getAreaList, params);
    }

    /**
     * Builds a three-level tree, province to city to area, copying each field only when its key is
     * present. An error inside one city's areas leaves that city with the areas read so far. An
     * error among the cities leaves the province without a city list. Either way the province is
     * still added.
     */
    private void getAreaListResult(String url, int statusCode,
                                   JSONObject response) {
        try {
            JSONArray provinceArray = (JSONArray) response.get("province");
            if (provinceArray != null) {
                for (int i = 0; i < provinceArray.length(); i++) {
                    ChinaProvinceInfo chinaProvinceInfo = new ChinaProvinceInfo();
                    JSONObject jsonObj = (JSONObject) provinceArray.opt(i);
                    if (jsonObj.has("id") && jsonObj.getString("id") != null) {
                        String id = jsonObj.getString("id");
                        chinaProvinceInfo.setId(id);
                    }
                    if (jsonObj.has("name") && jsonObj.getString("name") != null) {
                        String name = jsonObj.getString("name");
                        chinaProvinceInfo.setName(name);
                    }
                    if (jsonObj.has("nid") && jsonObj.getString("nid") != null) {
                        String nid = jsonObj.getString("nid");
                        chinaProvinceInfo.setNid(nid);
                    }
                    if (jsonObj.has("pid") && jsonObj.getString("pid") != null) {
                        String pid = jsonObj.getString("pid");
                        chinaProvinceInfo.setPid(pid);
                    }
                    if (jsonObj.has("domain")
                            && jsonObj.getString("domain") != null) {
                        String domain = jsonObj.getString("domain");
                        chinaProvinceInfo.setDomain(domain);
                    }
                    if (jsonObj.has("order") && jsonObj.getString("order") != null) {
                        String order = jsonObj.getString("order");
                        chinaProvinceInfo.setOrder(order);
                    }
                    if (jsonObj.has("citys") && jsonObj.get("citys") != null) {
                        try {
                            JSONArray cityList = (JSONArray) jsonObj.get("citys");

                            ArrayList<ChinaProvinceInfo> provinceList = new ArrayList<ChinaProvinceInfo>();
                            if (cityList != null) {
                                for (int j = 0; j < cityList.length(); j++) {
                                    ChinaProvinceInfo cityProvinceInfo = new ChinaProvinceInfo();
                                    JSONObject cityJson = (JSONObject) cityList
                                            .opt(j);
                                    if (cityJson.has("id")
                                            && cityJson.getString("id") != null) {
                                        String id = cityJson.getString("id");
                                        cityProvinceInfo.setId(id);
                                    }
                                    if (cityJson.has("name")
                                            && cityJson.getString("name") != null) {
                                        String name = cityJson.getString("name");
                                        cityProvinceInfo.setName(name);
                                    }
                                    if (cityJson.has("nid")
                                            && cityJson.getString("nid") != null) {
                                        String nid = cityJson.getString("nid");
                                        cityProvinceInfo.setNid(nid);
                                    }
                                    if (cityJson.has("pid")
                                            && cityJson.getString("pid") != null) {
                                        String pid = cityJson.getString("pid");
                                        cityProvinceInfo.setPid(pid);
                                    }
                                    if (cityJson.has("domain")
                                            && cityJson.getString("domain") != null) {
                                        String domain = cityJson
                                                .getString("domain");
                                        cityProvinceInfo.setDomain(domain);
                                    }
                                    if (cityJson.has("order")
                                            && cityJson.getString("order") != null) {
                                        String order = cityJson
                                                .getString("order");
                                        cityProvinceInfo.setOrder(order);
                                    }
                                    ArrayList<ChinaProvinceInfo> area = new ArrayList<ChinaProvinceInfo>();
                                    if (cityJson.has("areas")) {
                                        if (cityJson.get("areas") != null) {
                                            try {
                                                JSONArray areaList = (JSONArray) cityJson
                                                        .get("areas");
                                                if (areaList != null) {
                                                    for (int k = 0; k < areaList
                                                            .length(); k++) {
                                                        ChinaProvinceInfo areaInfo = new ChinaProvinceInfo();

                                                        JSONObject areajsonObj = (JSONObject) areaList
                                                                .opt(k);
                                                        if (areajsonObj
                                                                .has("id")
                                                                && areajsonObj
                                                                .getString("id") != null) {
                                                            String id = areajsonObj
                                                                    .getString("id");
                                                            areaInfo.setId(id);
                                                        }
                                                        if (areajsonObj
                                                                .has("name")
                                                                && areajsonObj
                                                                .getString("name") != null) {
                                                            String name = areajsonObj
                                                                    .getString("name");
                                                            areaInfo.setName(name);
                                                        }
                                                        if (areajsonObj
                                                                .has("nid")
                                                                && areajsonObj
                                                                .getString("nid") != null) {
                                                            String nid = areajsonObj
                                                                    .getString("nid");
                                                            areaInfo.setNid(nid);
                                                        }
                                                        if (areajsonObj
                                                                .has("pid")
                                                                && areajsonObj
                                                                .getString("pid") != null) {
                                                            String pid = areajsonObj
                                                                    .getString("pid");
                                                            areaInfo.setPid(pid);
                                                        }
                                                        if (areajsonObj
                                                                .has("domain")
                                                                && areajsonObj
                                                                .getString("domain") != null) {
                                                            String domain = areajsonObj
                                                                    .getString("domain");
                                                            areaInfo.setDomain(domain);
                                                        }
                                                        if (areajsonObj
                                                                .has("order")
                                                                && areajsonObj
                                                                .getString("order") != null) {
                                                            String order = areajsonObj
                                                                    .getString("order");
                                                            areaInfo.setOrder(order);
                                                        }
                                                        area.add(areaInfo);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                KLog.e("----area---");
                                            }

                                        }
                                        cityProvinceInfo.setAreaList(area);
                                    }
                                    provinceList.add(cityProvinceInfo);
                                }
                                chinaProvinceInfo.setAreaList(provinceList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            KLog.e("----city---");
                        }
                    }
                    chinaList.add(chinaProvinceInfo);
                }
                // Type "2" tells the recharge screen there is no bound card. fill is price −
                // balance − red packet: 1000 − 300.5 − 50 gives 649.5, and 1000 − 300 − 0 gives
                // 700.0, sent as 700.
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putSerializable("chinaList", chinaList);
                BigDecimal priceAmount = new BigDecimal(price);
                BigDecimal balanceAmount = new BigDecimal(usermoney);
                BigDecimal hongbaoAmount = new BigDecimal(hongbao);
                double afterBalance = priceAmount.subtract(balanceAmount).doubleValue();
                BigDecimal afterBalanceAmount = new BigDecimal(afterBalance);
                double fillAmount = afterBalanceAmount.subtract(hongbaoAmount).doubleValue();

                String s = String.valueOf(fillAmount);
                // Drops a trailing ".0" so whole amounts are sent without decimals.
                boolean isInteger = s.endsWith(".0");
                if (isInteger) {
                    String res = s.substring(0, s.length() - 2);
                    bundle.putString("fill", res);
                } else {
                    bundle.putString("fill", s);
                }

                Tools.gotoActivity(mActivity, RechargeNewActivity.class, true,
                        bundle);
                mActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            KLog.e("----chinaList---");
        }
    }

    //获取支付渠道
    public void getPayChannel() {
        if (myApplication.channelList == null
                || myApplication.channelList.size() == 0) {
            RequestParams params = new RequestParams();
            params.put("at", myApplication.getAccessToken());
            params.put("paytype", "3");
            loadDataUtil.loadData(URLConstants.getPayChannel, params);
        }

    }

    /**
     * Caches the channels and takes _sid from the first channel whose name holds the substring in
     * the code, then chains the supported-bank request.
     */
    private void getPayChannelResult(String url, int statusCode,
                                     JSONObject response) {
        int r = HttpUtil.getR(response);
        if (r == 1) {
            try {
                PayChannelBean bean = new PayChannelBean();
                DataParser.parseJSONObject(response, bean);
                myApplication.channelList = bean.getChannel();

                for (PayChannelBean.ChannelDetailBean channel : myApplication.channelList) {
                    if (channel.getName().contains("连连")) {
                        qiantuhaoApplication._sid = channel.getSid();
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no channels, getChannelBankList would ask for them again.
            if (myApplication.channelList != null && myApplication.channelList.size() != 0) {
                getChannelBankList();
            }
        }
    }

    //获取渠道支持的银行信息
    public void getChannelBankList() {
        if (myApplication.channelList != null
                && myApplication.channelList.size() != 0) {
            RequestParams params = new RequestParams();
            params.put("at", myApplication.getAccessToken());
            params.put("paytype", "3");
            params.put("cardtype", "3");
            params.put("_sid", qiantuhaoApplication._sid);
            loadDataUtil.loadData(URLConstants.getChannelBankList, params);
        } else {
            getPayChannel();
        }

    }

    /**
     * Caches the supported banks on the application, so checkBankInfo skips this request next
     * time.
     */
    private void getChannelBankListResult(String url, int statusCode, JSONObject response) {
        int r = HttpUtil.getR(response);
        if (r == 1) {
            try {
                PayChannelBankBean bean = new PayChannelBankBean();
                DataParser.parseJSONObject(response, bean);
                myApplication.channelBankList = bean.getBankList();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Every failed tagged request closes the loading dialog and shows the retry toast, whichever
     * step it came from.
     */
    @Override
    public void httpOnFailure(int tag, String url, int statusCode,
                              Throwable throwable) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AndroidUtils.Toast(mActivity, "网络异常，请重试");
    }
    /**
     * Keeps only the part before the first dot, so "5000.0" becomes 5000 and "1234.56" becomes
     * 1234. Null or empty text is set as it is. The text watcher then recomputes the preview.
     */
    public void showInPutMoney(String money) {
        if ((money != null) && (money.length() > 0)) {
            if (money.contains(".")) {
                int dotIndex = money.indexOf(".");
                String wholePart = money.substring(0, dotIndex);
                et_input.setText(wholePart);
            } else {
                et_input.setText(money);
            }
        } else {
            et_input.setText(money);
        }
    }

}
