package com.renvifen.cookies.activity;

import android.view.View;
import android.view.View.OnClickListener;

class MessageReloadClickListener implements OnClickListener {
	
	final MessageActivity	activity;
	
	MessageReloadClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showClearDialog();
	}
}
