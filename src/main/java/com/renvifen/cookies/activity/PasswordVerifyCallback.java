/*
 * Handles the password change reply, run on the main thread through BaseActivity.deliver. Only a
 * Success status with a non-null bean is examined. Network errors, parse errors and cancels are
 * only logged, so the user sees no message for them.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

/**
 * Handles the password-change reply; status codes other than "200" and "020102" show nothing.
 */
class PasswordVerifyCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final PasswordVerifyActivity activity;

	PasswordVerifyCallback(PasswordVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if ("200".equals(result.status)) {
					activity.showToast("修改密码成功！");
					// Both this screen and FindPasswordActivity are closed, so the user does not
					// land back in the find-password flow.
					activity.activityStack.finishCurrent();
					// finishActivity matches the exact class, so only FindPasswordActivity screens
					// themselves close.
					activity.activityStack.finishActivity(FindPasswordActivity.class);
					// Set right after the finish calls, so the closing uses the zoom animations.
					activity.overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
				} else if ("020102".equals(result.status)) {
					activity.showToast("验证码错误！！");
				}
			}
		} else {
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
