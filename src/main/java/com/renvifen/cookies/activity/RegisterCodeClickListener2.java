package com.renvifen.cookies.activity;

import android.view.View;

class RegisterCodeClickListener2 implements View.OnClickListener {
	final RegisterInEndActivity activity;

	RegisterCodeClickListener2(RegisterInEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Request building is left to the activity; this only forwards the tap.
		activity.requestVerifyCode();
	}
}
