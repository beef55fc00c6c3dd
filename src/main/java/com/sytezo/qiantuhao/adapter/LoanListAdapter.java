/*
 * Binds each bid in a list to a row of a loan list, reusing inflated rows through a ViewHolder
 * cached in the view's tag. getView sets the name, rate, period and minimum amount as given. It
 * also turns the bid's reward value into a percent label, maps the funding scale to a wheel angle,
 * and then picks one of two colour and visibility sets by status. Each view touched in one status
 * branch is set again in the other, because a recycled row keeps whatever the previous bid left on
 * it.
 */
package com.sytezo.qiantuhao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytezo.qiantuhao.R;
import com.sytezo.qiantuhao.bean.BidsBean;
import com.sytezo.qiantuhao.view.ProgressWheel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LoanListAdapter extends BaseAdapter {

	/**
	 * Set from the constructor by reference, so changes the caller makes to its list show here
	 * once the adapter is told the data changed.
	 */
	private List<BidsBean.BidBean> list;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Written on every getView call, so it only ever holds the status of the row bound last.
	 */
	private String status;

	public LoanListAdapter(Context mContext, ArrayList<BidsBean.BidBean> beans) {

		this.context = mContext;
		this.list = beans;

		inflater = LayoutInflater.from(context);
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

		// A row is inflated only when there is no view to recycle; its child lookups are stored in
		// the tag so later rebinds skip findViewById.
		if (convertView == null) {

			viewHolder = new ViewHolder();

			convertView = inflater.inflate(R.layout.loan_list_adapter_item, null);

			viewHolder.name = (TextView) convertView.findViewById(R.id.loan_list_item_name_textview);
			viewHolder.iconNew = (ImageView) convertView.findViewById(R.id.loan_list_item_icon);
			viewHolder.income = (TextView) convertView.findViewById(R.id.loan_list_item_income);
			viewHolder.limit = (TextView) convertView.findViewById(R.id.loan_list_item_limit);
			viewHolder.investment = (TextView) convertView.findViewById(R.id.loan_list_item_investment);
			viewHolder.tip = (TextView) convertView.findViewById(R.id.loan_list_item_tip);

			viewHolder.name1 = (TextView) convertView.findViewById(R.id.list_loan_item_name1);
			viewHolder.name2 = (TextView) convertView.findViewById(R.id.list_loan_item_name2);
			viewHolder.name3 = (TextView) convertView.findViewById(R.id.list_loan_item_name3);
			viewHolder.name4 = (TextView) convertView.findViewById(R.id.list_loan_item_name4);
			viewHolder.name5 = (TextView) convertView.findViewById(R.id.list_loan_item_name5);
			viewHolder.name6 = (TextView) convertView.findViewById(R.id.list_loan_item_name6);

			viewHolder.tv_jiangli_vel = (TextView) convertView.findViewById(R.id.tv_jiangli_vel);
			viewHolder.tv_jiangli_nh = (TextView) convertView.findViewById(R.id.tv_jiangli_nh);

			viewHolder.progressWheel = (ProgressWheel) convertView.findViewById(R.id.loan_list_item_tendering_progress);
			viewHolder.tv_status = (TextView) convertView.findViewById(R.id.loan_list_item_state_textview);
			viewHolder.progressWheel1 = (ProgressWheel) convertView.findViewById(R.id.loan_list_item_tendering_progress1);
			viewHolder.iconSoldOut = (ImageView) convertView.findViewById(R.id.iv_yishouqin);//已售罄按钮
			viewHolder.iconRandom = (ImageView) convertView.findViewById(R.id.iv_random_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.bid = list.get(position);

		viewHolder.name.setText(viewHolder.bid.getName());

		// An isxs value of "16" shows the new icon and a classify value of "200" below shows
		// iconRandom; both are hidden otherwise, so a recycled row drops them.
		if (viewHolder.bid.getIsxs().equals("16")) {
			viewHolder.iconNew.setVisibility(View.VISIBLE);
			viewHolder.iconNew.setBackgroundResource(R.drawable.xin);
		} else {
			viewHolder.iconNew.setVisibility(View.GONE);
		}

		if (viewHolder.bid.getClassify().equals("200")) {
			viewHolder.iconRandom.setBackgroundResource(R.drawable.icon_suicunsuoqu);
			viewHolder.iconRandom.setVisibility(View.VISIBLE);
		} else {
			viewHolder.iconRandom.setVisibility(View.GONE);
		}

		// Integer.valueOf throws NumberFormatException if getDays is not a whole number; a
		// positive value labels the period in days (天), zero or a negative value in months (个月).
		int days = Integer.valueOf(viewHolder.bid.getDays());

		if (days > 0) {
			viewHolder.name5.setText("天");
		}else{
			viewHolder.name5.setText("个月");
		}
		
		viewHolder.income.setText(viewHolder.bid.getBorrow_apr());
		viewHolder.limit.setText(viewHolder.bid.getBorrow_period());
		viewHolder.investment.setText(viewHolder.bid.getTender_account_min());
		// A null, "0" or empty reward hides both reward labels; otherwise the value is multiplied
		// by 100 and shown as "+x%", so "0.015" gives 1.5 and then "+1.5%".
		if(viewHolder.bid.getJiangli().getS()==null||viewHolder.bid.getJiangli().getS().equals("0")||viewHolder.bid.getJiangli().getS().equals("")){
			viewHolder.tv_jiangli_vel.setVisibility(View.GONE);
			viewHolder.tv_jiangli_nh.setVisibility(View.GONE);
		}else {		
			double f = Double.parseDouble(viewHolder.bid.getJiangli().getS())*100;
			String str  = f+"";
			if(str.contains(".")){
				// Strings over seven characters, e.g. 1.2345678, are rounded half-up to two places
				// and become 1.23; a final ".0", as 7.000000000000001 leaves, is then cut.
				if(str.length()>7){
					BigDecimal   bd=new BigDecimal(f);
					f= bd.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
					str = f+"";
					String lastChar = str.substring(str.length()-1, str.length());
					if("0".equals(lastChar)){
						str = str.substring(0, str.length()-2);
					}
				}
				// Keeps at most two digits after the point by cutting, not rounding, so "1.256"
				// becomes "1.25"; "1.5" has length 3, under the limit index + 3 = 4, and stays as
				// is.
				int index = str.indexOf(".");
				int last = index + 3;
				if(str.length() > last){
					str = str.substring(0, index+3);	
				}
			}
			viewHolder.tv_jiangli_vel.setVisibility(View.VISIBLE);
			viewHolder.tv_jiangli_nh.setVisibility(View.VISIBLE);
			viewHolder.tv_jiangli_vel.setText("+"+str+"%");		
		}
		
		String scale=viewHolder.bid.getBorrow_account_scale();//进度条进度
		if(viewHolder.bid.getBorrow_account_scale()!=null){//如果进度不为空，取小数点前面的值
			if(viewHolder.bid.getBorrow_account_scale().contains(".")){
				scale=viewHolder.bid.getBorrow_account_scale().substring(0, viewHolder.bid.getBorrow_account_scale().indexOf("."));				
			}
		}		
        // The percent becomes a wheel angle: a scale of "45.67" was cut to "45" above, giving 45 /
        // 100 * 360 = 162, and 100 gives 360; a null or non-numeric scale makes parseDouble throw.
        int degrees = (int) Math.round(Double.parseDouble(scale) / 100 * 360);  
        status = viewHolder.bid.getStatus();
		// Status "3" hides the progress wheel, shows iconSoldOut and greys every text view; the
		// random icon's background turns grey but its visibility stays as chosen above.
		if (status.equals("3")) {
			viewHolder.progressWheel.setVisibility(View.GONE);
			viewHolder.iconSoldOut.setVisibility(View.VISIBLE);
			viewHolder.iconRandom.setBackgroundResource(R.drawable.icon_suicunsuoqu_hui);
			
			viewHolder.name.setTextColor(Color.parseColor("#9b9b9b"));//产品名称
			viewHolder.name1.setTextColor(Color.parseColor("#9b9b9b"));
			viewHolder.name2.setTextColor(Color.parseColor("#9b9b9b"));
			viewHolder.name3.setTextColor(Color.parseColor("#9b9b9b"));
			viewHolder.name4.setTextColor(Color.parseColor("#9b9b9b"));
			viewHolder.name5.setTextColor(Color.parseColor("#9b9b9b"));
			viewHolder.name6.setTextColor(Color.parseColor("#9b9b9b"));
			
			viewHolder.income.setTextColor(Color.parseColor("#9b9b9b"));//收益率
			viewHolder.limit.setTextColor(Color.parseColor("#9b9b9b"));//期限值
			viewHolder.investment.setTextColor(Color.parseColor("#9b9b9b"));//起投值
			viewHolder.tv_jiangli_nh.setTextColor(Color.parseColor("#9b9b9b"));// 年化
			viewHolder.tv_jiangli_vel.setTextColor(Color.parseColor("#9b9b9b"));// 利率

		} else {
			// Any other status hides the sold-out icon, the second wheel and the status text, and
			// shows the main wheel with the angle computed above.
			viewHolder.iconSoldOut.setVisibility(View.GONE);
			viewHolder.progressWheel1.setVisibility(View.GONE);
			viewHolder.tv_status.setVisibility(View.GONE);
			viewHolder.progressWheel.setVisibility(View.VISIBLE);
			viewHolder.progressWheel.resetCount();
			viewHolder.progressWheel.setProgress(degrees);			
			viewHolder.progressWheel.incrementProgress();
			
			
			// These colours restore the normal palette on each view the grey branch changed, so a
			// recycled row that last showed a status "3" bid does not stay grey.
			viewHolder.name.setTextColor(Color.parseColor("#4a416f"));//产品名称
			viewHolder.name1.setTextColor(Color.parseColor("#585858"));
			viewHolder.name2.setTextColor(Color.parseColor("#585858"));
			viewHolder.name3.setTextColor(Color.parseColor("#585858"));
			viewHolder.name4.setTextColor(Color.parseColor("#fb415b"));
			viewHolder.name5.setTextColor(Color.parseColor("#3e3a39"));
			viewHolder.name6.setTextColor(Color.parseColor("#3e3a39"));
			
			viewHolder.income.setTextColor(Color.parseColor("#fb415b"));//收益率
			viewHolder.limit.setTextColor(Color.parseColor("#3e3a39"));//期限值
			viewHolder.investment.setTextColor(Color.parseColor("#3e3a39"));//起投值
			viewHolder.tv_jiangli_nh.setTextColor(Color.parseColor("#585858"));// 年化
			viewHolder.tv_jiangli_vel.setTextColor(Color.parseColor("#fb4158"));// 利率
		}

		return convertView;
	}

	/**
	 * Caches the child views of one row plus the bid currently bound to it; it is stored with
	 * setTag at inflation and fetched with getTag on reuse.
	 */
	static class ViewHolder {
		private TextView name;
		private TextView name1;
		private TextView name2;
		private TextView name3;
		private TextView name4;
		private TextView name5;
		private TextView name6;
		private TextView tip;
		private TextView income;
		private TextView limit;
		private TextView investment;
		private TextView tv_jiangli_vel;// 利率
		private TextView tv_status;
		private TextView tv_jiangli_nh;
		private ImageView iconNew;
		private ImageView iconRandom;
		private ImageView iconSoldOut;
		private ProgressWheel progressWheel;
		private ProgressWheel progressWheel1;
		private BidsBean.BidBean bid;
	}

}
