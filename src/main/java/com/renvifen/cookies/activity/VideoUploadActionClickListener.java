/*
 * When its view is clicked, starts the video upload through the activity's uploadVideo.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class VideoUploadActionClickListener implements View.OnClickListener {
	final VideoUploadActivity activity;

	VideoUploadActionClickListener(VideoUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.uploadVideo();
	}
}
