/*
 * On every touch, stops the pager's parent from intercepting the gesture and refreshes the "n /
 * total" counter from the paths count. Returning false lets the touched view still handle the
 * event.
 */
package com.renvifen.cookies.activity;

import android.view.MotionEvent;
import android.view.View;

class PictureCondenTouchListener implements View.OnTouchListener {
	final PictureLookCondenActivity activity;

	PictureCondenTouchListener(PictureLookCondenActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.pager.getParent().requestDisallowInterceptTouchEvent(true);
		activity.pageIndicator.setText((activity.pager.getCurrentItem() + 1)
				+ " / " + activity.paths.size());
		return false;
	}
}
