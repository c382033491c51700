/*
 * Handles the login that follows a registration. On status 200 it stores the returned profile
 * fields, the user id and the encrypted form password in preferences, then broadcasts
 * action_login_succ, opens the main screen and asks the activity to fetch the personal profile.
 * Two other status codes each show their own toast. Any other code or a null result does nothing,
 * and a failed request is only logged.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.widget.Toast;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PasswordEncryptor;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class RegisterLoginCallback implements BaseActivity.ResponseCallback<LoginResult> {
	final RegisterInEndActivity activity;

	RegisterLoginCallback(RegisterInEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(LoginResult result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if (result.status.equals("200")) {
					PreferenceHelper.getInstance().put(activity, "key_profileImageUrl", result.profileImaeUrl);
					PreferenceHelper.getInstance().put(activity, "key_followersCount", result.followersCount);
					PreferenceHelper.getInstance().put(activity, "key_friendsCount", result.friendsCount);
					// If decoding fails, only the nickname is skipped; the remaining keys are
					// still stored and navigation continues.
					try {
						PreferenceHelper.getInstance().put(activity, "key_nickName",
								URLDecoder.decode(result.nickName, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					PreferenceHelper.getInstance().put(activity, "key_userid", result.uid);
					// Stores the password from the input after passing it through
					// PasswordEncryptor, not the plain text.
					PreferenceHelper.getInstance().put(activity, "key_password", PasswordEncryptor.encrypt(activity.passwordInput.getText().toString()));
					// The broadcast goes out only after every key above has been written.
					Intent intent = new Intent("action_login_succ");
					activity.sendBroadcast(intent);
					intent = new Intent(activity, MainActivity.class);
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					// Runs after key_userid is written, so the profile fetch starts with the new
					// user id already in preferences.
					activity.fetchPersonInfo();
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
