/*
 * Handles the logout response. On status 200 it shows a toast and sets RESULT_OK, clears all
 * stored preferences, opens the start screen and clears the activity stack. Any other status or a
 * null result does nothing, and a failed request is only logged.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;
import android.content.Intent;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

class SettingLogoutCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final SettingActivity activity;

	SettingLogoutCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if ((result.status).equals("200")) {
					activity.showToast("登出成功！");
					activity.setResult(Activity.RESULT_OK);
					PreferenceHelper.clear(activity);
					Intent intent = new Intent(activity, StartActivity.class);
					activity.startActivity(intent);
					activity.activityStack.clear();
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
