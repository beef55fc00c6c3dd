/*
 * Builds the "more" screen. onCreateView reads the screen size, requests the latest version,
 * creates one shared Intent to MoreItemAct, injects the annotated views, then fills them and loads
 * an introduction page. A click on a row either reuses that Intent with a "type" extra, dials a
 * fixed number, or toggles the height of the red header panel. The version reply comes back
 * through httpOnSuccess and stores the server's version name, and new_img is shown when it differs
 * from the installed versionName, which the update row compares again on each click.
 */
package com.sytezo.qiantuhao.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.activity.MoreItemAct;
import com.sytezo.qiantuhao.bean.VersionBean;
import com.sytezo.qiantuhao.constants.ProjectConfig;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.utils.DataParser;
import com.socks.library.KLog;

import org.json.JSONObject;

public class MoreFragment extends BaseFragment {

	private Context context;
	/**
	 * A single Intent serves every row. Each click overwrites the "type" extra before starting the
	 * activity, so the target only sees the value from the latest click.
	 */
	private Intent it;

	@ViewInject(R.id.text_phone)
	private TextView text_phone;
	@ViewInject(R.id.rule_webView)
	private WebView webview;
	@ViewInject(R.id.text_version)
	private TextView text_version;
	@ViewInject(R.id.new_img)
	private ImageView new_img;

	@ViewInject(R.id.rel_red_background)
	private RelativeLayout rel_red_background;
	@ViewInject(R.id.more_img_jt)
	private ImageView more_img_jt;

	private int screenWidth;
	private int screenHeight;
	private String url = "";
	private String title = "";
	/**
	 * Both names start empty. Before the reply arrives, an installed "1.2" differs from "", so the
	 * update row opens type 13. If the package lookup also failed, both are "" and the row shows
	 * the up-to-date toast.
	 */
	private String webVersionName = "";
	private String versionName = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.fra_more, null);
		context = getActivity();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		getVersion();
		it = new Intent(context, MoreItemAct.class);
		// Injection must come before initView, which writes to the injected TextViews and WebView.
		ViewUtils.inject(this, view);

		initView(view);
		return view;
	}

	/**
	 * Tracks whether the red panel is currently expanded, so that each click on rel_more_jt flips
	 * between the two heights.
	 */
	private boolean isclick = false;

	@OnClick({ R.id.rel_more_jt, R.id.rel_hdpt, R.id.rel_ptgg, R.id.rel_mtbd,
			R.id.rel_hhrjh, R.id.rel_bzzx, R.id.rel_aqbz, R.id.rel_lxkf,
			R.id.rel_bbgx, R.id.rel_gsjs })
	public void click(View v) {
		switch (v.getId()) {
		case R.id.rel_more_jt:

			// The division happens first. On a 1000 px tall screen the expanded height is 1000/6 =
			// 166, times 4 = 664, and the collapsed height is 1000/3 = 333.
			if (!isclick) {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth,
						screenHeight / 6 * 4);
				rel_red_background.setLayoutParams(layoutParams);
				more_img_jt.setImageResource(R.drawable.more_up_jt);
				isclick = true;
			} else {
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth,
						screenHeight / 3);
				rel_red_background.setLayoutParams(layoutParams);
				more_img_jt.setImageResource(R.drawable.more_down_jt);
				isclick = false;
			}
			break;
		case R.id.rel_gsjs:
			it.putExtra("type", "99");
			context.startActivity(it);
			break;
		case R.id.rel_hdpt:
			it.putExtra("type", "1");
			context.startActivity(it);
			break;

		case R.id.rel_ptgg:
			it.putExtra("type", "2");
			context.startActivity(it);
			break;
		case R.id.rel_mtbd:
			it.putExtra("type", "3");
			context.startActivity(it);
			break;
		case R.id.rel_hhrjh:
			it.putExtra("type", "4");
			context.startActivity(it);
			break;
		case R.id.rel_bzzx:
			it.putExtra("type", "5");
			context.startActivity(it);
			break;
		case R.id.rel_aqbz:
			it.putExtra("type", "6");
			context.startActivity(it);
			break;
		case R.id.rel_lxkf:
			startActivity(new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:400-0000000")));
			break;
		case R.id.rel_bbgx:
			// Uses the same empty-string defaults as the fields, so the result depends on whether
			// the version reply and the package lookup have filled them yet.
			if (versionName.equals(webVersionName)) {
				Toast.makeText(getActivity(), "已是最新版本", Toast.LENGTH_SHORT).show();
			} else {
				it.putExtra("type", "13");
				context.startActivity(it);
			}
			break;
		}
	}

	private void initView(View view) {
		TextView title2 = (TextView) view.findViewById(R.id.nav_main_title2);
		title2.setText(R.string.main_more);
		text_phone.setText("400-0000000");
		// Any lookup failure is swallowed. versionName then stays "" and the version label keeps
		// its layout text.
		try {
			String pkName = context.getPackageName();
			versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
			text_version.setText(versionName);
		} catch (Exception e) {
		}

		url = "https://www.platform.example/ind/app/h5/introduce.html";
		
		webview.getSettings().setJavaScriptEnabled(true);
		// Links tapped inside the page are logged and loaded in this same WebView. Returning true
		// tells WebView that the client has already handled the navigation.
		webview.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				KLog.e("--------" + url);
				view.loadUrl(url);
				return true;
			}
		});
		webview.loadUrl(url);
	}

	/**
	 * 获取最新版本
	 */
	private void getVersion() {
		RequestParams params = new RequestParams();
		params.put("os", "android");
		params.put("app_id", ProjectConfig.appid);
		params.put("at", myApplication.getAccessToken());
		loadDataUtil.loadData(URLConstants.get_version, params);
	}

	@Override
	public void httpOnSuccess(String url, int statusCode, JSONObject response) {
		super.httpOnSuccess(url, statusCode, response);
		// Only the version request with status 200 is handled here. Replies for other URLs reach
		// just the superclass.
		if (URLConstants.get_version.equals(url)) {
			if (statusCode == 200) {
				setVersionMap(response);
			}
		}
	}

	private void setVersionMap(JSONObject response) {
		try {
			VersionBean versionBean = new VersionBean();
			// If parsing throws or the bean has no item, the exception is caught. webVersionName
			// then keeps its earlier value and new_img stays as it was.
			DataParser.parseJSONObject(response, versionBean);
			webVersionName = versionBean.getItem().getVersionName();
			if (!versionName.equals(webVersionName)) {
				new_img.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showShare() {
		// The SDK is initialised before the OnekeyShare is built and shown on the same activity.
		ShareSDK.initSDK(getActivity());
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title标题
		oks.setTitle(getString(R.string.app_name));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("安全稳健的理财平台，让收益看得见---更放心");
		// imagePath是图片的本地路径
		oks.setImagePath("/sdcard/test.jpg");
		// url是分享的链接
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

}
