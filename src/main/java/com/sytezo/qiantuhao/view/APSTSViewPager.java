package com.sytezo.qiantuhao.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager the loan-list tab strip drives.
 */
public class APSTSViewPager extends ViewPager {

	public APSTSViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
