package com.renvifen.cookies.activity;

import com.renvifen.cookies.bean.PersonResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

/**
 * Copies the personal profile fields into preferences, one key each, when the reply status is
 * "200".
 */
class RegisterPersonCallback implements BaseActivity.ResponseCallback<PersonResult> {
	final RegisterInEndActivity activity;

	RegisterPersonCallback(RegisterInEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(PersonResult mPersonResult, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (mPersonResult != null) {
				Logger.debug(activity.TAG, mPersonResult.toString());
				if (mPersonResult.status.equals("200")) {
					PreferenceHelper.getInstance().put(activity, "key_phonenum", mPersonResult.phoneNum);
					PreferenceHelper.getInstance().put(activity, "key_desc", mPersonResult.desc);
					PreferenceHelper.getInstance().put(activity, "key_account", mPersonResult.account);
					PreferenceHelper.getInstance().put(activity, "key_location", mPersonResult.location);
					PreferenceHelper.getInstance().put(activity, "key_gender", mPersonResult.gender);
					// The key spelling "key_brithday" must match exactly wherever this value is
					// read back.
					PreferenceHelper.getInstance().put(activity, "key_brithday", mPersonResult.brithday);
				} else if (mPersonResult.status.equals("020111")) {
					activity.showToast("获取个人信息失败！！");
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
