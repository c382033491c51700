/*
 * On any touch, closes the image popup if one is showing and clears the reference. Returning false
 * leaves the touch to the view's normal handling.
 */
package com.renvifen.cookies.activity;

import android.view.MotionEvent;
import android.view.View;

class PictureLookDismissTouchListener implements View.OnTouchListener {
	final PictureLookActivity activity;

	PictureLookDismissTouchListener(PictureLookActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			activity.popupWindow = null;
		}
		return false;
	}
}
