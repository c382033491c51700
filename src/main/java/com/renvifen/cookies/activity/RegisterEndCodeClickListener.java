/*
 * Holds its RegisterInEndActivity and calls requestVerifyCode on each tap, so repeated taps send
 * repeated requests.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class RegisterEndCodeClickListener implements View.OnClickListener {
	final RegisterInEndActivity activity;

	RegisterEndCodeClickListener(RegisterInEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Request building is left to the activity; this only forwards the tap.
		activity.requestVerifyCode();
	}
}
