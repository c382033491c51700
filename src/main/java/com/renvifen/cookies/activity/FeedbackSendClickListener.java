package com.renvifen.cookies.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FeedbackSendClickListener implements OnClickListener {
	
	final OpinionFeedbackActivity	activity;
	
	FeedbackSendClickListener(OpinionFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitFeedback();
	}
}
