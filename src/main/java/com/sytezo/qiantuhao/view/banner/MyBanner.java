/*
 * Wraps a ViewPager that fills the frame, and setImgData gives it a new ImagePagerAdapter on each
 * call. The listener is kept here as well as in the adapter, so setBannerListener and setImgData
 * may be called in either order and the current adapter still gets it.
 */
package com.sytezo.qiantuhao.view.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Home-page banner: a ViewPager of MyBannerBean images; taps go to the BannerListener.
 */
public class MyBanner extends FrameLayout {
	private ViewPager viewPager;
	private ImagePagerAdapter adapter;
	private ImagePagerAdapter.BannerListener bannerListener;

	public MyBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Replaces the slides; imgData holds MyBannerBean entries. */
	public void setImgData(List<Object> imgData) {
		adapter = new ImagePagerAdapter(getContext(), imgData);
		adapter.setBannerListener(bannerListener);
		viewPager.setAdapter(adapter);
	}

	public void setBannerListener(ImagePagerAdapter.BannerListener bannerListener) {
		this.bannerListener = bannerListener;
		// Before any data has been set there is no adapter; setImgData hands over the stored
		// listener later.
		if (adapter != null) {
			adapter.setBannerListener(bannerListener);
		}
	}
}
