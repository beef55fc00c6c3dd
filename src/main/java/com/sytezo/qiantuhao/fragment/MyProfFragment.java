/*
 * Builds the signed-in user's account page and keeps it in step with the server. Each resume,
 * un-hide or pull-to-refresh calls initDate, which posts the stored uid and sid to the myinfo
 * endpoint. httpOnSuccess then either ends the session on code "-100010001" or hands the reply to
 * initSanDataReslut. That method parses "item" into UserBean and "accinfo" into AccInfoBean, fills
 * the amount views and the masked user name, and rebuilds the shortcut grid. A stored "isShows"
 * flag masks the amounts across loads, and the withdraw button and grid item 7 read fields set by
 * the last successful parse.
 */
package com.sytezo.qiantuhao.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.activity.AssetsReportActivity;
import com.sytezo.qiantuhao.activity.DrawcashActivity;
import com.sytezo.qiantuhao.activity.ExperienceGoldActivity;
import com.sytezo.qiantuhao.activity.MyInfoActivity;
import com.sytezo.qiantuhao.activity.MyInfoSettingActivity;
import com.sytezo.qiantuhao.activity.MyInvestmentActivity;
import com.sytezo.qiantuhao.activity.RedeemListActivity;
import com.sytezo.qiantuhao.activity.RegistActivity;
import com.sytezo.qiantuhao.activity.RewardActivity2;
import com.sytezo.qiantuhao.activity.RewardActivity3;
import com.sytezo.qiantuhao.activity.ShareActivity;
import com.sytezo.qiantuhao.activity.TransactionRecordAct;
import com.sytezo.qiantuhao.activity.TransferListActivity;
import com.sytezo.qiantuhao.adapter.MyInfoGridAdatper;
import com.sytezo.qiantuhao.bean.AccInfoBean;
import com.sytezo.qiantuhao.bean.FeeFlInfo;
import com.sytezo.qiantuhao.bean.MyInfoBean;
import com.sytezo.qiantuhao.bean.ResponseBaseBean;
import com.sytezo.qiantuhao.bean.UserBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.Utility;
import com.sytezo.qiantuhao.view.MyGridView;
import com.socks.library.KLog;

import java.util.ArrayList;

import org.json.JSONObject;

public class MyProfFragment extends BaseFragment {
	private static final int HTTP_SID = 0;
	private Activity mActivity;
	private Dialog progressDialog;
	private String sid = "", uid = "", salt = "", cd = "";
	private String tot_account = "";
	private String v_twait_lixi = "";
	private String v_tcur_lixi = "";
	private String v_twait_benjinlixi = "";
	private String ky_account = "";
	/**
	 * Last values parsed from accinfo and tybinfo; they stay null until a reply has been parsed,
	 * so the withdraw screen and grid item 7 get nulls if used earlier.
	 */
	private String ftimesall;
	private String money;
	private String msg;
	private String ftimescur;
	private TextView ky;
	private TextView twait;
	private TextView my_tv_name;
	private TextView myinfo_income;
	private AccInfoBean accinfo;
	private UserBean userinfo;
	private ResponseBaseBean reponse;
	private MyInfoBean myInfo;
	private ArrayList<FeeFlInfo> feeF1List;
	private RelativeLayout rel_assets_total;
	private PullToRefreshScrollView pullToRefreshScrollView;
	private MyGridView gridView;
	private Button my_btn_chongzhi;
	private Button my_btn_tixian;
	private final int HTTP_ACC = 0X33;
	/**
	 * True only when the last reply had tyb days above 0 and tyb state "-1"; it decides whether
	 * grid item 7 opens anything, and is separate from the stored "isShows" masking flag.
	 */
	private  Boolean isShow= false;
	private ImageView point;
	private ImageView ivRight;
	private ImageView ivHide;
	private ImageView ivShow;
	private TextView phoneNumText;
	private TextView loginPwdText;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The page is inflated with no parent, so root layout parameters from the XML are not
		// applied by this inflate.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_my_prof_layout, null);
		mActivity = getActivity();
		// One loading dialog per view, reused by every request; touching outside it does not close
		// it, so only a reply or a failure dismisses it.
		progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
		progressDialog.setContentView(R.layout.loading_progress);
		progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("数据加载中");
		progressDialog.setCanceledOnTouchOutside(false);
		initView(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		initDate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		progressDialog.dismiss();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		KLog.e("----->"+hidden);
		if (!hidden){
			initDate();
		}
	}

