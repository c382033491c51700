/*
 * On click, clears the activity stack and then calls keep for RecordActivity. These are the same
 * first stack steps the upload success path takes.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class VideoUploadRecordClickListener implements View.OnClickListener {
	final VideoUploadActivity activity;

	VideoUploadRecordClickListener(VideoUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activityStack.clear();
		activity.activityStack.keep(RecordActivity.class);
	}
}
