/*
 * Click handler that delegates to PasswordVerifyActivity.retrievePassword; the clicked view is not
 * consulted.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class PasswordVerifySubmitListener implements View.OnClickListener {
	final PasswordVerifyActivity activity;

	PasswordVerifySubmitListener(PasswordVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.retrievePassword();
	}
}
