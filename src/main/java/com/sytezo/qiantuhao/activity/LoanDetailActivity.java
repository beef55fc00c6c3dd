/*
 * Shows the detail screen for one loan product and sends the user on to invest in it. onCreate
 * reads the optional extras type, classify and status, binds the views in initView, shows a
 * loading dialog and requests the detail. The reply comes back through httpOnSuccess to
 * getBinfo_urlResult, which stores myLoanDetail, fills the fields and sets bf, the base rate plus
 * the reward rate in percent. Taps open registration or BidActivity, the bidder list, web pages,
 * or the return calculator in BankDialog. The calculator reads myLoanDetail and bf and recomputes
 * the expected return after every edit of the amount.
 */
package com.sytezo.qiantuhao.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.LoanDetailBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;
import com.sytezo.qiantuhao.utils.Utility;
import com.simplealertdialog.SimpleAlertDialog;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 借款详情
 */
public class LoanDetailActivity extends BaseFragmentActivity implements View.OnClickListener,
        SimpleAlertDialog.ViewProvider, SimpleAlertDialog.OnClickListener,
        SimpleAlertDialog.OnNeutralButtonClickListener {
    /**
     * Request code for which onCreateView builds the calculator view; for any other code
     * onCreateView returns a null view.
     */
    private final static int APR_TYPE = 101;
    private static final int HTTP_XQ = 3333;
    private RelativeLayout peopRelativeLayout;
    private String account = "";// 借款总金额
    private String borrow_account_scale = "";// 进度
    private String borrow_account_wait = "";// 可投金额
    private String borrow_apr = "";// 利息
    private int screenWidth;
    private String borrow_period = "";// 期限
    private ProgressBar progressBar;
    private String lefttime = "";
    private String tender_account_min = "";// 起投金额
    private String borrow_style = "";// 还款方式标识
    private String borrow_stylename = "";
    private RelativeLayout xmms;
    private RelativeLayout safe;
    /**
     * The activity itself, used as the context when the bid button starts BidActivity.
     */
    private Context content = LoanDetailActivity.this;
    private Dialog progressDialog;
    private String lid;
    private TextView xmze;// 项目总额
    private TextView ys;// 百分比
    private TextView ketouje;// 可投金额
    private TextView shouyi;// 收益
    private TextView qixian;// 借款期限
    private TextView qitou;// 起投金额
    private TextView qxr;// 起息日
    private TextView dqr;// 到期日
    private TextView hkfs;// 还款方式
    private TextView hkts;// 还款天数
    private TextView ytrs;// 已投人数
    /**
     * Holds the "classify" extra. "200" switches initView to the redeemable layout and makes
     * getBinfo_urlResult fill the redemption mechanism text.
     */
    private String isShow;
    private TextView titleTV;
    private ImageView imageView;
    private ImageView imageView2;
    private LoanDetailBean loanDetailBean;
    private LoanDetailBean.Item myLoanDetail;
    private String url = "";
    private String title = "";
    /**
     * Reward rate. getBinfo_urlResult first sets it to the server's fraction, then scales it to
     * percent points before adding it into bf. For example, "0.01" is shown as "+1.0%" and f ends
     * as 1.0.
     */
    private double f = 0.0;
    private String bimg;
    private LinearLayout dqrlinearlayout;
    private TextView jlTextView;
    private String tender_num = "";// 已投人数
    private String obj_scyle = "";
    private String last_data = "";
    private String jiangli = "";
    private int bid;
    private RelativeLayout buttom_layout;
    private TextView project_desc;

    private RelativeLayout rlRansomRule;// 赎回规则
    private RelativeLayout tlRansomHkbz;// 还款保障
    private TextView tvQxrq;
    private View vDqr;
    private LinearLayout llRansomWay;// 赎回方式
    private TextView tvRansomWay;
    private View vRansomWay;
    private LinearLayout llRansomMcm;// 赎回机制
    private TextView tvRansomMcm;
    private View vRansomMcm;
    private LinearLayout ll_tender_account_max;
    private TextView tv_tender_account_max;// 每人可投最大金额
    private View view_line1;
    /**
     * The "status" extra; "3" disables the bid button in initView.
     */
    private String status;
    private TextView tv_jiangli_nh;
    private TextView tv_jiangli_vel;

    /**
     * 计算需要的控件
     */
    private TextView sylvTextView;
    private TextView qxshuTextView;
    private EditText tJinEditText;
    private TextView ygjine;
    /**
     * Total annual rate in percent (base apr plus f). It stays 0.0 until a reply has been parsed,
     * and both calculators use it as the rate in their return formula.
     */
    double bf = 0.0;
    /**
     * Defaults to "0"; the extra value "1" hides the bottom bid bar.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_detail_info);

        // Expects the intent to carry an extras bundle. Each key here is optional and keeps its
        // field default when absent.
        if (getIntent().getExtras().get("type") != null) {
            type = getIntent().getExtras().get("type").toString();
        }
        if (getIntent().getExtras().get("classify") != null) {
            isShow = getIntent().getExtras().get("classify").toString();
        }
        if (getIntent().getExtras().get("status") != null) {
            status = getIntent().getExtras().get("status").toString();
        }
        // The bottom bar is hidden before initView runs, so for type "1" the bid button is never
        // visible, whatever status says.
        buttom_layout = (RelativeLayout) findViewById(R.id.buttom_layout);
        if ("1".equals(type)) {
            buttom_layout.setVisibility(View.GONE);
        }
        this.myApplication = (qiantuhaoApplication) getApplication();
        this.myApplication.addActivity(this);
        screenWidth = getScreenWidth();

        // Must come after the extras are read, because initView branches on isShow and status.
        // Must come before initData, because the response handler writes into the views bound
        // here.
        initView();
        // The dialog is built and shown before the request starts, since both response paths call
        // dismiss on it. It is dismissed on a reply with r == "1", in httpOnFailure, or in
        // onDestroy.
        progressDialog = new Dialog(this, R.style.progress_dialog);
        progressDialog.setContentView(R.layout.loading_progress);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText("数据加载中");
        // Touching outside does not close the dialog, so the screen stays covered until the detail
        // is filled or the request fails.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that may still be showing, for example after a reply with r other
        // than "1", so its window does not outlive the activity.
        progressDialog.dismiss();
    }

    private void initData() {
        RequestParams params = new RequestParams();
        // The lid extra becomes the request's bid. It is also reused for analytics, the bid-history
        // screen and the web page query strings. If the extra is absent, lid stays null.
        if (getIntent().getExtras().get("lid") != null) {
            lid = getIntent().getExtras().get("lid").toString();
        }
        // The token, uid and sid come from the application object. rplist and viewport are fixed
        // values sent with every request.
        params.put("at", myApplication.getAccessToken());
        params.put("bid", lid);
        params.put("viewport", "VIEWPORT");
        params.put("rplist", "1");
        params.put("uid", myApplication.getUid());
        params.put("sid", myApplication.getSid());

        // The reply is matched back by this same URL constant in httpOnSuccess.
        loadDataUtil.loadData(URLConstants.binfo_url_new, params);
    }

    /**
     * Parses the loan detail response into myLoanDetail, derives bf, and fills every detail
     * field. The calculators depend on the state set here.
     */
    public void getBinfo_urlResult(String url, int statusCode, JSONObject response) {
        try {
            // Only r == "1" is handled. For any other value the loading dialog is not dismissed
            // here and is left to onDestroy; a reply that fails to parse or fill the screen is
            // reported as a failure.
            if (response.get("r").toString().equals("1")) {
                loanDetailBean = new LoanDetailBean();
                try {
                    DataParser.parseJSONObject(response, loanDetailBean);
                } catch (Exception e) {
                    e.printStackTrace();
                    httpOnFailure(0, url, statusCode, e);
                    return;
                }
                myLoanDetail = loanDetailBean.getItem();
                obj_scyle = myLoanDetail.getBorrow_contents();
                account = myLoanDetail.getAccount();// 借款总金额
                borrow_account_scale = myLoanDetail.getBorrow_account_scale();// 进度
                borrow_account_wait = myLoanDetail.getBorrow_account_wait();// 可投金额
                borrow_apr = myLoanDetail.getBorrow_apr();// 基本利息
                borrow_period = myLoanDetail.getBorrow_period();
                lefttime = myLoanDetail.getLefttime();
                tender_account_min = myLoanDetail.getTender_account_min();// 起投金额
                borrow_style = myLoanDetail.getBorrow_style();
                borrow_stylename = myLoanDetail.getBorrow_stylename();
                tender_num = myLoanDetail.getTender_num();// 已投人数
                bimg = myLoanDetail.getBimg();
                jiangli = myLoanDetail.getBorrow_jiangli();
                last_data = myLoanDetail.getLast_date();

                // The per-person cap row is shown only when the cap parses to more than 100. For
                // example, "5000" shows "5000元", while "100" or an empty value hides the row.
                // view_line1 is only ever made visible here, never hidden.
                String tender_account_max = myLoanDetail.getTender_account_max().toString();
                if(!AndroidUtils.isNullOrEmpty(tender_account_max)){
                    Double tam = Double.parseDouble(tender_account_max);
                    if(tam>100){
                        ll_tender_account_max.setVisibility(View.VISIBLE);
                        view_line1.setVisibility(View.VISIBLE);
                        tv_tender_account_max.setText(tender_account_max+"元");
                    }else{
                        ll_tender_account_max.setVisibility(View.GONE);
                    }
                }else{
                    ll_tender_account_max.setVisibility(View.GONE);
                }

                // The reward label is hidden when s is null, "0" or empty; f then stays 0.0 and bf
                // equals the base apr.
                if (myLoanDetail.getJiangli().getS() == null || myLoanDetail.getJiangli().getS().equals("0") || myLoanDetail.getJiangli().getS().equals("")) {
                    tv_jiangli_vel.setVisibility(View.GONE);
                    tv_jiangli_nh.setVisibility(View.GONE);
                } else {
                    f = Double.valueOf(myLoanDetail.getJiangli().getS());
                    tv_jiangli_vel.setText("+" + f * 100 + "%");
                }


                // Worked case: apr "8" and s "0.01" give f = 0.01, then f = 1.0, so bf = 9.0. bf
                // is what the calculator shows as its rate.
                double b = Double.valueOf(myLoanDetail.getBorrow_apr());
                f = f * 100;
                bf = f + b;
                if (!Utility.isEmpty(borrow_account_scale)) {
                    // The fractional progress is truncated, so "66.7" sets the bar to 66.
                    int i = (int) (Double.parseDouble(borrow_account_scale));

                    progressBar.setProgress(i);
                } else {
                    progressBar.setProgress(0);
                }


                project_desc.setText(obj_scyle);
                xmze.setText(account);
                ys.setText("投资进度: " + borrow_account_scale + "%");
                ketouje.setText("可投余额: " + borrow_account_wait + "元");
                shouyi.setText(borrow_apr + "%");
                // A positive days value means borrow_period counts days; zero or less means it
                // counts months. The calculators use the same test to pick their formula.
                if (Integer.valueOf(myLoanDetail.getDays()) > 0) {
                    qixian.setText(borrow_period + "天");
                } else {
                    qixian.setText(borrow_period + "个月");
                }

                qitou.setText(tender_account_min + "元");
                // Flag "8" means interest starts as soon as the investment is made; any other flag
                // waits for the full review.
                if (myLoanDetail != null && myLoanDetail.getFlag().equals("8")) {
                    qxr.setText("即投即生息");
                } else {
                    qxr.setText("满表复审通过后开始计算收益");
                }
                // An empty last date hides the whole due-date row instead of showing a blank
                // value.
                if (Utility.isEmpty(last_data)) {
                    dqrlinearlayout.setVisibility(View.GONE);
                } else {
                    dqr.setText(last_data);
                }

                jlTextView.setText(jiangli);
                hkfs.setText(borrow_stylename);
                hkts.setText("到期后本金及收益归至账户余额");
                ytrs.setText(tender_num);
                titleTV.setText(myLoanDetail.getName());
                // The redemption mechanism text is filled only for classify "200", the only case
                // in which initView makes that row visible.
                if (isShow != null && isShow.equals("200")) {
                    tvRansomMcm.setText(myLoanDetail.getGroup());
                }

                // Dismissal comes last. If any step above throws, control jumps to the outer
                // catch, and httpOnFailure dismisses the dialog and shows the error toast instead.
                progressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
            httpOnFailure(0, url, statusCode, e);
        }

    }

    @Override
    public void httpOnSuccess(String url, int statusCode, JSONObject response) {
        // The base class handles the reply first. Only the detail URL is routed here, so replies
        // to other requests leave this screen unchanged.
        super.httpOnSuccess(url, statusCode, response);
        if (URLConstants.binfo_url_new.equals(url)) {
            getBinfo_urlResult(url, statusCode, response);
        }
    }

    /**
     * Reached both from real network failures and from getBinfo_urlResult when parsing or filling
     * throws. In every case it closes the loading dialog if it is showing and shows one generic
     * retry toast.
     */
    @Override
    public void httpOnFailure(int tag, String url, int statusCode,
                              Throwable throwable) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AndroidUtils.Toast(LoanDetailActivity.this, "网络异常，请重试");
    }

    private void initView() {
        ll_tender_account_max = (LinearLayout) findViewById(R.id.ll_tender_account_max);
        tv_tender_account_max = (TextView) findViewById(R.id.tv_tender_account_max);
        view_line1 = findViewById(R.id.view_line1);
        peopRelativeLayout = (RelativeLayout) findViewById(R.id.loan_detail_bid_number);
        peopRelativeLayout.setOnClickListener(this);
        xmze = (TextView) findViewById(R.id.loan_sum);
        ys = (TextView) findViewById(R.id.ysbaifenbi);
        project_desc = (TextView) findViewById(R.id.loan_detail_project_desc_textview);
        ketouje = (TextView) findViewById(R.id.loan_details_sold_out_scale);
        shouyi = (TextView) findViewById(R.id.loan_expected_rate);
        qixian = (TextView) findViewById(R.id.loan_limit_time);
        qitou = (TextView) findViewById(R.id.loan_limit_money);
        qxr = (TextView) findViewById(R.id.begin_daystr_tv);
        dqr = (TextView) findViewById(R.id.end_daystr_tv);
        hkfs = (TextView) findViewById(R.id.repay_method_name_tv);
        hkts = (TextView) findViewById(R.id.repay_daystr_tv);
        ytrs = (TextView) findViewById(R.id.loan_detail_bidnum);
        tv_jiangli_nh = (TextView) findViewById(R.id.tv_jiangli_nh);
        tv_jiangli_vel = (TextView) findViewById(R.id.tv_jiangli_vel);
        titleTV = (TextView) this.findViewById(R.id.nav_main_title);
        imageView = (ImageView) this.findViewById(R.id.loan_detail_novice_imageview);
        imageView2 = (ImageView) this.findViewById(R.id.loan_detail_calculator);
        imageView2.setOnClickListener(this);
        imageView.setVisibility(View.GONE);
        titleTV.setText("项目详情");

        safe = (RelativeLayout) this.findViewById(R.id.loan_detail_insurance);
        safe.setClickable(true);
        safe.setOnClickListener(this);

        xmms = (RelativeLayout) this.findViewById(R.id.loan_detail_project_desc);
        xmms.setClickable(true);
        xmms.setOnClickListener(this);

        dqrlinearlayout = (LinearLayout) this.findViewById(R.id.dqr);
        jlTextView = (TextView) this.findViewById(R.id.jl);


        findViewById(R.id.loan_detail_xuxian1).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        findViewById(R.id.loan_detail_xuxian2).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        RelativeLayout left_btn = (RelativeLayout) this.findViewById(R.id.nav_left_layout);
        left_btn.setClickable(true);
        ImageView left_imageview = (ImageView) findViewById(R.id.nav_left_img);
        left_imageview.setVisibility(View.VISIBLE);
        left_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LoanDetailActivity.this.finish();
            }
        });

        // The bar's maximum is 100, so a scale in percent can be used directly as its progress.
        progressBar = (ProgressBar) this.findViewById(R.id.loan_detail_progress);
        progressBar.setMax(100);
        // The animator's own value is ignored. Each frame sets the bar from borrow_account_scale,
        // which is still empty here, so the bar holds 0 until the reply sets the real value.
        progressAnimationPlay(1);//进度条动画

        Button button = (Button) this.findViewById(R.id.loan_detail_bid_btn);
        button.setEnabled(true);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A user who is not logged in goes to registration with the loan id and index "1"
                // instead of to bidding. The slide-up transition applies to that path only.
                if (!(AndroidUtils.getBooleanByKey(LoanDetailActivity.this, "loginState"))) {
                    Intent intent_regist = new Intent();
                    intent_regist.putExtra("bid", lid);
                    intent_regist.putExtra("index", "1");
                    intent_regist.setClass(LoanDetailActivity.this,
                            RegistActivity.class);
                    LoanDetailActivity.this.startActivity(intent_regist);
                    LoanDetailActivity.this.overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
                } else {
                    // Taps before the detail has arrived do nothing, because the checks and the
                    // bundle below read myLoanDetail.
                    if (myLoanDetail != null) {

                        //判断该用户是否是新手
                        if ("1".equals(myLoanDetail.getIsxs()) && "1".equals(myLoanDetail.getIs_vote())) {
                            AndroidUtils.Toast(LoanDetailActivity.this, "新手专享，仅限未投资过的新用户");
                        } else {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("bid", lid);
                            // Records an analytics event keyed by the loan id before opening the
                            // bid screen.
                            MobclickAgent.onEvent(LoanDetailActivity.this, "product_qianggou", map);
                            Bundle bundle = new Bundle();
                            // Passes the intent's lid again as bid, the same value as the lid field when the
                            // extra is present.
                            bundle.putString("bid", getIntent().getExtras().get("lid").toString());
                            // days, isxs and classify are passed on so the bid screen can apply
                            // the same days-or-months rule and the novice and redeemable rules.
                            bundle.putString("days", myLoanDetail.getDays());
                            bundle.putString("isxs", myLoanDetail.getIsxs());
                            bundle.putString("classify", isShow);
                            AndroidUtils.gotoActivity(content, BidActivity.class, true, bundle);
                        }
                    }
                }
            }
        });


        tvQxrq = (TextView) findViewById(R.id.tv_qxrq);//起息日
        vDqr = findViewById(R.id.v_dqr);//到期日下划线
        llRansomWay = (LinearLayout) findViewById(R.id.ll_ransom_way);//赎回方式
        tvRansomWay = (TextView) findViewById(R.id.tv_ransom_way);
        vRansomWay = findViewById(R.id.v_ransom_way);//赎回方式下划线
        llRansomMcm = (LinearLayout) findViewById(R.id.ll_ransom_mechanism);//赎回机制
        tvRansomMcm = (TextView) findViewById(R.id.tv_ransom_mechanism);
        vRansomMcm = findViewById(R.id.v_ransom_mechanism);//赎回机制下划线
        rlRansomRule = (RelativeLayout) findViewById(R.id.rl_ransom_rule);//赎回规则
        rlRansomRule.setOnClickListener(this);
        tlRansomHkbz = (RelativeLayout) findViewById(R.id.rl_ransom_hkbz);//还款保障
        tlRansomHkbz.setOnClickListener(this);
        View line15 = findViewById(R.id.v_15line);//加息项一级分割线
        View line1 = findViewById(R.id.v_line1);//投资总额分割线
        View line2 = findViewById(R.id.v_line2);//每人可容最大投分割线

        // Classify "200" swaps the due-date row for the redemption way, mechanism and rule rows
        // and shows their divider lines. getBinfo_urlResult later fills only the mechanism text.
        if (isShow != null && isShow.equals("200")) {
            tvQxrq.setText("起息方式:  ");
            llRansomWay.setVisibility(View.VISIBLE);
            vRansomWay.setVisibility(View.VISIBLE);
            dqrlinearlayout.setVisibility(View.GONE);
            llRansomMcm.setVisibility(View.VISIBLE);
            vRansomMcm.setVisibility(View.VISIBLE);
            rlRansomRule.setVisibility(View.VISIBLE);
            vDqr.setVisibility(View.GONE);
            line15.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }

        //该标已经结束
        if (status != null && status.equals("3")) {
            // The button is enabled unconditionally above, so status "3" is the only case that
            // turns bidding off.
            button.setEnabled(false);
        }
    }


    /**
     * Returns the display width in pixels. onCreate stores it in screenWidth.
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager()
                .getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * Runs a one-second accelerate-decelerate animator. Its listener re-reads borrow_account_scale
     * on every frame, with the same truncation as the response handler, so the bar ends on the
     * parsed progress or on 0.
     */
    private void progressAnimationPlay(float progress) {

        final ValueAnimator mAnima = ValueAnimator.ofFloat(100 * progress);
        mAnima.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnima.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!Utility.isEmpty(borrow_account_scale)) {
                    int i = (int) (Double.parseDouble(borrow_account_scale));
                    progressBar.setProgress(i);
                } else {
                    progressBar.setProgress(0);
                }

            }
        });
        mAnima.setDuration(1000).start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The calculator opens only once the detail has arrived, because BankDialog reads
            // myLoanDetail and bf while it is being built.
            case R.id.loan_detail_calculator:
                // The calculator needs the loan detail; it opens once the detail has arrived.
                if (myLoanDetail == null) {
                    break;
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("bid", lid);
                MobclickAgent.onEvent(this, "product_jisuanqi", map);
                // Building the dialog reassigns the activity's calculator view fields, so the
                // newest dialog owns them.
                BankDialog bankDialog = new BankDialog(this);
                bankDialog.show();
                break;

            // Opens the bidder list for this loan and logs an analytics event with the same loan
            // id.
            case R.id.loan_detail_bid_number:
                Intent intent = new Intent(this, PeopleNumActivity.class);
                map = new HashMap<String, String>();
                map.put("bid", lid);
                MobclickAgent.onEvent(this, "product_biaoyitoubiao", map);
                intent.putExtra("bid", lid);
                startActivity(intent);
                break;

            case R.id.loan_detail_insurance:
                map = new HashMap<String, String>();
                map.put("bid", lid);
                MobclickAgent.onEvent(this, "product_biaobaozhang", map);
                // The security page gets lid as its bid query parameter. The url and title fields
                // keep the most recent page opened.
                url = "https://www.lender.example/ind/wx/ucenter_bsafe.html?bid=" + lid;
                title = "安全保障";
                Bundle bundle2 = new Bundle();
                bundle2.putString("url", url);
                bundle2.putString("title", title);
                AndroidUtils.gotoActivity(LoanDetailActivity.this, WebViewActivity.class, true, bundle2);
                break;

            case R.id.loan_detail_project_desc:
                map = new HashMap<String, String>();
                map.put("bid", lid);
                MobclickAgent.onEvent(this, "product_biaomiaoshu", map);
                // The project description web page also receives lid as its bid query parameter.
                url = "https://www.lender.example/ind/app/h5/binfo.html?bid=" + lid;
                title = "项目详情";
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", url);
                bundle1.putString("title", title);
                AndroidUtils.gotoActivity(LoanDetailActivity.this, WebViewActivity.class, true, bundle1);

                break;
            case R.id.rl_ransom_rule:
                map = new HashMap<String, String>();
                map.put("bid", lid);
                MobclickAgent.onEvent(this, "product_biaoshuhui", map);
                // The redemption rule page is the same for every loan, so it takes no bid
                // parameter, although the event still logs lid.
                url = "https://www.lender.example/ind/app/h5/redeem_rule.html";
                title = "赎回规则";
                Bundle bundle3 = new Bundle();
                bundle3.putString("url", url);
                bundle3.putString("title", title);
                AndroidUtils.gotoActivity(LoanDetailActivity.this, WebViewActivity.class, true, bundle3);

                break;
            case R.id.rl_ransom_hkbz:
                map = new HashMap<String, String>();
                map.put("bid", lid);
                MobclickAgent.onEvent(this, "product_biaohkbaozhang", map);
                // The repayment guarantee page receives lid as its bid query parameter, like the
                // security and description pages.
                url = "https://www.lender.example/ind/app/h5/app_hkbz.html?bid=" + lid;
                title = "还款保障";
                Bundle bundle4 = new Bundle();
                bundle4.putString("url", url);
                bundle4.putString("title", title);
                AndroidUtils.gotoActivity(LoanDetailActivity.this, WebViewActivity.class, true, bundle4);

                break;
            default:
                break;
        }

    }


    @Override
    public View onCreateView(SimpleAlertDialog dialog, int requestCode) {
        View contentView = null;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.width = 2000;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        // Any other request code skips everything below and returns null. Reading myLoanDetail
        // here requires a parsed reply, as in BankDialog.
        if (requestCode == APR_TYPE) {

            contentView = getLayoutInflater().inflate(R.layout.shouyi_jisuan,
                    null);
            sylvTextView = (TextView) contentView.findViewById(R.id.jisuan_shouyilv);
            qxshuTextView = (TextView) contentView.findViewById(R.id.jisuan_qixian_shu);
            tJinEditText = (EditText) contentView.findViewById(R.id.tjine);
            ygjine = (TextView) contentView.findViewById(R.id.ygjine);
            // Shows bf, the combined rate, not the bare apr shown on the detail screen.
            sylvTextView.setText(bf + "%");
            if (Integer.valueOf(myLoanDetail.getDays()) > 0) {
                qxshuTextView.setText(myLoanDetail.getBorrow_period() + "天");
            } else {
                qxshuTextView.setText(myLoanDetail.getBorrow_period() + "个月");
            }

            tJinEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

                }

                @Override
                public void afterTextChanged(Editable arg0) {
                    // An empty amount shows "0.00元"; otherwise the return is recomputed from the
                    // full text after every edit.
                    if (!Utility.isEmpty(tJinEditText.getText().toString())) {
                        double a;
                        try {
                            a = Double.parseDouble(tJinEditText.getText().toString());
                        } catch (NumberFormatException e) {
                            // A lone "." is no amount yet.
                            ygjine.setText("0.00元");
                            return;
                        }
                        DecimalFormat df = new DecimalFormat("0.00");
                        // b is parsed for the log line only; the return below uses bf, which
                        // already includes the reward.
                        double b = Double.parseDouble(myLoanDetail.getBorrow_apr());
                        KLog.e("----------" + b);
                        double c = Double.parseDouble(myLoanDetail.getBorrow_period());
                        double d = 0;
                        try {
                            if (Integer.valueOf(myLoanDetail
                                    .getDays()) > 0) {
                                // Day-based loans prorate over 365 days. For example, bf 9.0,
                                // amount 10000 and 30 days give 9 * 10000 * 30 / 365 / 100, about
                                // 73.97, shown as "73.97元".
                                d = bf * a * c / 365 / 100;
                            } else {
                                // Month-based loans use twelfths of the yearly rate. For example,
                                // bf 9.0, amount 10000 and 3 months give 270000 / 1200 = 225.00 元.
                                d = bf * a * c / 1200;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // DecimalFormat "0.00" always prints two decimals, so 225 is shown as
                        // "225.00元".
                        ygjine.setText(df.format(d) + "元");
                    } else {
                        ygjine.setText("0.00元");
                    }

                }
            });


        }
        return contentView;
    }


    @Override
    public void onDialogNeutralButtonClicked(SimpleAlertDialog dialog, int requestCode,
                                             View content) {

    }


    @Override
    public void onDialogPositiveButtonClicked(SimpleAlertDialog dialog, int requestCode,
                                              View content) {

    }


    @Override
    public void onDialogNegativeButtonClicked(SimpleAlertDialog dialog, int requestCode,
                                              View content) {
    }

    /**
     * Shows the soft keyboard for editText 100 ms later. The call runs on a new Timer's background
     * thread, which the Timer ends once the keyboard has been asked for.
     */
    public static void openInputMethod(final EditText editText) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 100);
    }

    /**
     * Bottom-aligned calculator dialog with the display's full width that the calculator icon
     * opens. Its text watcher repeats the formula in onCreateView, so a change to the return rule
     * must be made in both places.
     */
    public class BankDialog extends Dialog {

        private LinearLayout linearLayout;

        /**
         * Reads myLoanDetail and bf, so it relies on getBinfo_urlResult having already parsed a
         * response. It also reassigns the activity's calculator fields, which means the most
         * recently built dialog owns them.
         */
        public BankDialog(Context context) {
            super(context, R.style.AddressDialogStyle);
            setContentView(R.layout.shouyi_jisuan);
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            // The width is read from the default display at build time and applied to the window,
            // so the dialog spans the screen.
            int width = wm.getDefaultDisplay().getWidth();
            wm.getDefaultDisplay().getHeight();
            Window window = getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = width;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            sylvTextView = (TextView) findViewById(R.id.jisuan_shouyilv);
            qxshuTextView = (TextView) findViewById(R.id.jisuan_qixian_shu);
            tJinEditText = (EditText) findViewById(R.id.tjine);
            ygjine = (TextView) findViewById(R.id.ygjine);
            // Asks for the keyboard after a short delay so the amount can be typed as soon as the
            // dialog appears.
            openInputMethod(tJinEditText);
            // Shows the combined rate bf, the same value the formula below uses.
            sylvTextView.setText(bf + "%");
            // The unit label follows the same days-or-months test as the detail screen.
            if (Integer.valueOf(myLoanDetail.getDays()) > 0) {
                qxshuTextView.setText(myLoanDetail.getBorrow_period() + "天");
            } else {
                qxshuTextView.setText(myLoanDetail.getBorrow_period() + "个月");
            }

            tJinEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

                }

                @Override
                public void beforeTextChanged(CharSequence arg0, int arg1,
                                              int arg2, int arg3) {

                }

                @Override
                public void afterTextChanged(Editable arg0) {
                    // Recomputes the return from the whole amount text after each edit; an empty
                    // field shows "0.00元".
                    if (!Utility.isEmpty(tJinEditText.getText().toString())) {
                        double a;
                        try {
                            a = Double.parseDouble(tJinEditText.getText().toString());
                        } catch (NumberFormatException e) {
                            // A lone "." is no amount yet.
                            ygjine.setText("0.00元");
                            return;
                        }
                        DecimalFormat df = new DecimalFormat("0.00");
                        double b = Double.parseDouble(myLoanDetail.getBorrow_apr());
                        KLog.e("----------" + b);
                        double c = Double.parseDouble(myLoanDetail.getBorrow_period());
                        double d = 0;
                        try {
                            // Days give bf * amount * days / 365 / 100, months give bf * amount *
                            // months / 1200. A days value that cannot be parsed leaves d at 0.
                            if (Integer.valueOf(myLoanDetail
                                    .getDays()) > 0) {
                                d = bf * a * c / 365 / 100;
                            } else {
                                d = bf * a * c / 1200;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ygjine.setText(df.format(d) + "元");
                    } else {
                        ygjine.setText("0.00元");
                    }


                }
            });
        }
    }

}
