/*
 * Click handler that starts or resumes playback by calling start on PlayNetVedioActivity's
 * videoView.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class PlayNetVedioStartListener implements View.OnClickListener {
	final PlayNetVedioActivity activity;

	PlayNetVedioStartListener(PlayNetVedioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.videoView.start();
	}
}
