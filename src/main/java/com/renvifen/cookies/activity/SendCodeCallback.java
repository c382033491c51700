/*
 * Handles the reply to PasswordVerifyActivity's code request. Status 200 shows a toast and starts
 * the activity's countDownTimer, 020101 shows a failure toast, and transport failures are only
 * logged.
 */
package com.renvifen.cookies.activity;

import android.widget.Toast;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class SendCodeCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final PasswordVerifyActivity activity;

	SendCodeCallback(PasswordVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if ("200".equals(result.status)) {
					Toast.makeText(activity, "获取验证码成功！", Toast.LENGTH_SHORT)
							.show();
					// The countdown starts only after the server reports status 200, so a failed
					// request never starts it.
					activity.countDownTimer.start();
				} else if ("020101".equals(result.status)) {
					Toast.makeText(activity, "短信验证码获取失败！！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else {
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
