/*
 * Closes PictureLookActivity's popup on click and then clears the field. It requires popupWindow
 * to be non-null when clicked.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
	final PictureLookActivity activity;

	PopupDismissClickListener(PictureLookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.popupWindow = null;
	}
}
