/*
 * Handles the verification code reply. Only Success with a non-null bean reaches the status
 * checks, and each known code maps to its own toast. Other codes, and every failed or cancelled
 * request, only log.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

/**
 * Handles the verification code reply. Only status "200" starts the resend countdown.
 */
class RegisterEndCodeCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final RegisterInEndActivity activity;

	RegisterEndCodeCallback(RegisterInEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if (("200").equals(result.status)) {
					activity.showToast("获取验证码成功！！");
					// The countdown starts only after the server confirms the code was sent, so
					// failure codes leave the timer stopped.
					activity.countDownTimer.start();
				} else if (("020101").equals(result.status)) {
					activity.showToast("短信验证码获取失败！！");
				} else if (("020103").equals(result.status)) {
					activity.showToast("该账号已注册！！");
				} else if (("020104").equals(result.status)) {
					activity.showToast("获取验证码失败！");
				}
			}
		} else {
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
