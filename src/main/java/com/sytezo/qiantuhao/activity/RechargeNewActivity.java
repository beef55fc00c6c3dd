/*
 * Runs a recharge screen where the user enters an amount and, in card-binding mode, a bank and
 * card number, then pays through MobileSecurePayer. onCreate sets flag from the launching bundle
 * before initViews, setListener and checkInput read it. In binding mode a tap first sends the card
 * through loadDataUtil; the reply comes back via httpOnSuccess to boundCardReslut, which calls
 * confirmPay. confirmPay asks the server for an order and hands it to the payer, whose result
 * returns to the handler as message 1 and is shown in a RozoDialog. initDate separately loads the
 * available balance into tv_yue.
 */
package com.sytezo.qiantuhao.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.AccInfoBean;
import com.sytezo.qiantuhao.bean.BackInterfaceBean;
import com.sytezo.qiantuhao.bean.ChinaProvinceInfo;
import com.sytezo.qiantuhao.bean.PayOrder;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.HttpUtil;
import com.sytezo.qiantuhao.net.JsonHttpResponse;
import com.sytezo.qiantuhao.utils.AndroidUtils;
import com.sytezo.qiantuhao.utils.DataParser;
import com.sytezo.qiantuhao.utils.DensityUtil;
import com.sytezo.qiantuhao.utils.PrefUtil;
import com.sytezo.qiantuhao.utils.Tools;
import com.sytezo.qiantuhao.utils.Utility;
import com.sytezo.qiantuhao.view.RozoDialog;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.MobileSecurePayer;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RechargeNewActivity extends BaseFragmentActivity {
	private Button btn_chongzhi;
	private EditText et_money, et_bankcode;
	/**
	 * Amount to prefill, read from the bundle key "fill"; it is only written to et_money when a
	 * bundle was passed.
	 */
	private String fill;
	private TextView tv_yue;
	private Bundle bundle;
	private String money;
	private Handler handler;
	private Dialog progressDialog;
	private RozoDialog rozoDialog;
	private String apid = "";
	private String mobile = "";
	private String url_path = "";
	private String sid = "";
	private String uid = "";
	/**
	 * True when there is no bundle or its "type" is not "1"; true means the card-binding fields
	 * are shown and checked before paying.
	 */
	private boolean flag;
	private String url = "";
	private String title = "";
	private String ky_account = "";
	public Context context = this;
	private Dialog areaDialog = null;
	private AccInfoBean accinfo;
	private ListView pListView, cListView, aListView;
	private BaseAdapter pAdapter, cAdapter, aAdapter;
	private Button bt_get_code;
	private String pro_code = "";
	private String city_code = "";
	private String area_code = "";
	/**
	 * Set only in onActivityResult from BankListActivity, so it stays null until a bank is picked;
	 * sent as card_code when binding and as bankcode when paying.
	 */
	private String bankcode;
	private View v_divide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recharge);
		myApplication.addActivity(this);
		// The handler must exist before any payment starts, because confirmPay passes it to the
		// payer.
		createHandler();
		bundle = getIntent().getBundleExtra("bundle");
		// Example: a bundle with type "1" gives flag false, hiding ll_flag and disabling the card
		// field; a missing bundle or any other type gives true.
		if (bundle == null) {
			flag = true;
		} else {
			String type = bundle.getString("type");
			if (type != null && type.equals("1")) {
				flag = false;
			} else {
				flag = true;
			}
			fill = bundle.getString("fill", "");
		}
		// Must run after flag is set, since initViews reads it to choose the layout.
		initViews();

		// Shown by confirmPay and dismissed in its onFinish callback.
		progressDialog = new Dialog(this, R.style.progress_dialog);
		progressDialog.setContentView(R.layout.loading_progress);
		progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText("卖力加载中");
		setListener();
		// Runs last because it writes into et_money and tv_yue, which initViews has just looked
		// up.
		initDate();
	}

	private void createHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The payer is expected to put the result string in obj.
				String strRet = (String) msg.obj;
				// Only what 1 is handled, the same value confirmPay passes to msp.pay.
				switch (msg.what) {
				case 1: {
					JSONObject objContent = BaseHelper.string2JSON(strRet);
					String retCode = objContent.optString("ret_code");
					String retMsg = objContent.optString("ret_msg");
					// On "0000" only a SUCCESS result_pay clears the amount; any other result_pay
					// just shows ret_msg.
					if ("0000".equals(retCode)) {
						// 成功
						String resulPay = objContent.optString("result_pay");
						if ("SUCCESS".equalsIgnoreCase(resulPay)) { // 支付成功
							rozoDialog = new RozoDialog(RechargeNewActivity.this, 0, "充值结果", "充值成功");
							rozoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							rozoDialog.show();
							et_money.setText("");
						} else {
							rozoDialog = new RozoDialog(RechargeNewActivity.this, 0, "充值结果", retMsg);
							rozoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							rozoDialog.show();
						}
					} else if ("2008".equals(retCode)) {
						String resulPay = objContent.optString("result_pay");
						if ("PROCESSING".equalsIgnoreCase(resulPay)) { // 处理中
							rozoDialog = new RozoDialog(RechargeNewActivity.this, 0, "充值结果", objContent.optString("ret_msg"));
							rozoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							rozoDialog.show();
						}
					} else {
						// 失败的其他
						rozoDialog = new RozoDialog(RechargeNewActivity.this, 0, "充值结果", retMsg);
						rozoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						rozoDialog.show();
					}
				}
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void initViews() {

		btn_chongzhi = (Button) findViewById(R.id.btn_chongzhi);
		et_money = (EditText) findViewById(R.id.et_money);
		et_money.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps at most two decimals. Example: "12.345" has the dot at 2, 2+3 < 6, so it
				// becomes "12.34"; "1.2." has a second dot at 3 and becomes "1.2"; a leading "."
				// becomes "0.". Each setText fires this watcher again, but the new text needs no
				// change, so it stops there.
				String text = s.toString();
				if (text.contains(".")) {
					int index = text.indexOf(".");
					if (index == 0) {
						text = "0.";
						et_money.setText(text);
						// Puts the cursor back at the end after the text is replaced.
						et_money.setSelection(text.length());
					} else {
						if (index + 3 < text.length()) {
							text = text.substring(0, index + 3);
							et_money.setText(text);
							et_money.setSelection(text.length());
						} else {
							if (text.indexOf(".", text.indexOf(".") + 1) > 0) {
								text = text.substring(0, text.indexOf(".", text.indexOf(".") + 1));
								et_money.setText(text);
								et_money.setSelection(text.length());
							}
						}
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}

		});
		tv_yue = (TextView) findViewById(R.id.tv_yue);
		bt_get_code = (Button) findViewById(R.id.bt_get_code);
		et_bankcode = (EditText) findViewById(R.id.et_bankcode);
		// The card number can only be typed in binding mode.
		et_bankcode.setEnabled(flag);
		((RelativeLayout) findViewById(R.id.rl_yzm)).setVisibility(View.GONE);

		if (flag) {
			((LinearLayout) findViewById(R.id.ll_flag)).setVisibility(View.VISIBLE);
		} else {
			((LinearLayout) findViewById(R.id.ll_flag)).setVisibility(View.GONE);
			// With the binding block hidden, the three remaining rows get a fixed 60dp height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) DensityUtil.dp2px(this, 60));
			((RelativeLayout) findViewById(R.id.rl_yue)).setLayoutParams(params);
			((RelativeLayout) findViewById(R.id.rl_czje)).setLayoutParams(params);
			((RelativeLayout) findViewById(R.id.rl_yzm)).setLayoutParams(params);
		}

		((TextView) findViewById(R.id.tv_name)).setText(myApplication.auName);
	}

	/**
	 * 返回
	 * 
	 * @param v
	 */
	public void back(View v) {
		finish();
		// Stores 200 under "Bank" in preferences after finishing.
		PrefUtil.getInstance(RechargeNewActivity.this).putInt("Bank", 200);

	}

	public void setListener() {
		btn_chongzhi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				money = et_money.getText().toString().trim();
				// In binding mode payment only starts once the binding reply succeeds; otherwise
				// it goes straight to confirmPay.
				if (flag) {
					if (checkInput(money)) {
						boundCard(et_bankcode.getText().toString().trim(), bankcode, myApplication.auName, myApplication.auPersonid);
					}
				} else {
					if (checkInput(money)) {
						confirmPay();
					}
				}
			}
		});
		((EditText)findViewById(R.id.et_bank_name)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(RechargeNewActivity.this,BankListActivity.class);
				// Request code 100 is matched in onActivityResult, which expects result code 200
				// with bankName and bankCode extras.
				startActivityForResult(i,100);
			}
		});
		
		((TextView)findViewById(R.id.tv_aggree_bank)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 Intent intent = new Intent(context,TransactionRecordAct.class);
    			intent.putExtra("tag","11");
                context.startActivity(intent);
                ((Activity)context).overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
		});
	}

	/**
	 * Posts paytype "1" and payment "11" with the session values, bank code and amount; the reply
	 * holds the order that is passed to the payer.
	 */
	private void confirmPay() {
		progressDialog.show();
		RequestParams params = new RequestParams();
		params.put("paytype", "1");
		params.put("sid", myApplication.getSid());
		params.put("uid", myApplication.getUid());
		params.put("at", myApplication.getAccessToken());
		params.put("payment", "11");
		params.put("bankcode",bankcode);
		params.put("money", money);
		params.put("os", "android");
		HttpUtil.post(URLConstants.doApiPay, params, new JsonHttpResponse() {

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after success or failure, so the loading dialog never stays up.
				if (progressDialog.isShowing())
					progressDialog.dismiss();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				// The response is parsed into BackInterfaceBean, its PayOrder is turned back into
				// a JSON string, and the payer reports through handler as message 1. Any parse
				// error is only printed, so the user sees no message.
				if (statusCode == 200) {
					try {
						BackInterfaceBean bean = new BackInterfaceBean();
						DataParser.parseJSONObject(response, bean);
						PayOrder data = bean.getData();
						final String content4Pay = BaseHelper.toJSONString(data);
						MobileSecurePayer msp = new MobileSecurePayer();
						msp.pay(content4Pay, handler, 1, RechargeNewActivity.this, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * uid and sid come from stored keys here, not from myApplication, and the balance is requested
	 * only when sid is not empty.
	 */
	private void initDate() {
		this.uid = AndroidUtils.getStringByKey(this, "uid");
		this.sid = AndroidUtils.getStringByKey(this, "sid");

		if (!Utility.isEmpty(sid)) {
			RequestParams params = new RequestParams();
			params.put("at", myApplication.getAccessToken());
			params.put("uid", uid);
			params.put("sid", sid);
			params.put("accinfo", "1");
			HttpUtil.post(URLConstants.myinfo, params, new JsonHttpResponse() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					super.onSuccess(statusCode, headers, response);
					if (statusCode == 200) {
						try {
							// Only when r is "1" is accinfo parsed with fastjson and its
							// ky_account shown as the balance.
							if (response.get("r").toString().equals("1")) {
								accinfo = JSON.parseObject(response.optJSONObject("accinfo").toString(), AccInfoBean.class);
								ky_account = accinfo.getKy_account();
								tv_yue.setText(ky_account);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
				}
			});
		}

		// Setting the prefill passes it through the amount TextWatcher like typed text.
		if (bundle != null) {
			et_money.setText(fill);
			et_money.setSelection(fill.length());
		}
	}

	/**
	 * Returns false after showing a toast for the first failed check. Bank and card checks apply
	 * only in binding mode; example: a 15-digit card number fails the 16-character minimum.
	 */
	@SuppressLint("ShowToast")
	private boolean checkInput(String money) {
		if (flag) {

			if (TextUtils.isEmpty(bankcode)) {
				Toast.makeText(RechargeNewActivity.this, "请选择银行！", Toast.LENGTH_SHORT).show();
				return false;
			}
			if (TextUtils.isEmpty(et_bankcode.getText().toString().trim())) {
				Toast.makeText(RechargeNewActivity.this, "请输入银行卡号！", Toast.LENGTH_SHORT).show();
				return false;
			}

			if (et_bankcode.getText().toString().trim().length() < 16) {
				Toast.makeText(RechargeNewActivity.this, "银行卡号有误！", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		// Only emptiness is checked, so an amount like "0." passes.
		if (money.equals("")) {
			Toast.makeText(RechargeNewActivity.this, "请输入充值金额！", Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * Callback for requests sent through loadDataUtil; only the bindCardReq reply is routed
	 * onward.
	 */
	@Override
	public void httpOnSuccess(String url, int statusCode, JSONObject response) {
		super.httpOnSuccess(url, statusCode, response);
		if (URLConstants.bindCardReq.equals(url)) {
			boundCardReslut(url, statusCode, response);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 100 with result 200 and non-null data updates the bank name field and
		// bankcode; other results leave the previous choice.
		switch (requestCode) {
		case 100:
			switch (resultCode) {
			case 200:
				if (data != null) {
					String bankName = data.getStringExtra("bankName");
					bankcode = data.getStringExtra("bankCode");
					((EditText)findViewById(R.id.et_bank_name)).setText(bankName);
				}
				break;
			}
			break;
		}
	}
	
	public void aggree_bank(View v){
		
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each touch-down the base class decides whether the focused view's keyboard should
		// close; the event is still passed on either way.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				hideSoftInput(v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Sends the card number, account mobile, name, person id and chosen bank code; the reply
	 * arrives in httpOnSuccess.
	 */
	private void boundCard(String num, String code, String name, String id) {
		RequestParams params = new RequestParams();
		params.put("at", this.myApplication.getAccessToken());
		params.put("sid", this.myApplication.getSid());
		params.put("_sid", qiantuhaoApplication._sid);
		params.put("terminal_type", "mobile");
		params.put("card_no", num);
		params.put("mobile", myApplication.mobile);
		params.put("person_name", name);
		params.put("person_id", id);
		params.put("card_code", code);

		loadDataUtil.loadData(URLConstants.bindCardReq, params);
	}

	public void boundCardReslut(String url, int statusCode, JSONObject response) {
		// An r of 1 or 9 goes on to confirmPay; any other value shows the server message and
		// stops.
		if (HttpUtil.getR(response) == 1 || HttpUtil.getR(response) == 9) {
			confirmPay();
		} else {
			Tools.showToast(RechargeNewActivity.this, HttpUtil.getMsg(response));
		}
	}

	/**
	 * Refreshes the province, city and area lists through their three adapters.
	 */
	private void requestArea() {
		pAdapter.notifyDataSetChanged();
		cAdapter.notifyDataSetChanged();
		aAdapter.notifyDataSetChanged();
	}

	/**
	 * Caches the row views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		LinearLayout ll_item;
		TextView tv_name;
	}

	/**
	 * Shows ChinaProvinceInfo rows by name, shading the row by each item's status.
	 */
	protected class AreaAdapter extends BaseAdapter {
		protected List<ChinaProvinceInfo> list;

		@SuppressWarnings("unused")
		private AreaAdapter(List<ChinaProvinceInfo> list) {
			this.list = list;
		}

		@Override
		public int getCount() {

			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates a row only when no recycled view is given, storing the holder as its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
						R.layout.listitem_area, null);
				holder.tv_name = (TextView) convertView.findViewById(R.id.itemlist_area_tv);
				holder.ll_item = (LinearLayout) convertView.findViewById(R.id.itemlist_area_ll);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (list.size() > 0) {
				holder.tv_name.setText(list.get(position).getName());
				// Status 1 gets the account_text_gray1 background; any other status gets app_bg.
				if (list.get(position).getStatus() == 1) {
					holder.ll_item.setBackgroundColor(getResources().getColor(R.color.account_text_gray1));
				} else {
					holder.ll_item.setBackgroundColor(getResources().getColor(R.color.app_bg));
				}
			}
			return convertView;
		}

	}
}
