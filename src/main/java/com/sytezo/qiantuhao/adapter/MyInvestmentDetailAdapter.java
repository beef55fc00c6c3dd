/*
 * Shows one repayment-plan record per row, colouring all four text views red when the record's
 * state is "待回款" and light grey otherwise. Rows are recycled through a ViewHolder kept in the view
 * tag. Each bind sets both colour and text on all four views, so nothing carries over from a
 * previous record.
 */
package com.sytezo.qiantuhao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.bean.MyInvestmentDetailBean;

import java.util.List;

/**
 * 还款计划页面 适配器
 * 
 */
public class MyInvestmentDetailAdapter extends BaseAdapter {

	private Context context;
	List<MyInvestmentDetailBean.Data.Record> list;

	public MyInvestmentDetailAdapter(Context mContext, List<MyInvestmentDetailBean.Data.Record> beans) {

		// The list is kept by reference, so clear() below empties the caller's list too.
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

			convertView = LayoutInflater.from(context).inflate(R.layout.inverst_detail_item, null);
			viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			viewHolder.tv_qishu = (TextView) convertView.findViewById(R.id.tv_qishu);
			viewHolder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.record = list.get(position);
		
		// Calling equals on the literal means a null state falls into the grey branch instead of
		// throwing.
		if("待回款".equals(viewHolder.record.getState())){
			// 设置颜色为红色
			viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.home_red2));
			viewHolder.tv_date.setTextColor(context.getResources().getColor(R.color.home_red2));
			viewHolder.tv_qishu.setTextColor(context.getResources().getColor(R.color.home_red2));
			viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.home_red2));
		}else{
			viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.bottom_gray_light));
			viewHolder.tv_date.setTextColor(context.getResources().getColor(R.color.bottom_gray_light));
			viewHolder.tv_qishu.setTextColor(context.getResources().getColor(R.color.bottom_gray_light));
			viewHolder.tv_money.setTextColor(context.getResources().getColor(R.color.bottom_gray_light));
		}

		viewHolder.tv_state.setText(viewHolder.record.getState());
		viewHolder.tv_date.setText(viewHolder.record.getRecover_time());
		// The period shows as recovered over total, e.g. values 3 and 12 give "3/12".
		viewHolder.tv_qishu.setText(viewHolder.record.getRecover_period()+"/"+viewHolder.record.getBorrow_period());
		viewHolder.tv_money.setText(viewHolder.record.getRecover_account());

		return convertView;
	}
	
	/**
	 * Empties the shared list but does not call notifyDataSetChanged; the caller must do that
	 * before the view reflects it.
	 */
	public void clear(){
		list.clear();
	}

	/**
	 * Keeps the four text views found at inflation and the record last bound to this row.
	 */
	private static class ViewHolder {

		private MyInvestmentDetailBean.Data.Record record;
		private TextView tv_state;// 回款状态
		private TextView tv_date;// 日期
		private TextView tv_qishu;// 期数
		private TextView tv_money;// 回款金额
	}

}
