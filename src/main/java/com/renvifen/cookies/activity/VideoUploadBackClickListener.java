/*
 * Closes the upload screen on click, without the zoom transition the register screens use.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class VideoUploadBackClickListener implements View.OnClickListener {
	final VideoUploadActivity activity;

	VideoUploadBackClickListener(VideoUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
