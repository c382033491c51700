package com.renvifen.cookies.activity;

import com.renvifen.cookies.bean.RegisterResult;
import com.renvifen.cookies.util.Logger;

/**
 * Handles the registration reply. A null result or an unlisted status code produces no message.
 */
class RegisterResultCallback implements BaseActivity.ResponseCallback<RegisterResult> {
	final RegisterInEndActivity activity;

	RegisterResultCallback(RegisterInEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(RegisterResult result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if ("200".equals(result.status)) {
					activity.showToast("注册成功！！");
					// On success the screen finishes first, and then login runs through this same
					// activity; the profile is fetched once the login has stored the user id.
					activity.finish();
					activity.login();
				} else if ("020102".equals(result.status)) {
					activity.showToast("验证码错误！！");
				} else if ("020103".equals(result.status)) {
					activity.showToast("该账号已注册！！");
				}
			}
		} else {
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
