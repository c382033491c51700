/*
 * Closes PictureLookCondenActivity and replaces its exit animation with zoomin/zoomout. The
 * override call must come right after finish to take effect.
 */
package com.renvifen.cookies.activity;

import android.view.View;

import com.renvifen.cookies.R;

class PictureCondenBackListener implements View.OnClickListener {
	final PictureLookCondenActivity activity;

	PictureCondenBackListener(PictureLookCondenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
