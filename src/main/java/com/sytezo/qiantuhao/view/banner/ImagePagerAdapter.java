/*
 * Pager adapter that builds a new FIT_XY ImageView for each requested position and fills it from
 * the item's image URL through the Universal Image Loader singleton. destroyItem removes the view
 * again. The page object returned is the view itself, which is what isViewFromObject compares
 * against.
 */
package com.sytezo.qiantuhao.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One ImageView per MyBannerBean, loaded from its image URL; a tap reports the position and the
 * list to the BannerListener.
 */
public class ImagePagerAdapter extends PagerAdapter {

	public interface BannerListener {
		void click(int position, List<Object> imageList);
	}

	private Context context;
	private List<Object> imageList;
	private BannerListener bannerListener;

	public ImagePagerAdapter(Context context, List<Object> imageList) {
		this.context = context;
		this.imageList = imageList;
	}

	public void setBannerListener(BannerListener bannerListener) {
		this.bannerListener = bannerListener;
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// Each list entry must be a MyBannerBean; any other type throws ClassCastException here.
		ImageLoader.getInstance().displayImage(((MyBannerBean) imageList.get(position)).getImageurl(), imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener field is read at tap time, so a listener set after the page was
				// built still gets the tap; with none set, the tap does nothing.
				if (bannerListener != null) {
					// The position is captured when the page is built and passed with the whole
					// list.
					bannerListener.click(position, imageList);
				}
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
