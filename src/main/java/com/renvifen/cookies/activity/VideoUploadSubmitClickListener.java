package com.renvifen.cookies.activity;

import android.view.View;

class VideoUploadSubmitClickListener implements View.OnClickListener {
	final VideoUploadActivity activity;

	VideoUploadSubmitClickListener(VideoUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The submit button starts playback preparation, not the upload itself.
		activity.preparePlayback();
	}
}
