/*
 * Builds and refreshes the home screen of an investment app: every resume and every
 * pull-to-refresh sends one request with the access token and uid, and the reply comes back
 * through httpOnSuccess into initDataReslut. initDataReslut parses the whole reply into an
 * IndexBean and fills the banner, the notice flipper, three consumer-finance tiles, and up to
 * three product cards taken from rows 0, 1 and 2. It also stores the ids that the click handlers
 * later pass to detail screens, so cards guarded by an empty check do nothing until a load has
 * succeeded. The saved boolean "loginState" decides whether a tap opens the feature or the
 * registration screen, and a failed request only shows a toast.
 */
package com.sytezo.qiantuhao.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.activity.AutoBidActivity;
import com.sytezo.qiantuhao.activity.ConsumerFinanceActivity;
import com.sytezo.qiantuhao.activity.DrawcashActivity;
import com.sytezo.qiantuhao.activity.LoanDetailActivity;
import com.sytezo.qiantuhao.activity.MainActivity;
import com.sytezo.qiantuhao.activity.MoreItemAct;
import com.sytezo.qiantuhao.activity.NewRedListViewAct;
import com.sytezo.qiantuhao.activity.RegistActivity;
import com.sytezo.qiantuhao.activity.ShareActivity;
import com.sytezo.qiantuhao.activity.TasteExclusiveActivity;
import com.sytezo.qiantuhao.activity.WebViewActivity;
import com.sytezo.qiantuhao.adapter.PopAdapter;
import com.sytezo.qiantuhao.bean.IndexBean;
import com.sytezo.qiantuhao.bean.NoticeBean;
import com.sytezo.qiantuhao.constants.Constants;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.Utility;
import com.sytezo.qiantuhao.view.ProgressWheel;
import com.sytezo.qiantuhao.view.banner.ImagePagerAdapter;
import com.sytezo.qiantuhao.view.banner.MyBanner;
import com.sytezo.qiantuhao.view.banner.MyBannerBean;
import com.socks.library.KLog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment implements View.OnClickListener {
	private View rootView;

	/*********************************** 头部公告 ************************************/
	private ViewFlipper viewfli;

	/**
	 * Rebuilt on every successful load; it holds NoticeBean instances under the type Object, and
	 * buildNoticeViews casts each one back.
	 */
	private List<Object> noticeList;
	private final int HTTP_INDEX = 1;
	private MainActivity mainActivity;

	/**
	 * click calls mainActivity.gotoLoan for rel_investment_up and rel_xfjr, so the host has to set
	 * this before those cards are tapped.
	 */
	public void setMainActivity(MainActivity activity) {
		mainActivity = activity;
	}

	private LinearLayout linearLayout;

	private View home_neterror_view;
	@ViewInject(R.id.money_list_progress_investment)
	private ProgressBar money_list_progress_investment;

	private PullToRefreshScrollView pullToRefreshScrollView;
	private RelativeLayout navLeftLayout;
	private RelativeLayout navRightLayout;
	private String borrow_account_scale = "";
	private String borrow_apr = "";
	private String borrow_period;
	/**
	 * Funding progress of row 1 as a whole percent: the float scale is truncated, so "45.67"
	 * becomes 45.
	 */
	private int ijindu;
	private String name = "";
	private String tender_account_min = "";
	private ProgressWheel wheel;
	private ImageView home_name;

	@ViewInject(R.id.money_list_progress_new)
	private ProgressBar money_list_progress_new;

	private Button buyBtn;

	/**
	 * The most recent parsed reply; each load replaces it entirely.
	 */
	private IndexBean detail;
	private MyBanner banner;
	/**
	 * Captured in onCreateView and used for intents, animations and the login lookup in every
	 * click path.
	 */
	private Activity mActivity;
	// 严选
	@ViewInject(R.id.rel_new_bid)
	private RelativeLayout rel_new_bid;
	@ViewInject(R.id.tv_new_jixi_type)
	private TextView tv_new_jixi_type;// 招标巨惠
	@ViewInject(R.id.tv_new_nianhua)
	private TextView tv_new_nianhua;// 年化收益
	@ViewInject(R.id.tv_new_tuijian)
	private TextView tv_new_tuijian;// 严选推荐
	@ViewInject(R.id.tv_new_qitou)
	private TextView tv_new_qitou;// 起投金额
	@ViewInject(R.id.tv_new_qixian)
	private TextView tv_new_qixian;// 期限
	private TextView tvNewJianli;
	@ViewInject(R.id.tv_progress_number_new)
	private TextView tv_progress_number_new;

	// 新手项目
	private LinearLayout llNewBid;
	private View viewLines;
	private TextView tvTasteShouyi;
	private TextView tvTasteJianLi;
	private TextView tvTasteQixian;
	private TextView tvTasteMoney;
	private RelativeLayout rlTeasteExclusive;// 推荐布局
	// 随心约
	private LinearLayout llRandomShow;// 链接布局
	private RelativeLayout rlRandomUp;
	private RelativeLayout tlRandomDown;
	private TextView rvRandomRight;// "N"个人选择
	private TextView tvRandomSyi;// 收益率
	private TextView tvRandomJli;// 奖励
	private TextView tvRandomQtou;// 起投
	private TextView tvRandomQxian;// 期限
	private ProgressBar pbRandom;// 百分比数量
	private TextView tvPbNumber;
	private View vRansom;
	// 选项目
	@ViewInject(R.id.xfjr_image1)
	private ImageView xfjr_image1;
	@ViewInject(R.id.xfjr_image2)
	private ImageView xfjr_image2;
	@ViewInject(R.id.xfjr_image3)
	private ImageView xfjr_image3;
	@ViewInject(R.id.tv_investment_jixi_type)
	private TextView tv_investment_jixi_type;// 招标巨惠
	@ViewInject(R.id.tv_investment_qitou)
	private TextView tv_investment_qitou;// 起投金额
	@ViewInject(R.id.tv_investment_qixian)
	private TextView tv_investment_qixian;// 期限
	@ViewInject(R.id.tv_investment_right)
	private TextView tv_investment_right;// N个人选择
	@ViewInject(R.id.tv_progress_number_investment)
	private TextView tv_progress_number_investment;
	@ViewInject(R.id.tv_image1_name)
	private TextView tv_image1_name;
	@ViewInject(R.id.tv_image1_qitou)
	private TextView tv_image1_qitou;
	@ViewInject(R.id.tv_image2_name)
	private TextView tv_image2_name;
	@ViewInject(R.id.tv_image2_qitou)
	private TextView tv_image2_qitou;
	@ViewInject(R.id.tv_image3_name)
	private TextView tv_image3_name;
	@ViewInject(R.id.tv_image3_qitou)
	private TextView tv_image3_qitou;

	// 给项目详情传的数据
	private String hqClassify;// 项目分类
	private String hqBid;// bid
	/**
	 * Bids of consumer-finance entries 0, 1 and 2, opened by xfjr_image1 to xfjr_image3; each
	 * stays null until a load has at least that many entries.
	 */
	private String xfbid1;// 消费金融的id
	private String xfbid2;
	private String xfbid3;
	/**
	 * tbid and tdays come from row 0 and feed the rel_investment_down detail intent.
	 */
	private String tbid;
	private String tdays;
	/**
	 * xbid and xdays come from row 1; xdays also chooses 天 or 个月 on the taste card.
	 */
	private String xbid;
	private String xdays;

	private TextView first;
	private TextView qixian;
	private TextView bname;
	private TextView shouyi;
	private TextView qitou;
	private TextView deadline;
	private TextView limit;
	private TextView start;

	private TextView hp_tv_addsum;
	private TextView hp_tv_day;
	private IndexBean.Second bid2;
	/**
	 * The reply's item section; it may be null, and its hqb value decides whether the row 2 card
	 * is shown.
	 */
	private IndexBean.Item item;

	private String acount;
	/**
	 * Funding progress of row 0, truncated to an int in the same way as ijindu.
	 */
	private int ijindu2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated without a parent; the fragment keeps rootView so initNotice can look the
		// flipper up again after each load.
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.frag_home_layout_new, null);
		mActivity = getActivity();
		// Fills the @ViewInject fields and binds the @OnClick method click to the ids listed on
		// it; initView then looks up the remaining views.
		ViewUtils.inject(this, rootView);

		initView(rootView);

		return rootView;

	}

	/*********************************** 控件绑定事件 ************************************/
	@OnClick({ R.id.image_gg, R.id.rel_safety_net, R.id.rel_invite_friend,
			R.id.rel_new_red, R.id.rel_new_bid, R.id.rel_xfjr,
			R.id.rel_random_down, R.id.rel_investment_up,
			R.id.rel_investment_down, R.id.xfjr_image1, R.id.xfjr_image2,
			R.id.xfjr_image3, })
	public void click(View view) {
		// Each card id maps to one destination. Cards that carry a bid check it with
		// TextUtils.isEmpty, so a tap before the first successful load is ignored.
		switch (view.getId()) {
			case R.id.image_gg:
				Intent intent5 = new Intent(mActivity, MoreItemAct.class);
				intent5.putExtra("type", "2");
				startActivity(intent5);
				break;
			case R.id.rel_safety_net:
				Intent intent6 = new Intent(mActivity, MoreItemAct.class);
				intent6.putExtra("type", "6");
				startActivity(intent6);
				break;
			case R.id.rel_invite_friend:
				// A logged-out user goes to RegistActivity with an extra naming where they came
				// from, under a slide-up animation; a logged-in user goes straight to the share
				// screen.
				if(!AndroidUtils.getBooleanByKey(mActivity, "loginState")){
					Intent intent4 = new Intent();
					intent4.putExtra("share", "share");
					intent4.setClass(mActivity, RegistActivity.class);
					startActivity(intent4);
					mActivity.overridePendingTransition(R.anim.enter_slide_up,R.anim.enter_hold_view);
				}else{
					startActivity(new Intent(mActivity, ShareActivity.class));
				}

				break;
			case R.id.rel_new_red:
				// Same login gate as the invite card, with a different extra so the registration
				// screen can tell the two origins apart.
				if(!AndroidUtils.getBooleanByKey(mActivity, "loginState")){
					Intent intent7 = new Intent();
					intent7.putExtra("newred", "newred");
					intent7.setClass(mActivity, RegistActivity.class);
					startActivity(intent7);
					mActivity.overridePendingTransition(R.anim.enter_slide_up,R.anim.enter_hold_view);
				}else{
					startActivity(new Intent(mActivity, NewRedListViewAct.class));
				}

				break;
			case R.id.rel_investment_up:// 肆意项目更多
				// "0" here and "1" for rel_xfjr tell the host activity which loan list to switch
				// to.
				mainActivity.gotoLoan("0");
				break;
			case R.id.rel_investment_down:// 陆佰项目详情
				if (!TextUtils.isEmpty(tbid)) {
					Intent intent2 = new Intent(getActivity(),
							LoanDetailActivity.class);
					intent2.putExtra("lid", tbid);
					intent2.putExtra("days", tdays);
					startActivity(intent2);
				}
				break;
			case R.id.rel_new_bid:// 严选项目详情
				if (!TextUtils.isEmpty(xbid)) {

					Intent intent33 = new Intent(getActivity(),
							LoanDetailActivity.class);
					intent33.putExtra("lid", xbid);
					intent33.putExtra("days", xdays);
					startActivity(intent33);
				}

				break;
			case R.id.rel_xfjr:// 消费金融更多
				mainActivity.gotoLoan("1");
				break;
			case R.id.xfjr_image1:// 消费金融项目详情
				if (!TextUtils.isEmpty(xfbid1)) {
					Intent intent3 = new Intent(mActivity,
							ConsumerFinanceActivity.class);
					intent3.putExtra("xfbid", xfbid1);
					startActivity(intent3);
				}

				break;
			case R.id.xfjr_image2:// 消费金融项目详情
				if (!TextUtils.isEmpty(xfbid2)) {
					Intent intent3 = new Intent(mActivity,
							ConsumerFinanceActivity.class);
					intent3.putExtra("xfbid", xfbid2);
					startActivity(intent3);
				}

				break;
			case R.id.xfjr_image3:// 消费金融项目详情
				if (!TextUtils.isEmpty(xfbid3)) {
					Intent intent3 = new Intent(mActivity,
							ConsumerFinanceActivity.class);
					intent3.putExtra("xfbid", xfbid3);
					startActivity(intent3);
				}

				break;
			case R.id.rel_random_down:// 随心约项目详情
				// This card has no empty check. It passes hqClassify and hqBid as row 2 last set
				// them, which happens only when hqb is "1".
				Intent intent1 = new Intent(mActivity, LoanDetailActivity.class);
				intent1.putExtra("classify", hqClassify);// 项目分类
				intent1.putExtra("lid", hqBid);
				startActivity(intent1);
				break;

			default:
				break;
		}
	}

	/**
	 *
	 * @Description 头部公告
	 *
	 */
	private void initNotice(View view) {
		// Looked up on every call because initNotice runs again after each load.
		viewfli = ((ViewFlipper) view.findViewById(R.id.viewfli));
		// The previous load's entries are removed, then one TextView per notice is added and
		// flipping starts with the push-up animations.
		viewfli.removeAllViews();
		List<TextView> arr = buildNoticeViews(this.noticeList);
		int i = 0;
		int j = arr.size();
		while (i < j) {
			viewfli.addView(arr.get(i));
			i += 1;
		}
		// 加载完毕后加载动画
		this.viewfli.setInAnimation(getContext(), R.anim.push_up_in);
		this.viewfli.setOutAnimation(getContext(), R.anim.push_up_out);
		this.viewfli.startFlipping();
	}

	/**
	 * A null list gives an empty list, which leaves the flipper with no children. Each notice
	 * becomes a TextView showing its title, and tapping it opens WebViewActivity with its url
	 * under a fixed title.
	 */
	private List<TextView> buildNoticeViews(List<Object> noticeList) {
		List<TextView> noticeViews = new ArrayList<TextView>();
		if (noticeList != null) {
			int i = 0;
			while (i < noticeList.size()) {

				TextView noticeView = new TextView(getContext());
				noticeView.setText(((NoticeBean) noticeList.get(i))
						.getTitle());
				noticeView.setTextColor(getResources().getColor(
						R.color.text_color_55));
				// Copied into a final local so each anonymous listener keeps its own notice's url
				// instead of reading the loop position later.
				final String url = ((NoticeBean) noticeList.get(i)).getUrl();
				noticeView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("url", url);
						bundle.putString("title", "平台公告");
						AndroidUtils.gotoActivity(HomeFragment.this.mActivity,
								WebViewActivity.class, true, bundle);
					}
				});
				noticeViews.add(noticeView);
				i += 1;
			}
		}
		return noticeViews;
	}

	// 列表
	private void initData() {
		// Sends the access token and uid with the banner and first flags set to "1", plus os and
		// channel; the reply arrives asynchronously in httpOnSuccess.
		RequestParams params = new RequestParams();
		params.put("at", myApplication.getAccessToken());
		params.put("banner", "1");
		params.put("first", "1");
		params.put("uid", myApplication.getUid());
		params.put("os", "android");
		params.put("channel", Constants.CHANNEL);
		// The service key passed here is the same value httpOnSuccess compares against, which is
		// how replies are routed to initDataReslut.
		this.loadDataUtil.loadData(URLConstants.newindex, params);
	}

	/**
	 * Lets the base class handle the reply first, then acts only on the index service and ignores
	 * replies for other services.
	 */
	public void httpOnSuccess(String service, int statusCode, JSONObject jsonObject) {
		super.httpOnSuccess(service, statusCode, jsonObject);

		if (URLConstants.newindex.equals(service)) {
			initDataReslut(service, statusCode, jsonObject);
		}

	}

	private String url = "";
	private String title = "";

	private void initDataReslut(String service, int statusCode,
								JSONObject jsonObject) {
		// fastjson maps the org.json object's text form onto IndexBean; every section read below
		// comes from this one parse.
		this.detail = JSON.parseObject(
				jsonObject.toString(), IndexBean.class);
		//判断新手标是否投过标
		String is_vote = this.detail.getIs_vote();
		System.out.println("--------------------" + is_vote);
		// is_vote 不为 1 且已登录时隐藏新手标，否则显示
		if (!is_vote.equals("1") && AndroidUtils.getBooleanByKey(mActivity, "loginState") ) {
			llNewBid.setVisibility(View.GONE);
			viewLines.setVisibility(View.GONE);
		}else{
			llNewBid.setVisibility(View.VISIBLE);
			viewLines.setVisibility(View.VISIBLE);
		}


		// The banner is only made visible when entries exist; each entry is copied into a
		// MyBannerBean carrying its image url, link url and title.
		if (this.detail.getBanner().size() != 0) {
			banner.setVisibility(View.VISIBLE);
			final List<Object> imageIdList = new ArrayList<Object>();

			for (int i = 0; i < this.detail.getBanner().size(); i++) {
				MyBannerBean b = new MyBannerBean();
				b.setImageurl(this.detail.getBanner().get(i).getImg_url());
				b.setUrl(this.detail.getBanner().get(i).getUrl());
				b.setTitle(this.detail.getBanner().get(i).getTitle());
				imageIdList.add(b);
			}
			banner.setImgData(imageIdList);

			banner.setBannerListener(new ImagePagerAdapter.BannerListener() {
				@Override
				public void click(int position, List<Object> imageList) {
					// An empty url does nothing. A url containing "mp4" is sent as ACTION_VIEW
					// with type video/mp4 so the system video player opens it; any other url opens
					// in WebViewActivity.
					MyBannerBean m = (MyBannerBean) imageList.get(position);
					if(!m.getUrl().equals("")){
						if(m.getUrl().contains("mp4")){
							Uri uri = Uri.parse(m.getUrl());
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(uri, "video/mp4");
							startActivity(intent);
						}else{
							Bundle bundle = new Bundle();
							bundle.putString("url", m.getUrl());
							if("https://www.platform.example/".equals("http://www.partner-one.example/")){
								bundle.putString("title", "示例平台");
							}else{
								bundle.putString("title", m.getTitle());
							}
							AndroidUtils.gotoActivity(mActivity,WebViewActivity.class, true, bundle);
						}

					}
				}

			});
		}

		// A fresh list on each load keeps notices from piling up across refreshes; with no notices
		// the list stays empty and the flipper is cleared.
		this.noticeList = new ArrayList<Object>();
		// IndexBean（首页）.Notice(平台公告）
		if (this.detail.getNotice() != null
				&& this.detail.getNotice().size() != 0) {
			for (int i = 0; i < detail.getNotice().size(); i++) {
				NoticeBean b = new NoticeBean();
				b.setAid(this.detail.getNotice().get(i).getAid());
				b.setUrl(this.detail.getNotice().get(i).getUrl());
				b.setTitle(this.detail.getNotice().get(i).getTitle());
				this.noticeList.add(b);
			}
		}
		// initNotice needs noticeList filled first, since it builds one flipper entry per notice.
		initNotice(rootView);

		// Up to three entries fill three fixed tiles by index (0, 1, 2); any entries beyond the
		// third are ignored, and tiles without an entry keep their earlier content.
		if (this.detail.getXfjr().size() != 0)// 消费金融
			for (int i = 0; i < detail.getXfjr().size(); i++) {

				if (i == 0) {
					xfbid1 = this.detail.getXfjr().get(i).getBid();
					// substring(5) removes five characters from the start of the name, the length
					// of the prefix 消费金融-, so 消费金融-手机 is shown as 手机.
					if (this.detail.getXfjr().get(i).getName()
							.contains("消费金融-")) {
						tv_image1_name.setText(this.detail.getXfjr().get(i)
								.getName().substring(5));
					} else {
						tv_image1_name.setText(this.detail.getXfjr().get(i)
								.getName());
					}

					// Drops everything from the first dot, so "1000.00" is shown as 投资满1000即送; a
					// value with no dot is used as it is.
					if (this.detail.getXfjr().get(i).getTender_account_d()
							.contains(".")) {
						tv_image1_qitou.setText("投资满"
								+ this.detail.getXfjr().get(i)
								.getTender_account_d()
								.substring(
										0,
										this.detail.getXfjr().get(i)
												.getTender_account_d()
												.indexOf(".")) + "即送");
					} else {
						tv_image1_qitou.setText("投资满"
								+ this.detail.getXfjr().get(i)
								.getTender_account_d() + "即送");
					}
					// The white placeholder goes in first so the previous picture is not visible
					// while ImageLoader fetches the new one.
					xfjr_image1.setImageResource(R.drawable.white_bg);
					ImageLoader.getInstance().displayImage(
							this.detail.getXfjr().get(i).getUrl(),
							xfjr_image1, myApplication.getOptions());
				}
				if (i == 1) {
					xfbid2 = this.detail.getXfjr().get(i).getBid();
					if (this.detail.getXfjr().get(i).getName()
							.contains("消费金融-")) {
						tv_image2_name.setText(this.detail.getXfjr().get(i)
								.getName().substring(5));
					} else {
						tv_image2_name.setText(this.detail.getXfjr().get(i)
								.getName());
					}

					if (this.detail.getXfjr().get(i).getTender_account_d()
							.contains(".")) {
						tv_image2_qitou.setText("投资满"
								+ this.detail.getXfjr().get(i)
								.getTender_account_d()
								.substring(
										0,
										this.detail.getXfjr().get(i)
												.getTender_account_d()
												.indexOf(".")) + "即送");
					} else {
						tv_image2_qitou.setText("投资满"
								+ this.detail.getXfjr().get(i)
								.getTender_account_d() + "即送");
					}
					xfjr_image2.setImageResource(R.drawable.white_bg);
					ImageLoader.getInstance().displayImage(
							this.detail.getXfjr().get(i).getUrl(),
							xfjr_image2, myApplication.getOptions());
				}
				if (i == 2) {
					xfbid3 = this.detail.getXfjr().get(i).getBid();
					if (this.detail.getXfjr().get(i).getName()
							.contains("消费金融-")) {
						tv_image3_name.setText(this.detail.getXfjr().get(i)
								.getName().substring(5));
					} else {
						tv_image3_name.setText(this.detail.getXfjr().get(i)
								.getName());
					}

					if (this.detail.getXfjr().get(i).getTender_account_d()
							.contains(".")) {
						tv_image3_qitou.setText("投资满"
								+ this.detail.getXfjr().get(i)
								.getTender_account_d()
								.substring(
										0,
										this.detail.getXfjr().get(i)
												.getTender_account_d()
												.indexOf(".")) + "即送");
					} else {
						tv_image3_qitou.setText("投资满"
								+ this.detail.getXfjr().get(i)
								.getTender_account_d() + "即送");
					}
					xfjr_image3.setImageResource(R.drawable.white_bg);
					ImageLoader.getInstance().displayImage(
							this.detail.getXfjr().get(i).getUrl(),
							xfjr_image3, myApplication.getOptions());
				}
			}
		// When item is null, the three texts below keep whatever a previous load put there.
		item = this.detail.getItem();

			if(item != null){
				KLog.e("--------------"+item.getV());
				tv_investment_right.setText(item.getNums()+"人选择");
				hp_tv_addsum.setText(item.getV());
				hp_tv_day.setText(item.getNo_yuqi());
			}

		// 六佰
		if (this.detail.getRows().size() != 0) {
			// Rows are read by position: row 0 fills the investment card, row 1 fills the
			// selection card, the wheel, the two-hundred block and the taste card, and row 2 fills
			// the flexible card.
			for (int i = 0; i < detail.getRows().size(); i++) {
				if (i == 0) {
					tbid = this.detail.getRows().get(0).getBid();
					tdays = this.detail.getRows().get(0).getDays();
					tv_investment_qitou.setText(this.detail.getRows().get(0)
							.getTender_account_min() + "起投");
					// The scale string is parsed as a float and truncated, so "99.9" shows as 99%.
					ijindu2 = (int) Float.parseFloat(this.detail.getRows()
							.get(0).getBorrow_account_scale());
					money_list_progress_investment.setProgress(ijindu2);
					tv_progress_number_investment.setText(ijindu2 + "%");

					// 期限
					if (Integer.valueOf(this.detail.getRows().get(0).getDays()) > 0) {
						first.setText("天");
						tv_investment_qixian.setText(this.detail.getRows()
								.get(0).getBorrow_period() + "天");
					} else {
						first.setText("个月");
						tv_investment_qixian.setText(this.detail.getRows()
								.get(0).getBorrow_period() + "个月");
					}

					String borrow_apr_show = this.detail.getRows().get(0).getBorrow_apr_show();

					// The text is split at its first %, so "8.5%+1.5%" puts 8.5 in the rate view
					// and +1.5% in the bonus view; without a plus, the plain apr is shown with a
					// bare % beside it.
					if (borrow_apr_show != null && borrow_apr_show.contains("+")){
						int indexOf = borrow_apr_show.indexOf("%");
						String shouyi = borrow_apr_show.substring(0, indexOf);
						String jianli = borrow_apr_show.substring((indexOf+1), borrow_apr_show.length());
						tv_new_tuijian.setText(shouyi);
						tvNewJianli.setText(jianli);
					}else{
						tv_new_tuijian.setText(this.detail.getRows().get(0).getBorrow_apr());
						tvNewJianli.setText("%");
					}

				}
				if (i == 1) {
					xbid = this.detail.getRows().get(1).getBid();
					xdays = this.detail.getRows().get(1).getDays();
					borrow_account_scale = this.detail.getRows().get(1)
							.getBorrow_account_scale();
					ijindu = (int) Float.parseFloat(borrow_account_scale);
					// Looked up through getView(), so this needs the fragment's view to exist when
					// the reply arrives.
					wheel = (ProgressWheel) getView().findViewById(R.id.home_bid_page_progress);
					wheel.resetCount();// 重置复位
					// Percent is scaled to degrees in integer math: 45 gives 45*360/100 = 162, and
					// 33 gives 11880/100 = 118.
					wheel.setProgress(ijindu * 360 / 100);
					wheel.incrementProgress();// 上加载
					borrow_apr = this.detail.getRows().get(1).getBorrow_apr();
					acount = this.detail.getRows().get(1).getAccount();
					KLog.e("------acount-------" + acount);
					borrow_period = this.detail.getRows().get(1)
							.getBorrow_period();
					name = this.detail.getRows().get(1).getName();
					tender_account_min = this.detail.getRows().get(1)
							.getTender_account_min();
					Float.parseFloat(borrow_apr);
					DecimalFormat df = new DecimalFormat(".00");
					shouyi.setText(this.detail.getRows().get(1).getBorrow_apr_show());
					// 期限
					if (Integer.valueOf(this.detail.getRows().get(1).getDays()) > 0) {
						// first is also written by the row 0 branch, so after a load with two or
						// more rows it shows row 1's unit.
						first.setText("天");
						deadline.setText(borrow_period + "天");
					} else {
						first.setText("个月");
						deadline.setText(borrow_period + "个月");
					}

					qixian.setText(borrow_period);
					bname.setText(name);
					limit.setText("" + acount);
					qitou.setText(tender_account_min);
					start.setText(tender_account_min);


					tv_new_nianhua.setText(borrow_apr+"%");//收益率
					tv_new_qitou.setText(tender_account_min + "起投");
					money_list_progress_new.setProgress(ijindu);
					tv_progress_number_new.setText(ijindu + "%");

					// 期限
					if (Integer.valueOf(this.detail.getRows().get(1).getDays()) > 0) {
						// Repeats the same day or month test for the selection card's period
						// label.
						first.setText("天");
						tv_new_qixian.setText(borrow_period + "天");
					} else {
						first.setText("个月");
						tv_new_qixian.setText(borrow_period + "个月");
					}


				// 新手标

					//收益
					String borrow_apr_show = this.detail.getRows().get(1).getBorrow_apr_show();
				// The taste card reuses row 1's raw apr with a plain % suffix, and ignores the
				// split display text read just above.
				tvTasteShouyi.setText(borrow_apr);
				tvTasteJianLi.setText("%");
					//期限
				tvTasteQixian.setText("期限" + borrow_period + (Integer.valueOf(xdays) > 0 ? "天" : "个月"));
					//剩余金额
				String account = this.detail.getRows().get(1).getAccount();
					String s = String.valueOf(account);
					// Only a ".00" ending is cut: "5000.00" shows 5000, while "5000.50" is shown
					// unchanged.
					if (s.endsWith(".00")){
						tvTasteMoney.setText(s.substring(0, s.length() - 3));
					}else{
						tvTasteMoney.setText(account);
					}
				}
				// 随心约
				//判断是否随心约
					String hqb = item != null ? item.getHqb() : null;
				if (i == 2) {
					// The constant goes first in equals, so a null hqb simply falls through to the
					// branch that hides the card.
					if ("1".equals(hqb)){
						llRandomShow.setVisibility(View.VISIBLE);
						vRansom.setVisibility(View.VISIBLE);

						hqBid = this.detail.getRows().get(2).getBid();
						hqClassify = this.detail.getRows().get(2).getClassify();
						//收益率
						String hq_borrow_apr_show = this.detail.getRows()
								.get(2).getBorrow_apr_show();
						String hq_borrow_apr = this.detail.getRows().get(2).getBorrow_apr();

						// Same first-% split as row 0: "4%+0.5%" gives 4 and +0.5%.
						if (hq_borrow_apr_show !=null && hq_borrow_apr_show.contains("+")) {
							int indexOf = hq_borrow_apr_show.indexOf("%");
							String shouyi = hq_borrow_apr_show.substring(0, indexOf);
							String jianli = hq_borrow_apr_show.substring(
									(indexOf + 1),
									hq_borrow_apr_show.length());
							tvRandomSyi.setText(shouyi);
							tvRandomJli.setText(jianli);
						} else {
							tvRandomSyi.setText(hq_borrow_apr);
							tvRandomJli.setText("%");
						}
						// 起投金额
						String hq_tender_account_min = this.detail.getRows()
								.get(2).getTender_account_min();
						tvRandomQtou.setText(hq_tender_account_min + "起投");
						// 期限
						if (Integer.valueOf(this.detail.getRows().get(2).getDays()) > 0) {
							tvRandomQxian.setText(this.detail.getRows()
									.get(2).getBorrow_period()
									+ "天");
						} else {
							tvRandomQxian.setText(this.detail.getRows()
									.get(2).getBorrow_period()
									+ "个月");
						}
						// 百分比
						int hqJindu = (int) Float.parseFloat(this.detail.getRows()
								.get(2).getBorrow_account_scale());
						pbRandom.setProgress(hqJindu);
						tvPbNumber.setText(hqJindu + "%");
					}else {
						llRandomShow.setVisibility(View.GONE);
						vRansom.setVisibility(View.GONE);
					}

				}
			}
		}
	}

	/*********************************** 控件初始化 ************************************/
	private void initView(View view) {
		// onRefreshComplete runs right after the request is queued, so the pull header closes
		// before the reply arrives; the views update later in httpOnSuccess.
		pullToRefreshScrollView = ((PullToRefreshScrollView) view
				.findViewById(R.id.home_pull_to_refresh));
		pullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						HomeFragment.this.initData();
						HomeFragment.this.pullToRefreshScrollView
								.onRefreshComplete();
					}
				});

		/* 六佰 */
		hp_tv_addsum = (TextView) view.findViewById(R.id.hp_tv_addsum);
		hp_tv_day = (TextView) view.findViewById(R.id.hp_tv_day);
		/* 两佰 */
		first = (TextView) view.findViewById(R.id.first_biao_qx);
		bname = ((TextView) view.findViewById(R.id.home_recomment_loan_title));
		shouyi = ((TextView) view.findViewById(R.id.home_loan_apr));
		qixian = ((TextView) view.findViewById(R.id.home_loan_limit));
		qitou = ((TextView) view.findViewById(R.id.home_min_tender));
		home_name = (ImageView) view.findViewById(R.id.home_name);

		//三佰
		deadline = ((TextView) view.findViewById(R.id.hp_tv_deadline_text));
		limit = ((TextView) view.findViewById(R.id.hp_tv_limit_text));
		start = ((TextView) view.findViewById(R.id.hp_tv_start_text));

		// Bound here once and looked up again in initDataReslut before its progress is reset.
		wheel = ((ProgressWheel) view.findViewById(R.id.home_bid_page_progress));

		home_neterror_view = view.findViewById(R.id.home_neterror_layout);
		// This view and the left nav area both use this fragment's onClick; that switch acts only
		// on nav_left_layout.
		home_neterror_view.setOnClickListener(this);

		((TextView) view.findViewById(R.id.nav_main_title)).setText("首页");

		// 左侧 - 社区
		this.navLeftLayout = ((RelativeLayout) view
				.findViewById(R.id.nav_left_layout));
		((TextView) view.findViewById(R.id.nav_left_title)).setText("社区");
		this.navLeftLayout.setOnClickListener(this);
		this.navLeftLayout.setClickable(true);

		// 右侧 - 弹出菜单
		this.navRightLayout = ((RelativeLayout) view
				.findViewById(R.id.nav_right_layout));
		final ImageView imageView = (ImageView) view
				.findViewById(R.id.nav_right_img);
		imageView.setVisibility(View.VISIBLE);
		imageView.setImageResource(R.drawable.head_add);
		// Opens the action menu anchored below the plus icon shown on the right of the title bar.
		this.navRightLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPop(getActivity(), imageView);
			}

		});

		this.pullToRefreshScrollView = ((PullToRefreshScrollView) view
				.findViewById(R.id.home_pull_to_refresh));
		this.banner = ((MyBanner) view.findViewById(R.id.banner));

		this.buyBtn = ((Button) view.findViewById(R.id.home_buy));
		this.buyBtn.setText(R.string.buy);
		this.buyBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A logged-out user is sent to RegistActivity with the same slide-up animation the
				// other gated entries use.
				if(!AndroidUtils.getBooleanByKey(mActivity, "loginState")){
					startActivity(new Intent(mActivity, RegistActivity.class));
					mActivity.overridePendingTransition(R.anim.enter_slide_up,R.anim.enter_hold_view);
				}else{
					Bundle bundle = new Bundle();
				}
			}
		});

		//  体验专享
		rlTeasteExclusive = (RelativeLayout) view.findViewById(R.id.rl_teaste_exclusive);
		llNewBid = (LinearLayout) view.findViewById(R.id.ll_new_bid);
		viewLines = view.findViewById(R.id.view_lines);
		tvTasteShouyi = (TextView) view.findViewById(R.id.tv_taste_shouyi);
		tvTasteJianLi = (TextView) view.findViewById(R.id.tv_taste_jianli);
		tvTasteQixian = (TextView) view.findViewById(R.id.tv_taste_qixian);
		tvTasteMoney = (TextView) view.findViewById(R.id.tv_taste_money);


		// Opens the taste screen without passing any id, so it works even before a load has filled
		// the card.
		rlTeasteExclusive.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), TasteExclusiveActivity.class));
			}
		});
		// 严选
		tvNewJianli = (TextView) view.findViewById(R.id.tv_new_jianli);
		// 随心约
		llRandomShow = (LinearLayout) view.findViewById(R.id.ll_random_show);//是否显示
		rlRandomUp = (RelativeLayout) view.findViewById(R.id.rel_random_up);
		tlRandomDown = (RelativeLayout) view.findViewById(R.id.rel_random_down);
		rvRandomRight = (TextView) view.findViewById(R.id.tv_random_right);

		tvRandomSyi = (TextView) view.findViewById(R.id.tv_random_tuijian);
		tvRandomJli = (TextView) view.findViewById(R.id.tv_random_jianli);
		tvRandomQtou = (TextView) view.findViewById(R.id.tv_random_qitou);
		tvRandomQxian = (TextView) view.findViewById(R.id.tv_random_qixian);
		pbRandom = (ProgressBar) view.findViewById(R.id.money_random_progress);
		tvPbNumber = (TextView) view.findViewById(R.id.tv_progress_number_random);
		vRansom = view.findViewById(R.id.v_ransom);

	}

	@Override
	public void onResume() {
		// Reloads on each resume, so returning from a detail or payment screen refreshes the
		// figures.
		super.onResume();
		initData();
	}

	/**
	 * Builds the menu list fresh on each call; the list position decides the action, so the order
	 * of items.add must match the cases below.
	 */
	public void showPop(Context context, View view) {
		View popupView = LayoutInflater.from(context).inflate(R.layout.pop_layout, null);
		ListView listview = ((ListView) popupView.findViewById(R.id.pop_listview));
		ArrayList<String> items = new ArrayList<String>();
		items.add("充值");
		items.add("提现");
		if(!"https://www.platform.example/".equals("http://www.partner-two.example/") && !"https://www.platform.example/".equals("http://www.partner-three.example/")){
			items.add("邀请好友");
		}

		listview.setAdapter(new PopAdapter(context, items));
		final PopupWindow popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable together with setOutsideTouchable lets a touch outside the window
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// 偏移量按 dp 换算为 px
		popupWindow.showAsDropDown(view, Utility.dip2px(context, -60),Utility.dip2px(context, 10));

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position){
					case 0:
						// A logged-out user is sent to registration in each case; a logged-in user
						// has the window dismissed before the next screen opens.
						if(!AndroidUtils.getBooleanByKey(mActivity, "loginState")){
							startActivity(new Intent(mActivity, RegistActivity.class));
							mActivity.overridePendingTransition(R.anim.enter_slide_up,  R.anim.enter_hold_view);
							popupWindow.dismiss();
						}else{
							popupWindow.dismiss();
							// Recharge hands off to check with the recharge value rather than
							// opening an activity directly.
							check(recharge);
						}
						break;
					case 1:
						if(!AndroidUtils.getBooleanByKey(mActivity, "loginState")){
							startActivity(new Intent(mActivity, RegistActivity.class));
							mActivity.overridePendingTransition(R.anim.enter_slide_up,  R.anim.enter_hold_view);
							popupWindow.dismiss();
						}else{
							popupWindow.dismiss();
							AndroidUtils.gotoActivity(getActivity(), DrawcashActivity.class, true);
						}
						break;
					case 2:
						popupWindow.dismiss();
						if(!AndroidUtils.getBooleanByKey(mActivity, "loginState")){
							startActivity(new Intent(mActivity, RegistActivity.class));
							mActivity.overridePendingTransition(R.anim.enter_slide_up,  R.anim.enter_hold_view);
						}else{
							popupWindow.dismiss();
							AndroidUtils.gotoActivity(getActivity(), ShareActivity.class, true);
						}
						break;
					case 3:
						popupWindow.dismiss();
						if(!AndroidUtils.getBooleanByKey(mActivity, "loginState")){
							startActivity(new Intent(mActivity, RegistActivity.class));
							mActivity.overridePendingTransition(R.anim.enter_slide_up,  R.anim.enter_hold_view);
						}else{
							popupWindow.dismiss();
							AndroidUtils.gotoActivity(getActivity(), AutoBidActivity.class, true);
						}
						break;
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		// Only the left nav area is handled; it saves the forum url and a title from string
		// resources into the fields and opens them in WebViewActivity.
		switch (v.getId()) {



			case R.id.nav_left_layout:{
				//社区
					url = "https://www.platform.example/forum/forum.php";
				title = getString(R.string.shequ);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putString("title", title);
				AndroidUtils.gotoActivity(getActivity(), WebViewActivity.class, true, bundle);
			}
			break;


			default:
				break;
		}
	}

	@Override
	public void httpOnFailure(int tag, String url,
							  int statusCode, Throwable throwable) {
		// After the base class handles the failure, only a toast is shown; the screen keeps the
		// last loaded data until the next resume or pull-to-refresh.
		super.httpOnFailure(tag, url, statusCode, throwable);
		AndroidUtils.Toast(getActivity(), "网络异常，请重试");
	}

}
