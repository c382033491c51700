/*
 * Close button handler for the feedback screen: it finishes OpinionFeedbackActivity without
 * submitting anything that was entered.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackCloseClickListener implements OnClickListener {
	
	final OpinionFeedbackActivity	activity;
	
	FeedbackCloseClickListener(OpinionFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
