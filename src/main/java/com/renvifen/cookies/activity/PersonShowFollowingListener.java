/*
 * Opens PersonMoreActivity for a result, passing the following flag that PersonShowCallback stored
 * and the shown targetUserId.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

class PersonShowFollowingListener implements View.OnClickListener {
	final PersonShowActivity activity;

	PersonShowFollowingListener(PersonShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PersonMoreActivity.class);
		intent.putExtra("following", activity.following);
		intent.putExtra("targetUserId", activity.targetUserId);
		// Request code 1 identifies this launch when PersonShowActivity receives the result.
		activity.startActivityForResult(intent, 1);
	}
}
