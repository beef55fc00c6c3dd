/*
 * Shows one fixed newcomer trial product and routes its invest button. onCreate binds views and
 * listeners, then shows a loading dialog and requests the product's details; onResume requests
 * them again, so the first start sends the request twice. A successful response whose "r" is "1"
 * fills the text views and closes the dialog, while a failed request or a parse error closes it
 * with a toast. Clicks send logged-out users to registration, block users flagged by is_vote, and
 * otherwise open the tender screen with the loaded rate, days, amount and bid.
 */
package com.sytezo.qiantuhao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.TasteExclusiveBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class TasteExclusiveActivity extends BaseFragmentActivity implements View.OnClickListener{

	private ImageView ivBack;
	private RelativeLayout relativeLayout;
	private TextView tvTitle;
	private Button btnNext;
	private Dialog progressDialog;
	private String isxs, res;
	private String borrow_apr = "",borrow_period = "", tender_account_min ="", borrow_stylename = "", last_data = "";
	/**
	 * The product id sent with the details request and with both analytics events. The tender
	 * screen gets the bid from the response instead.
	 */
	private static final String BID = "10000";
	private String account;

	private TasteExclusiveBean tasteExclusiveBean;

	/**
	 * Stays null until a response has been parsed, and onClick checks for that before it opens the
	 * tender screen.
	 */
	private TasteExclusiveBean.Item myTasteExclusive;

	private TextView tvExpectedRate;
	private TextView tvLoanLimitTime;
	private TextView tvLoanLimitMoney;
	private RelativeLayout rlDetailDesc;
	private TextView tvBeginDaystr;
	private TextView tvEndDaystr;
	private TextView tvRepayMethod;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taste_exclusive);

		myApplication = (qiantuhaoApplication) getApplication();
		myApplication.addActivity(this);
		initView();
		initListener();

		// The dialog is built before initData runs, because a failed request calls httpOnFailure,
		// which uses progressDialog.
		progressDialog = new Dialog(this, R.style.progress_dialog);
		progressDialog.setContentView(R.layout.loading_progress);
		progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("数据加载中");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		initData();

	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.nav_left_img);
		relativeLayout = (RelativeLayout)findViewById(R.id.nav_left_layout);
		tvTitle = (TextView) findViewById(R.id.nav_main_title);
		btnNext = (Button) findViewById(R.id.loan_detail_bid_btn);
		tvExpectedRate = (TextView) findViewById(R.id.loan_expected_rate);
		tvLoanLimitTime = (TextView) findViewById(R.id.loan_limit_time);
		tvLoanLimitMoney = (TextView) findViewById(R.id.loan_limit_money);
		tvBeginDaystr = (TextView) findViewById(R.id.begin_daystr_tv);
		tvEndDaystr = (TextView) findViewById(R.id.end_daystr_tv);
		tvRepayMethod = (TextView) findViewById(R.id.repay_method_name_tv);
		rlDetailDesc = (RelativeLayout) findViewById(R.id.loan_detail_project_desc);
	}

	private void initListener() {
		btnNext.setOnClickListener(this);
		rlDetailDesc.setOnClickListener(this);
		relativeLayout.setOnClickListener(this);
		relativeLayout.setClickable(true);
	}


	private void initData() {
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setText("新手专享体验标");
		RequestParams params = new RequestParams();
		params.put("at", myApplication.getAccessToken());
		params.put("bid", BID);
		params.put("uid",myApplication.getUid());
		params.put("sid", myApplication.getSid());
		// The response comes back through httpOnSuccess or httpOnFailure, matched by this URL.
		loadDataUtil.loadData(URLConstants.binfo_url_new_taste, params);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	@Override
	public void httpOnSuccess(String url,
			int statusCode, JSONObject response) {
		super.httpOnSuccess(url, statusCode, response);
		if (URLConstants.binfo_url_new_taste.equals(url)) {
			getBinfo_urlResult(url, statusCode, response);
		}
	}


	private void getBinfo_urlResult(String url, int statusCode,
			final JSONObject response) {
		try {
			// A missing "r" key throws a JSONException, which the outer catch prints. Any value
			// other than "1" leaves the views unchanged and the dialog open.
			if (response.get("r").toString().equals("1")) {
				tasteExclusiveBean = new TasteExclusiveBean();

				try {
					DataParser.parseJSONObject(response, tasteExclusiveBean);
				} catch (Exception e) {
					e.printStackTrace();
					// A parse failure is routed into httpOnFailure with tag 0, so it closes the
					// dialog and shows the same network toast.
					httpOnFailure(0, url, statusCode, e);
					return;
				}
				myTasteExclusive = tasteExclusiveBean.getItem();
				isxs = myTasteExclusive.getIsxs();   //产品性质
				borrow_apr = myTasteExclusive.getBorrow_apr();  //预期收益
				borrow_period = myTasteExclusive.getBorrow_period(); // 期限
				tender_account_min = myTasteExclusive.getTender_account_min(); //起投字段
				account = myTasteExclusive.getAccount(); //融资本金
				borrow_stylename = myTasteExclusive.getBorrow_stylename(); //还款
				last_data = myTasteExclusive.getLast_date(); //到期
				// A null account becomes the string "null" here, which fails the ".00" check and
				// falls through to setText(account).
				String subMoney = String.valueOf(account);

				// Whole amounts lose their cents and get the 元 unit: "5000.00" becomes "5000元".
				// Any other value is shown as-is, without the unit.
				boolean isok = subMoney.endsWith(".00");
				if(isok){
					res = subMoney.substring(0,subMoney.length()-3);
					tvLoanLimitMoney.setText(res+"元");
				}else{
					tvLoanLimitMoney.setText(account);
				}
				tvExpectedRate.setText(borrow_apr);
				tvLoanLimitTime.setText(borrow_period+"天");
				tvEndDaystr.setText(last_data);
				tvRepayMethod.setText(borrow_stylename);

				progressDialog.dismiss();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void httpOnFailure(int tag, String url,int statusCode, Throwable throwable) {
		super.httpOnFailure(tag, url,statusCode, throwable);
		// The isShowing check lets this method run again, for example after a parse failure,
		// without dismissing a dialog that is already closed.
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
		AndroidUtils.Toast(this, "网络异常，请重试");
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.loan_detail_bid_btn:
				// Logged-out users go to registration with a slide-up animation. The "detail"
				// extra is passed to RegistActivity under the key "bid".
				if (!AndroidUtils.getBooleanByKey(this, "loginState")) {
					intent = new Intent();
					intent.putExtra("bid", "detail");
					intent.setClass(this, RegistActivity.class);
					startActivity(intent);
					this.overridePendingTransition(R.anim.enter_slide_up,R.anim.enter_hold_view);
				} else if (myTasteExclusive != null) {
					// An is_vote value of "1" blocks the purchase and shows a toast saying the
					// trial is only for newly registered users with no investments.
					if ("1".equals(myTasteExclusive.getIs_vote())) {
						AndroidUtils.Toast(this, "体验金专享，仅限新注册未投资用户");
						return;
					}

					HashMap<String, String> map = new HashMap<String, String>();
					map.put("bid", BID);
					MobclickAgent.onEvent(this, "product_qianggou",map);

					// 进入投标页面
					Bundle bundle = new Bundle();
					bundle.putString("borrow_apr", borrow_apr);
					bundle.putString("days", borrow_period);
					bundle.putString("account", account);
					// The bid comes from the parsed item, not from BID, so the tender screen uses
					// the server's value.
					bundle.putString("bid", myTasteExclusive.getBid());
					AndroidUtils.gotoActivity(this, TenderConfirmActivity.class, true, bundle);
				}
				break;
			case R.id.nav_left_layout:
				finish();
				break;
			case R.id.loan_detail_project_desc://项目描述
				HashMap<String, String> map2 = new HashMap<String, String>();

				map2.put("bid", BID);
				MobclickAgent.onEvent(this, "product_biaomiaoshu",map2);

				// Opens a fixed description page in WebViewActivity under a fixed title.
				String url = "https://www.lender.example/ind/app/h5/xstyb_info.html";
				String title = "项目详情";
				Bundle objBundle = new Bundle();
				objBundle.putString("url", url);
				objBundle.putString("title", title);
				AndroidUtils.gotoActivity(this,WebViewActivity.class,true, objBundle);
				break;
			default:

				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog that is still showing from outliving the activity's
		// window.
		progressDialog.dismiss();
	}
}
