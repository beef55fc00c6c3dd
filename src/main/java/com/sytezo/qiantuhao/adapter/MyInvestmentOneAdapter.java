/*
 * Renders investment-record rows from string-keyed maps and opens the detail screen for a row when
 * it is tapped. getView reads fixed keys such as "tb_name" and "tb_account" from the map at the
 * position and calls toString on each value, so every key it shows must be present and non-null. A
 * click passes the row's "tb_bid" and "tb_tender_id" values as the "bid" and "tender_id" extras.
 */
package com.sytezo.qiantuhao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.activity.MyInvestmentDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 投资记录页面 适配器
 * 
 */
public class MyInvestmentOneAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, Object>> list;

	/**
	 * The list is kept by reference, so clear() below empties the caller's list as well.
	 */
	public MyInvestmentOneAdapter(Context mContext, ArrayList<HashMap<String, Object>> beans) {

		context = mContext;
		list = beans;
	}

	@Override
	public int getCount() {

		return list == null ? 0 : list.size();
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

		ViewHolder viewHolder;

		if (convertView == null) {

			viewHolder = new ViewHolder();

			convertView = LayoutInflater.from(context).inflate(R.layout.inverst_ment_item_new, null);
			viewHolder.tb_name = (TextView) convertView.findViewById(R.id.tb_name);
			viewHolder.tb_borrow_apr = (TextView) convertView.findViewById(R.id.tb_borrow_apr);
			viewHolder.tb_account = (TextView) convertView.findViewById(R.id.tb_account);
			viewHolder.tb_state = (TextView) convertView.findViewById(R.id.tb_state);
			viewHolder.tb_time_h = (TextView) convertView.findViewById(R.id.tb_time_h);
			viewHolder.tb_endtime = (TextView) convertView.findViewById(R.id.tb_endtime);
			viewHolder.tb_recover_account = (TextView) convertView.findViewById(R.id.tb_recover_account);
			viewHolder.tb_btype = (TextView) convertView.findViewById(R.id.tb_btype);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.item = list.get(position);

		viewHolder.tb_name.setText(list.get(position).get("tb_name").toString());
		// The rate is shown with a percent sign appended, e.g. "8.5" becomes "8.5%".
		viewHolder.tb_borrow_apr.setText(list.get(position).get("tb_borrow_apr").toString()+"%");
		viewHolder.tb_account.setText(list.get(position).get("tb_account").toString());
		// The state label shows only when the stored value equals the String "1"; an Integer 1 in
		// the map would not match.
		if("1".equals(list.get(position).get("tb_state"))){
			viewHolder.tb_state.setVisibility(View.VISIBLE);
		}else {
			viewHolder.tb_state.setVisibility(View.GONE);
		}
		viewHolder.tb_recover_account.setText(list.get(position).get("tb_recover_account").toString());
		viewHolder.tb_time_h.setText(list.get(position).get("tb_time_h").toString());
		viewHolder.tb_endtime.setText(list.get(position).get("tb_endtime").toString());
		viewHolder.tb_btype.setText(list.get(position).get("tb_btype").toString());
		
		// The anonymous listener can only capture a final local, and viewHolder is assigned in two
		// branches, hence this copy.
		final ViewHolder holder = viewHolder; 
		// A new listener replaces the old one on every bind, so a recycled row always opens the
		// item it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MyInvestmentDetailActivity.class);
				
				intent.putExtra("bid", holder.item.get("tb_bid").toString());
				intent.putExtra("tender_id", holder.item.get("tb_tender_id").toString());
				context.startActivity(intent);
			}
		});

		return convertView;
	}
	
	public void clear(){
		list.clear();
	}

	private static class ViewHolder {
		
		/**
		 * Kept so the click listener can read the map of the row this holder was last bound to.
		 */
		private HashMap<String, Object> item;
		
		private TextView tb_name;// 项目名称
		private TextView tb_borrow_apr;// 项目收益
		private TextView tb_account;// 投资金额
		private TextView tb_state;// 状态
		private TextView tb_time_h;// 期限
		private TextView tb_endtime;//投资时间
		private TextView tb_recover_account;// 待收收益
		private TextView tb_btype;//还款方式
	}

}
