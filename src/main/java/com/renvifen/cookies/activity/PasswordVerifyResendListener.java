/*
 * Click handler that delegates to PasswordVerifyActivity.validatePhone and does not check which
 * view was clicked.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class PasswordVerifyResendListener implements View.OnClickListener {
	final PasswordVerifyActivity activity;

	PasswordVerifyResendListener(PasswordVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validatePhone();
	}
}
