/*
 * Turns a list of investment beans into keyed row maps and passes them to the parent adapter,
 * rebuilding every row on each notifyDataSetChanged call. The private constructor hands one row
 * list to the parent and also keeps it here. Clearing and refilling that list therefore changes
 * what the parent reads.
 */
package com.sytezo.qiantuhao.adapter;

import android.content.Context;

import com.sytezo.qiantuhao.bean.MyInvestmentNew2Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
 * 待回款页面 适配器: the rows of MyInvestmentOneAdapter, built from recover_list tenders.
 */
public class MyInvestmentTwoAdapter extends MyInvestmentOneAdapter {

	private List<MyInvestmentNew2Bean.Invesment> beans;
	private ArrayList<HashMap<String, Object>> rows;

	public MyInvestmentTwoAdapter(Context mContext, ArrayList<MyInvestmentNew2Bean.Invesment> beans) {
		// Rows start empty and are filled only by notifyDataSetChanged, so the parent holds an
		// empty list until the first call.
		this(mContext, beans, new ArrayList<HashMap<String, Object>>());
	}

	private MyInvestmentTwoAdapter(Context mContext, ArrayList<MyInvestmentNew2Bean.Invesment> beans,
			ArrayList<HashMap<String, Object>> rows) {
		super(mContext, rows);
		this.beans = beans;
		this.rows = rows;
	}

	/** Rebuilds the rows from the caller's list, which it changes before each call. */
	@Override
	public void notifyDataSetChanged() {
		rows.clear();
		for (MyInvestmentNew2Bean.Invesment bean : beans) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("tb_bid", bean.getBid());
			map.put("tb_tender_id", bean.getTender_id());
			map.put("tb_name", bean.getName());
			map.put("tb_borrow_apr", bean.getBorrow_apr());
			map.put("tb_account", bean.getAccount());
			// Period label is borrow_period followed by 天 when days parses above zero, else 个月.
			// For example, period 30 with days 1 gives "30天", and with days 0 gives "30个月". A
			// non-numeric days throws NumberFormatException.
			map.put("tb_time_h", bean.getBorrow_period() + (Integer.valueOf(bean.getDays()) > 0 ? "天" : "个月"));
			map.put("tb_endtime", bean.getAddtime());
			map.put("tb_recover_account", bean.getRecover_account());
			// These rows always carry an empty tb_btype.
			map.put("tb_btype", "");
			rows.add(map);
		}
		// Called only after the rows are rebuilt, so the parent is notified with the new list.
		super.notifyDataSetChanged();
	}
}
