/*
 * Reports MediaRecorder errors by printing the what and extra codes to standard output; the
 * recording state is not touched here.
 */
package com.renvifen.cookies.activity;

import android.media.MediaRecorder;

class RecordErrorListener implements MediaRecorder.OnErrorListener{
	final RecordActivity activity;

	RecordErrorListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		System.out.println(what +"<-------->"+ extra);
	}
}
