/*
 * Handles the login response on the start screen. Status 200 opens the main screen, clears the
 * activity stack and plays the zoom transition, while two other codes each show their own toast.
 * Unlike the register and welcome logins, nothing from the result is stored in preferences here. A
 * null result does nothing, and a failed request is only logged.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.widget.Toast;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.util.Logger;

class StartLoginCallback implements BaseActivity.ResponseCallback<LoginResult> {
	final StartActivity activity;

	StartLoginCallback(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(LoginResult result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if (result.status.equals("200")) {
					Intent intent = new Intent(activity, MainActivity.class);
					activity.startActivity(intent);
					activity.activityStack.clear();
					activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				} else if (result.status.equals("020104")) {
					Toast.makeText(activity, "用户名或者密码错误！", Toast.LENGTH_SHORT).show();
				} else if (result.status.equals("020105")) {
					Toast.makeText(activity, "用户不存在！", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
