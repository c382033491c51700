/*
 * Click handler that pauses the activity's videoView; PlayNetVedioStartListener calls start to
 * resume playback.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class PlayNetVedioPauseListener implements View.OnClickListener {
	final PlayNetVedioActivity activity;

	PlayNetVedioPauseListener(PlayNetVedioActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.videoView.pause();
	}
}
