/*
 * Shows recharge or withdrawal records, picking the title word and status table by type. Type "1"
 * is withdrawal and any other value is recharge. A row's status string is parsed and used as an
 * index into a four-entry text table. A withdrawal with status "0" shows a cancel button. The
 * button posts withdraw_Cancel through the LoadDataUtil given at construction, with the session
 * values from the application and the record's id.
 */
package com.sytezo.qiantuhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.base.qiantuhaoApplication;
import com.sytezo.qiantuhao.bean.RechargeRecordBean;
import com.sytezo.qiantuhao.constants.URLConstants;
import com.sytezo.qiantuhao.net.LoadDataUtil;

import java.util.List;

/*
 * 充值记录 / 提现记录 适配器. type "0" is recharge, "1" withdraw; a pending withdrawal has a cancel
 * button that sends withdraw_Cancel through the activity's loadDataUtil, whose reply the activity
 * handles.
 */
public class TransactionRechargeAdapter extends BaseAdapter {

	/**
	 * Indexed by the parsed status, 0 to 3. Any other number throws
	 * ArrayIndexOutOfBoundsException, and a non-numeric status throws NumberFormatException.
	 */
	private static final String[] RECHARGE_STATUS = { "处理中", "充值成功", "充值失败", "已取消" };
	private static final String[] WITHDRAW_STATUS = { "审核中", "提现成功", "提现失败", "已取消" };

	private Context context;
	private List<RechargeRecordBean.Red> list;
	private String type;
	private LoadDataUtil loadDataUtil;

	public TransactionRechargeAdapter(Context context, List<RechargeRecordBean.Red> list, String type,
			LoadDataUtil loadDataUtil) {
		this.context = context;
		this.list = list;
		this.type = type;
		this.loadDataUtil = loadDataUtil;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_transaction_recharge, null);
		}
		final RechargeRecordBean.Red red = list.get(position);
		// Only the exact string "1" selects withdrawal, so null or any other type renders as
		// recharge.
		boolean withdraw = "1".equals(type);
		((TextView) convertView.findViewById(R.id.tr_title)).setText((withdraw ? "提现" : "充值") + " " + red.getBankname());
		((TextView) convertView.findViewById(R.id.tr_money)).setText(red.getMoney() + "元");
		((TextView) convertView.findViewById(R.id.tr_time)).setText(red.getAddtime());
		((TextView) convertView.findViewById(R.id.tr_status)).setText(
				(withdraw ? WITHDRAW_STATUS : RECHARGE_STATUS)[Integer.valueOf(red.getStatus())]);
		Button cancel = (Button) convertView.findViewById(R.id.tr_cancel);
		// The else branch hides the button on every other row. This is needed because a recycled
		// view may come from a pending withdrawal row whose button was visible.
		if (withdraw && "0".equals(red.getStatus())) {
			cancel.setVisibility(View.VISIBLE);
			// A new listener is set on each bind, so a recycled button always cancels the record
			// of the row it now shows.
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Token, uid and sid are read when the button is clicked, not when the row was
					// bound.
					qiantuhaoApplication application = (qiantuhaoApplication) context.getApplicationContext();
					RequestParams params = new RequestParams();
					params.put("at", application.getAccessToken());
					params.put("uid", application.getUid());
					params.put("sid", application.getSid());
					params.put("id", red.getId());
					loadDataUtil.loadData(URLConstants.withdraw_Cancel, params);
				}
			});
		} else {
			cancel.setVisibility(View.GONE);
		}
		return convertView;
	}
}
