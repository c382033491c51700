/*
 * Forwards each tap to MessageActivity.showClearDialog; the listener holds only the activity and
 * adds no checks of its own.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MessageClearClickListener implements OnClickListener {
	
	final MessageActivity	activity;
	
	MessageClearClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showClearDialog();
	}
}
