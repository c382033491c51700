/*
 * Login button handler that passes control to LoginActivity.requestLogin and reads no input
 * itself.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.view.View.OnClickListener;

class LoginClickListener implements OnClickListener {
	
	final LoginActivity	activity;
	
	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestLogin();
	}
}
