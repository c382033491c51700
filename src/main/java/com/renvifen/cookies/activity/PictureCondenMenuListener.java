/*
 * Opens a new ConfirmDialog at the bottom centre of the container view and wires its buttons to
 * imageClickListener. It keeps the dialog in confirmDialog so that PictureCondenDeleteListener can
 * dismiss it.
 */
package com.renvifen.cookies.activity;

import android.view.Gravity;
import android.view.View;

import com.renvifen.cookies.R;
import com.renvifen.cookies.widget.ConfirmDialog;

class PictureCondenMenuListener implements View.OnClickListener {
	final PictureLookCondenActivity activity;

	PictureCondenMenuListener(PictureLookCondenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog = new ConfirmDialog(activity, activity.imageClickListener);
		activity.confirmDialog.showAtLocation(
				(View) activity.findViewById(R.id.container),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
