package com.sytezo.qiantuhao.adapter;

import android.content.Context;

import com.sytezo.qiantuhao.bean.MyInvestmentNew2Bean;

import java.util.ArrayList;

/*
 * 已回款页面 适配器: the same rows as the repaying tab.
 */
public class MyInvestmentThreeAdapter extends MyInvestmentTwoAdapter {

	public MyInvestmentThreeAdapter(Context mContext, ArrayList<MyInvestmentNew2Bean.Invesment> beans) {
		super(mContext, beans);
	}
}
