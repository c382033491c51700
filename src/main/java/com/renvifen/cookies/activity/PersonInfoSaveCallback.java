/*
 * Handles the server's reply to saving the profile from PersonInfoActivity. On status 200 it shows
 * a toast and copies the returned profile fields into PreferenceHelper under key_* names. It then
 * broadcasts action_profileImaeUrl_succ and finishes the activity. Any other status, a null result
 * or a failed request only logs or does nothing.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;

import com.renvifen.cookies.bean.UserInfoBean;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class PersonInfoSaveCallback implements BaseActivity.ResponseCallback<UserInfoBean> {

	final PersonInfoActivity activity;

	PersonInfoSaveCallback(PersonInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(UserInfoBean result,
			BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if (result.status.equals("200")) {// 保存成功
					activity.showToast("保存成功！");
					// 保存用户信息
					PreferenceHelper
							.getInstance()
							.put(activity.getApplicationContext(), "key_desc",
									result.desc);
					// The nickname arrives URL-encoded and is stored decoded. If decoding throws,
					// that one key is skipped and the remaining fields are still saved.
					try {
						PreferenceHelper
								.getInstance()
								.put(activity.getApplicationContext(),
										"key_nickName",
										URLDecoder.decode(result.nickName,
												"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// Every field except the nickname is stored exactly as received, without
					// decoding.
					PreferenceHelper
							.getInstance()
							.put(activity.getApplicationContext(),
									"key_location", result.location);
					PreferenceHelper.getInstance().put(
							activity.getApplicationContext(),
							"key_profileImageUrl", result.profileImaeUrl);
					PreferenceHelper
							.getInstance()
							.put(activity.getApplicationContext(),
									"key_brithday", result.brithday);
					PreferenceHelper.getInstance().put(
							activity.getApplicationContext(), "key_account",
							result.account);
					PreferenceHelper.getInstance().put(
							activity.getApplicationContext(), "key_gender",
							result.gender);
					// 发送广播
					activity.sendBroadcast(new Intent(
							"action_profileImaeUrl_succ"));
					// Finishing comes last, after all the preferences are written and the
					// broadcast is sent.
					activity.finish();
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			// A non-200 status falls through silently, and a transport failure is only logged.
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}

}
