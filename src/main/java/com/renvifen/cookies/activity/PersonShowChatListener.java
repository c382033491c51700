/*
 * Opens MyCommunictionActivity with the extra key set to "other" and with the shown profile's
 * targetUserId, taken from PersonShowActivity.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

class PersonShowChatListener implements View.OnClickListener {
	final PersonShowActivity activity;

	PersonShowChatListener(PersonShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MyCommunictionActivity.class);
		intent.putExtra("key", "other");
		intent.putExtra("targetUserId", activity.targetUserId);
		activity.startActivity(intent);
	}
}
