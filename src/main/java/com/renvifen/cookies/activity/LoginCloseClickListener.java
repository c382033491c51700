/*
 * Closes the login screen without logging in. The override that follows finish gives the exit the
 * same zoom animation the other screens use.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.renvifen.cookies.R;

class LoginCloseClickListener implements OnClickListener {
	
	final LoginActivity	activity;
	
	LoginCloseClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
