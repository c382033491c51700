/*
 * Opens FindPasswordActivity from the login screen without finishing LoginActivity, so going back
 * from password recovery returns to the login screen.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.renvifen.cookies.R;

class FindPasswordClickListener implements OnClickListener {
	
	final LoginActivity	activity;
	
	FindPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,FindPasswordActivity.class);
		activity.startActivity(intent);
		// This call must come after startActivity so that the zoom animations apply to this
		// transition.
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
