/*
 * Requests a verification code only when the phone field is not empty; an empty field shows a
 * toast instead of calling sendVerifyCode.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class RegisterCodeClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterCodeClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("".equals(activity.phoneInput.getText().toString())) {
			activity.showToast("手机号码不能为空");
		} else {
			activity.sendVerifyCode();
		}
	}
}
