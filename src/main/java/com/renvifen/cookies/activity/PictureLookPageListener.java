/*
 * Keeps PictureLookActivity's page counter in step with the pager by showing the current item plus
 * one over the number of paths. For example, the third of five pages shows "3 / 5". Scroll
 * callbacks are ignored.
 */
package com.renvifen.cookies.activity;

import android.support.v4.view.ViewPager;

class PictureLookPageListener implements ViewPager.OnPageChangeListener {
	final PictureLookActivity activity;

	PictureLookPageListener(PictureLookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndicator.setText((activity.pager.getCurrentItem() + 1)
				+ " / " + activity.paths.size());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
