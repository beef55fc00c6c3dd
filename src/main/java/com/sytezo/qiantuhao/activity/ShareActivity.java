/*
 * Shows the user's invite code, a QR code of a share link, a referral web page and a button that
 * opens the ShareSDK share sheet. onCreate picks one of two layouts from ProjectConfig.isShare,
 * binds views, then sends two requests: one for the user's share record and one for the share
 * configuration. httpOnSuccess sends each response to its handler; the configuration fills the
 * share fields and the QR image, and any failed request puts fixed fallback values in their place.
 * showShare reads those same fields when the share button is pressed.
 */
package com.sytezo.qiantuhao.activity;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.ShareBean;
import com.sytezo.qiantuhao.bean.ShareWebBean;
import com.sytezo.qiantuhao.constants.ProjectConfig;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.lock.GestureDBAdapter;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;
import com.sytezo.qiantuhao.utils.Utility;
import com.socks.library.KLog;

import java.util.Hashtable;
import java.util.regex.Matcher;

import org.json.JSONObject;

public class ShareActivity extends BaseFragmentActivity {
	qiantuhaoApplication application;
	private WebView webview;

	/**
	 * Size in pixels of both the QR matrix and the bitmap. createQRImage raises both to 800 when
	 * sharing is off, and they stay changed for later calls.
	 */
	private int QR_WIDTH = 500;
	private int QR_HEIGHT = 500;
	private ImageView sweepIV;
	private String url = "";
	/**
	 * These fields start empty. Either shareConfigResult or httpOnFailure fills them, and
	 * showShare reads them, so pressing share before a response arrives shares empty text.
	 */
	private String shareurl = "";
	private String shareTitle = "";
	private String shareContent = "";
	private String shareIcon = "";
	private Drawable shareIcon2;
	private Button sharebtn, share_gz;
	GestureDBAdapter dbAdapter;
	String uid;
	/**
	 * Opened and closed within a single click of the share button.
	 */
	Cursor gestureCursor;
	private Button button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ProjectConfig.isShare) {
			setContentView(R.layout.activity_share);
		} else {
			setContentView(R.layout.activity_share_no);

		}
		application = (qiantuhaoApplication) getApplication();
		myApplication.addActivity(this);
		// Read once here. The share-button handler parses it with Integer.valueOf, which throws if
		// the stored value is not numeric.
		uid = AndroidUtils.getStringByKey(this, "uid");
		// The views must be bound before the requests below are sent, because the response
		// handlers write to button and sweepIV.
		initView();
		initData();
		iniDatas();

	}
	private void initView() {
		((TextView) findViewById(R.id.nav_main_title)).setText("分享");
		RelativeLayout leftLayout = (RelativeLayout) findViewById(R.id.nav_left_layout);
		leftLayout.setClickable(true);
		((ImageView) findViewById(R.id.nav_left_img)).setVisibility(View.VISIBLE);
		((View) findViewById(R.id.nav_left_img).getParent()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		sweepIV = (ImageView) findViewById(R.id.share_img);
		// share_gz, sharebtn and webview are bound only in this branch, so they stay null when
		// sharing is off.
		if(ProjectConfig.isShare){
			((TextView) findViewById(R.id.nav_main_title2)).setText("奖励");
			share_gz = (Button) findViewById(R.id.share_gz);
			share_gz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AndroidUtils.gotoActivity(ShareActivity.this,ShareRuleActivyty.class,true);
				}
			});

			sharebtn = (Button) findViewById(R.id.share_btn);
			sharebtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The share sheet opens first. Then, for a logged-in user with a gesture
					// record, that record's time is set to the current milliseconds.
					showShare();
					dbAdapter = application.getGestureDBAdapter();
					if(AndroidUtils.getBooleanByKey(ShareActivity.this, "loginState")){
						gestureCursor = dbAdapter.getGustureById(Integer.valueOf(uid));
					}
					if (gestureCursor != null && gestureCursor.getCount() > 0) {
						gestureCursor.moveToPosition(0);
						long time = System.currentTimeMillis();
						dbAdapter.updateTimeByID(Integer.valueOf(uid), time+"");
					}
					// The cursor is closed and cleared on every click, so a logged-out click never
					// reuses one from an earlier click.
					if (gestureCursor != null) {
						gestureCursor.close();
						gestureCursor = null;
					}

				}
			});
		

		webview = (WebView) findViewById(R.id.slidedetails_behind);
		webview.setVerticalScrollBarEnabled(false);
		webview.getSettings().setJavaScriptEnabled(true);
		KLog.e("-------url-------https://www.lender.example/ind/app/yjtuijie/mytjjl.html?uid=" + myApplication.getUid());

		// The current uid goes in as a query parameter so the page can show that user's referral
		// rewards.
		webview.loadUrl("https://www.lender.example/ind/app/yjtuijie/mytjjl.html?uid=" + myApplication.getUid());
		webview.setWebViewClient(new WebViewClient() {
			// Loading every link in the same WebView and returning true keeps navigation inside
			// this screen instead of handing it to a browser.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		}
		button = (Button) findViewById(R.id.shareuid);


	}
	private void iniDatas() {
		RequestParams params = new RequestParams();
		// The config request sends only the access token. The user's share-record request below
		// also sends uid and sid.
		params.put("at", myApplication.getAccessToken());

		loadDataUtil.loadData(URLConstants.share_gconfig, params);
		
	}
	
	private void initData() {
		RequestParams params = new RequestParams();
		params.put("at", myApplication.getAccessToken());
		params.put("uid", myApplication.getUid());
		params.put("sid", myApplication.getSid());

		loadDataUtil.loadData(URLConstants.share_frd, params);
	}

	@Override
	public void httpOnSuccess(int tag, String url,int statusCode, JSONObject response) {
		super.httpOnSuccess(tag, url, statusCode, response);
		// This runs for every successful response whatever the url. Only share_gconfig goes on to
		// shareConfigResult.
		initDataReslut(url,statusCode,response);
		// A share_frd response therefore reaches initDataReslut twice, because of the
		// unconditional call above.
		if (URLConstants.share_frd.equals(url)) {
			initDataReslut(url,statusCode,response);
		}else if (URLConstants.share_gconfig.equals(url)) {
			shareConfigResult(url,statusCode,response);
		}
	}
	private void initDataReslut(String url,int statusCode,
			final JSONObject response) {
		ShareBean shareBean = new ShareBean();

		try {
			// Parse errors are printed and ignored. The button text below is set either way, using
			// the app's uid rather than any parsed field.
			DataParser.parseJSONObject(response, shareBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//给text赋值。
		button.setText("我的邀请码：" + myApplication.getUid());
	}
	private void shareConfigResult(String url, int statusCode, final JSONObject response) {
		ShareWebBean webBean = new ShareWebBean();
		// Any status other than 200 leaves the share fields and QR image unchanged.
		if (statusCode == 200) {
			try {
				DataParser.parseJSONObject(response, webBean);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The referrer uid is appended as a tjr parameter; a configured URL "base/reg" with
			// uid 123 becomes "base/reg?tjr=123".
			shareurl = webBean.getCfg().getShareUrl() + "?tjr=" + myApplication.getUid();
			shareTitle = webBean.getCfg().getShareTitle();
			shareContent = webBean.getCfg().getShareContent();
			// The first "#" becomes auName and the next "#" becomes uid, e.g. "# invites you, code
			// #" becomes "<auName> invites you, code 123". The name is quoted, so "$" and "\" in it
			// stay as they are.
			shareContent = shareContent.replaceFirst("#", Matcher.quoteReplacement(qiantuhaoApplication.auName));
			shareContent = shareContent.replaceFirst("#", myApplication.getUid());
			shareIcon = webBean.getCfg().getShareIcon();
			// The QR code encodes the share link built above, uid included.
			createQRImage(shareurl);

		}
	}


	@Override
	public void httpOnFailure(int tag, String url,int statusCode,
			Throwable throwable) {
		super.httpOnFailure(tag, url,statusCode, throwable);
		// The fallback runs for either request's failure and overwrites whatever values the other
		// request may already have set.
		shareurl = "https://www.lender.example/down.html";
		shareTitle = getString(R.string.app_name);
		shareContent = "安全稳健的理财平台，让收益看得见---更放心";
		shareIcon2 = getResources().getDrawable(R.drawable.app_logo);
		createQRImage(shareurl);
	}


	public void createQRImage(String url) {
		// With sharing off, the QR image is drawn larger: 800 by 800 instead of 500 by 500.
		if(!ProjectConfig.isShare){
			QR_WIDTH = 800;
			QR_HEIGHT = 800;
		}
		try {
			// 判断URL合法性
			if (url == null || "".equals(url) || url.length() < 1) {
				return;
			}
			// 生成二维矩阵
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
			// UTF-8 is set as the character set so that non-ASCII characters in the URL survive
			// encoding.
			BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
			// 二维矩阵转为一维像素数组,也就是一直横着排了
			int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
			// Row-major indexing: with a width of 500, module (x=3, y=2) lands at index 2*500+3 =
			// 1003.
			for (int y = 0; y < QR_HEIGHT; y++) {
				for (int x = 0; x < QR_WIDTH; x++) {
					if (matrix.get(x, y)) {
						pixels[y * QR_WIDTH + x] = Color.BLACK;
					} else {
						pixels[y * QR_WIDTH + x] = Color.WHITE;
					}
				}
			}
			// ARGB_8888 stores the opaque black and white values exactly as they were written.
			Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
			// 通过像素数组生成bitmap
			bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
			// Replaces any QR image shown earlier, so the latest successful call wins.
			sweepIV.setImageBitmap(bitmap);

		} catch (WriterException e) {
			e.printStackTrace();
		}
	}
	private void showShare() {
		// The SDK is initialised on every press, right before the share sheet is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		oks.setTitle(shareTitle);
		oks.setTitleUrl(shareurl);
		oks.setText(shareContent);
		// An image URL is set only when the configuration supplied one. The failure path sets
		// none.
		if(!Utility.isEmpty(shareIcon)){
			oks.setImageUrl(shareIcon);//网络图片url
		}
		oks.setUrl(shareurl);
		oks.setComment(shareContent);
		oks.setSite(shareTitle);
		oks.setSiteUrl(shareurl);

		// 启动分享GUI
		oks.show(this);
	}
}
