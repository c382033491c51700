/*
 * Holds its VideoUploadActivity and calls preparePlayback on each tap, adding no checks of its
 * own.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class VideoUploadPlayClickListener implements View.OnClickListener {
	final VideoUploadActivity activity;

	VideoUploadPlayClickListener(VideoUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The play button starts playback preparation, not the upload itself.
		activity.preparePlayback();
	}
}
