/*
 * Feeds a fixed nine-cell menu grid from two parallel arrays, itemImgs and itemNames, both indexed
 * by position. Cell 6 gets an extra reward badge. Cell 7 is either a countdown showing the day
 * count or an invisible placeholder, depending on the isShow flag passed to the constructor.
 */
package com.sytezo.qiantuhao.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytezo.qiantuhao.R;

public class MyInfoGridAdatper extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Shared by all getView calls and overwritten on each, so it only refers to the row bound
	 * last.
	 */
	private Holder holder;

	private String hb_new;
	private String jxq_new;
	private int day;
	private boolean isShow;// 是否显示天数

	/**
	 * Must stay the same length as itemNames, since getCount uses itemNames.length while getView
	 * indexes this array with the same position.
	 */
	private int[] itemImgs = new int[] { R.drawable.ic_assets_investment_manager, R.drawable.ic_assets_debts, R.drawable.ic_assets_tqsh,
			R.drawable.ic_assets_my_reward, R.drawable.jiaxiquan, R.drawable.ic_assets_debt_transfer, R.drawable.ic_invite_reward,
			R.drawable.expande_money, R.drawable.ic_assets_kong };
	public String[] itemNames = new String[] { "投资记录", "债权转让", "提前赎回", "红包","加息券", "交易记录", "邀请好友", "", "" };

	private static class Holder {
		ImageView img;
		ImageView jiangli_item_img;
		TextView text;
		ImageView tiyanjin_item_img;
		TextView tvDay;
		TextView tvDays;

	}

	/**
	 * mDay is shown as the countdown number only when isShow is true.
	 */
	public MyInfoGridAdatper(Context context, String mHb, String mJxq, int mDay, boolean isShow) {

		inflater = LayoutInflater.from(context);

		this.hb_new = mHb;
		this.jxq_new = mJxq;
		this.day = mDay;
		this.isShow = isShow;
	}

	@Override
	public int getCount() {
		return itemNames.length;
	}

	@Override
	public Object getItem(int position) {
		return itemNames[position];
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new Holder();

			convertView = inflater.inflate(R.layout.myinfo_item, null);

			holder.img = (ImageView) convertView.findViewById(R.id.myinfo_item_img);
			holder.jiangli_item_img = (ImageView) convertView.findViewById(R.id.jiangli_item_img);
			holder.text = (TextView) convertView.findViewById(R.id.myinfo_item_text);
			// The text size is set to 12sp once at inflation, and recycled views keep it.
			holder.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			holder.tiyanjin_item_img = (ImageView) convertView.findViewById(R.id.tiyanjin_item_img);
			holder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
			holder.tvDays = (TextView) convertView.findViewById(R.id.tv_days);

			convertView.setTag(holder);
		} else {

			holder = (Holder) convertView.getTag();

		}

		holder.img.setImageResource(itemImgs[position]);
		holder.img.setVisibility(View.VISIBLE);
		if (position == 6) {// 邀请好友
			holder.jiangli_item_img.setVisibility(View.VISIBLE);
			holder.jiangli_item_img.setImageResource(R.drawable.ic_invite_reward_jl);
		} else {
			holder.jiangli_item_img.setVisibility(View.GONE);
		}
		 // When isShow is false the main icon is made INVISIBLE rather than GONE, so the empty
		 // cell still keeps its space in the grid.
		 if (position == 7) {// 倒计时
			if (isShow) {
				holder.tiyanjin_item_img.setVisibility(View.VISIBLE);
				holder.tiyanjin_item_img.setImageResource(R.drawable.new_tiyan);
				itemNames[7] = "倒计时";
				holder.tvDay.setText(day + "");
				holder.tvDay.setVisibility(View.VISIBLE);
				holder.tvDays.setVisibility(View.VISIBLE);
			} else {
				holder.img.setVisibility(View.INVISIBLE);
				holder.tiyanjin_item_img.setVisibility(View.GONE);
				holder.tvDay.setVisibility(View.GONE);
				holder.tvDays.setVisibility(View.GONE);
			}
		} else {
			holder.tiyanjin_item_img.setVisibility(View.GONE);
			holder.tvDay.setVisibility(View.GONE);
			holder.tvDays.setVisibility(View.GONE);
			// Each call for another position writes a space into itemNames[7], so getItem(7)
			// returns whatever value the last getView call left there.
			itemNames[7] = " ";
		}

		holder.text.setText(itemNames[position]);
		return convertView;
	}
}
