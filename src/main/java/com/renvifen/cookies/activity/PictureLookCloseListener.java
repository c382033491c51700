/*
 * Click handler that finishes PictureLookActivity and then replaces its exit transition with the
 * zoomin and zoomout animations.
 */
package com.renvifen.cookies.activity;

import android.view.View;

import com.renvifen.cookies.R;

class PictureLookCloseListener implements View.OnClickListener {
	final PictureLookActivity activity;

	PictureLookCloseListener(PictureLookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
