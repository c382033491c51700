/*
 * Checks the final registration form in this order: verification code, password, nickname. It
 * shows a toast for the first empty field and calls register only when all three have text.
 * Whitespace counts as text.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
	final RegisterInEndActivity activity;

	RegisterSubmitClickListener(RegisterInEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("".equals(activity.verifyCodeInput.getText().toString())) {
			activity.showToast("验证码不能为空");
		} else if ("".equals(activity.passwordInput.getText().toString())) {
			activity.showToast("密码不能为空");
		} else if ("".equals(activity.nicknameInput.getText().toString())) {
			activity.showToast("用户名不能为空");
		} else {
			activity.register();
		}
	}
}
