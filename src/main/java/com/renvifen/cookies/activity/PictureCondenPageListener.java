package com.renvifen.cookies.activity;

import android.support.v4.view.ViewPager;

class PictureCondenPageListener implements ViewPager.OnPageChangeListener {
	final PictureLookCondenActivity activity;

	PictureCondenPageListener(PictureLookCondenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndicator.setText((activity.pager.getCurrentItem() + 1)
				+ " / " + activity.paths.size());
		// currentPosition follows the visible page, so delete removes the image on screen rather
		// than the one first opened.
		activity.currentPosition = activity.pager.getCurrentItem();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