	private void initView(View view) {
		pullToRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.scrollrefesh);
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				initDate();
				pullToRefreshScrollView.onRefreshComplete();
			}
		});
		// 设置选项
		ImageView navRightImg = (ImageView) view.findViewById(R.id.nav_right_img);
		navRightImg.setImageResource(R.drawable.ic_assets_config);
		navRightImg.setVisibility(View.VISIBLE);
		navRightImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), MyInfoSettingActivity.class);
				startActivity(intent);
			}
		});

		gridView = (MyGridView) view.findViewById(R.id.myinfo_gridView);
		ky = (TextView) view.findViewById(R.id.ky);
		twait = (TextView) view.findViewById(R.id.twait);
		myinfo_income = (TextView) view.findViewById(R.id.myinfo_income);
		my_tv_name = (TextView) view.findViewById(R.id.my_tv_name);
        my_btn_chongzhi  = (Button) view.findViewById(R.id.my_btn_chongzhi);
		my_btn_chongzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				check(recharge);
			}
		});

		/**
		 * 提现
		 */
		my_btn_tixian = (Button) view.findViewById(R.id.my_btn_tixian);
		my_btn_tixian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Passes the fee list and the two ftimes counts from the latest accinfo parse, so
				// the withdraw screen does not need to request them again.
				Intent intent = new Intent(getActivity(), DrawcashActivity.class);
				intent.putExtra("list", feeF1List);
				intent.putExtra("ftimesall", ftimesall);
				intent.putExtra("ftimescur", ftimescur);
				startActivity(intent);

			}
		});

		rel_assets_total = (RelativeLayout) view.findViewById(R.id.rel_assets_total);
		rel_assets_total.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		view.findViewById(R.id.myinfo_income).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AssetsReportActivity.class);
				startActivity(intent);
			}
		});

		ivRight = (ImageView) view.findViewById(R.id.iv_right);
		view.findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), AssetsReportActivity.class);
				startActivity(intent);
			}
		});

		ivHide = (ImageView) view.findViewById(R.id.iv_eyes_hide);
		ivShow = (ImageView) view.findViewById(R.id.iv_eyes_show);
		ivHide.setOnClickListener(new View.OnClickListener()

		{
			@Override
			public void onClick(View v) {
				// Clicking the hide icon clears "isShows", which unmasks the amounts; the next
				// load reads this saved value, so the choice persists across loads.
				AndroidUtils.saveBooleanByKey(getActivity(), "isShows", false);
				isShow(false);
			}
		});
		ivShow.setOnClickListener(new View.OnClickListener()

		{
			@Override
			public void onClick(View v) {
				AndroidUtils.saveBooleanByKey(getActivity(), "isShows", true);
				isShow(true);
			}
		});

		LinearLayout llTouxian = (LinearLayout) view.findViewById(R.id.ll_touxian);
		llTouxian.setOnClickListener(new View.OnClickListener()

		{
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), MyInfoActivity.class));
			}
		});

		//避免ScrollView 自动滑到heachview顶部
		LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.huoqu_ll);
		// Giving this layout focus keeps focus from landing on a child lower down, which would
		// make the ScrollView jump to it.
		linearLayout.setFocusable(true);
		linearLayout.setFocusableInTouchMode(true);
		linearLayout.requestFocus();
	}

	/**
	 * The adapter is created anew for each reply, so the grid badges follow the latest hb_new,
	 * jxq_new and days; isShow here is the tyb eligibility flag, not amount masking.
	 */
	private void showGridView(String hb_new, String jxq_new, int days, boolean isShow) {
		MyInfoGridAdatper adapter = new MyInfoGridAdatper(getActivity(), hb_new, jxq_new, days, isShow);
		gridView.setAdapter(adapter);
		// The grid does not take focus, so it cannot pull the ScrollView away from the header.
		gridView.setFocusable(false);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				switch (i) {
				case 0: // 投标中
					Intent intent = new Intent(getActivity(), MyInvestmentActivity.class);
					startActivity(intent);
					break;
				case 1: // 转让中
					intent = new Intent(getActivity(), TransferListActivity.class);
					startActivity(intent);
					break;
				case 2: // 赎回中
					intent = new Intent(getActivity(), RedeemListActivity.class);
					startActivity(intent);
					break;
				case 3: // 优惠卡券
					intent = new Intent(getActivity(), RewardActivity2.class);
					intent.putExtra("ty", "0");
					startActivity(intent);
					break;
				case 4: // 积分
					intent = new Intent(getActivity(), RewardActivity3.class);
					intent.putExtra("ty", "5");// 传过去一个5，用来积分管理列表这里的判定具体的标题
					startActivity(intent);
					break;
				case 5: // 交易记录
					intent = new Intent(getActivity(), TransactionRecordAct.class);
					startActivity(intent);
					break;

				case 6: // 分享赚钱
					AndroidUtils.gotoActivity(getActivity(), ShareActivity.class, true);
					break;

				case 7: // 体验金
					// Item 7 does nothing unless the last reply made the user eligible; money
					// comes from tybinfo of that same reply.
					if (isShow){
						Bundle bundle = new Bundle();
						bundle.putString("money",money);
						AndroidUtils.gotoActivity(getActivity(), ExperienceGoldActivity.class, true,bundle);
					}
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * Without a stored sid no request is sent and no dialog is shown, so a logged-out user sees
	 * whatever the views last held.
	 */
	private void initDate() {

		uid = AndroidUtils.getStringByKey(getActivity(), "uid");
		sid = AndroidUtils.getStringByKey(getActivity(), "sid");
		if (Utility.isEmpty(sid))
			return;
		progressDialog.show();
		RequestParams params = new RequestParams();
		// The request carries the access token, the stored uid and sid, and accinfo "1", which is
		// why the reply is read for an "accinfo" object alongside "item".
		params.put("at",myApplication.getAccessToken());
		params.put("uid", uid);
		params.put("sid", sid);
		params.put("accinfo", "1");
		loadDataUtil.loadData(URLConstants.myinfo, params);
	}

	@Override
	public void httpOnSuccess(int tag, String url, int statusCode, JSONObject response) {
		super.httpOnSuccess(tag, url, statusCode, response);
		if (URLConstants.myinfo.equals(url)){
		// An exception while reading "r" is only printed; parsing then goes ahead, and the dialog
		// is still dismissed at the end.
		try {
			// "-100010001" ends the session: stored login data is cleared and the register screen
			// opens. The reply has no item to parse.
			if(response.get("r").toString().equals("-100010001")){
				clearLoginInfo();
				progressDialog.dismiss();
				getContext().startActivity(new Intent(getContext(),RegistActivity.class));
				getActivity().overridePendingTransition(R.anim.enter_slide_up, R.anim.enter_hold_view);
				return;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
			initSanDataReslut(url,statusCode, response);
		}
		// Replies for other URLs also reach here, so the dialog is dismissed whenever it is still
		// showing, whichever request finished.
		if (progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * Blanks every stored login value and sets loginState false, so the next initDate finds an
	 * empty sid and sends nothing.
	 */
	private void clearLoginInfo() {

		AndroidUtils.saveStringByKey(getContext(), "login_out", "");
		AndroidUtils.saveStringByKey(getContext(), "salt", "");
		AndroidUtils.saveStringByKey(getContext(), "cd", "");
		AndroidUtils.saveStringByKey(getContext(), "uid", "");
		AndroidUtils.saveStringByKey(getContext(), "sid", "");
		AndroidUtils.saveStringByKey(getContext(), "username", "");
		AndroidUtils.saveBooleanByKey(getContext(), "loginState",false);
		AndroidUtils.saveStringByKey(getContext(), "account", "");
		AndroidUtils.saveStringByKey(getContext(), "password", "");
		AndroidUtils.saveStringByKey(getContext(), "mobile", "");
	}

	private void initSanDataReslut(String url, int statusCode, JSONObject response) {
		// Both "item" and "accinfo" are expected in every successful myinfo reply; the fields
		// below are all refreshed from this one parse.
		userinfo = JSON.parseObject(response.optJSONObject("item").toString(), UserBean.class);
		accinfo = JSON.parseObject(response.optJSONObject("accinfo").toString(), AccInfoBean.class);
		feeF1List = accinfo.getFee_f1();
		ftimesall = accinfo.getFtimesall();
		ftimescur = accinfo.getFtimescur();
		tot_account = accinfo.getTot_account();
		v_twait_benjinlixi = accinfo.getV_twait_benjinlixi();
		ky_account = accinfo.getKy_account();
		// 可提，在途，收益
		v_twait_lixi = accinfo.getV_twait_lixi();
		v_tcur_lixi = accinfo.getV_tcur_lixi();
		// The real values are written first; the isShow call further down may overwrite them with
		// "****" when the saved flag asks for masking.
		ky.setText(ky_account);
		twait.setText(v_twait_benjinlixi);
		myinfo_income.setText(tot_account);

		String un = userinfo.getUn();
		// Longer names keep their first six characters, "****", then everything from index 10:
		// "13812345678" (11 characters) becomes "138123****8". Seven to nine characters become the
		// first six plus "***", so "abcdefgh" shows "abcdef***"; six or fewer show as they are.
		if (un.length() > 9 ){
			un = un.substring(0,6)+"****"+un.substring(10,un.length());
			my_tv_name.setText(un);
		}else if (un.length()  > 6 ){
			un = un.substring(0,6)+"***";
			my_tv_name.setText(un);
		}else {
			my_tv_name.setText(un);
		}
		myApplication.auName=userinfo.getUname();
		String hb_new = userinfo.getHb_new();
		String jxq_new = userinfo.getJxq_new();
		// The pay-password default flag is stored as a string so other screens can read it from
		// the same preferences.
		AndroidUtils.saveStringByKey(mActivity,"is_defaultpaypass",userinfo.getIs_defaultpaypass()+"");

		// Any hb_new or jxq_new other than "1", null included, becomes "0", so the adapter only
		// ever gets "1" or "0".
		if (hb_new != null && hb_new.equals("1")) hb_new = "1";
		else hb_new = "0";
		if (jxq_new != null && jxq_new.equals("1")) jxq_new = "1";
		else jxq_new = "0";

		int days = userinfo.getTyb_days();
		String state = userinfo.getTyb_state();
		// For example, days 3 with state "-1" sets isShow true; days 0, or any other state, sets
		// it false.
		if (days > 0 && state.equals("-1")) {
			isShow = true;
		} else {
			isShow = false;
		}

		UserBean.TybInfo tybinfo = userinfo.getTybinfo();
		money = tybinfo.getMoney();

       // Masking follows the stored choice, not the eligibility flag computed above; an unset key
       // reads as whatever getBooleanByKey defaults to.
       boolean isShows =  AndroidUtils.getBooleanByKey(getActivity(), "isShows");
		isShow(isShows);

		progressDialog.dismiss();
		showGridView(hb_new, jxq_new, days, isShow);
	}

	@Override
	public void httpOnFailure(int tag, String url, int statusCode, Throwable throwable) {
		// Any failure closes the dialog and shows a retry toast; the views keep their previous
		// values.
		super.httpOnFailure(tag, url, statusCode, throwable);
		progressDialog.dismiss();
		AndroidUtils.Toast(getActivity(), "网络异常，请重试");
	}

	// 当分享时调用，显示第三方分享菜单的界面
	private void showShare() {
		// The share SDK is initialised before the one-key share menu is built and shown from this
		// activity.
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.app_name));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("安全稳健的理财平台，让收益看得见---更放心");
		// imagePath是图片的本地路径
		oks.setImagePath("/sdcard/test.jpg");// 确保SDcard下面存在此张图片
		// url是分享链接
		oks.setUrl("http://sharesdk.cn");
		// comment是我对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");


		// 启动分享GUI
		oks.show(getActivity());
	}
    /**
     * true shows "****" in the three amount views and shows the icon that unmasks; false shows the
     * real values. The values are read again from accinfo, not from the cached string fields;
     * before the first load there is none and only the icons change.
     */
    private void isShow(boolean isShow){
		// Masked state hides the right arrow and shows only the unmask icon; unmasked shows the
		// mask icon and the arrow again.
		if (accinfo != null) {
			myinfo_income.setText(isShow?"****":accinfo.getTot_account());
			twait.setText(isShow?"****":accinfo.getV_twait_benjinlixi());
			ky.setText(isShow?"****":accinfo.getKy_account());
		}

		if (isShow){
			ivShow.setVisibility(View.GONE);
			ivHide.setVisibility(View.VISIBLE);
			ivRight.setVisibility(View.GONE);
		}else {
			ivShow.setVisibility(View.VISIBLE);
			ivHide.setVisibility(View.GONE);
			ivRight.setVisibility(View.VISIBLE);
		}
	}

}
