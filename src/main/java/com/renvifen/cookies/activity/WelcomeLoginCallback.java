/*
 * Handles the automatic login response on the welcome screen. On status 200 it stores the profile
 * image, follower and friend counts and the decoded nickname. It then opens the main screen,
 * finishes the welcome screen and loads the personal info. Unlike RegisterLoginCallback, it stores
 * neither the user id nor the password. For either of the two error codes it shows a toast and
 * sends the user to the start screen. Any other status or a null result leaves the welcome screen
 * open, and a failed request is only logged.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.widget.Toast;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class WelcomeLoginCallback implements BaseActivity.ResponseCallback<LoginResult> {
	final WelcomeActivity activity;

	WelcomeLoginCallback(WelcomeActivity activity) {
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
					// A failed decode skips only the nickname; the other keys stay stored and
					// navigation still happens.
					try {
						PreferenceHelper.getInstance().put(activity, "key_nickName",
								URLDecoder.decode(result.nickName, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent(activity, MainActivity.class);
					activity.startActivity(intent);
					activity.finish();
					activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					// This call comes after finish, which only schedules the close, so the
					// activity can still start the request here.
					activity.loadPersonalInfo();
				} else if (result.status.equals("020104")) {
					Toast.makeText(activity, "用户名或者密码错误！", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(activity, StartActivity.class);
					activity.startActivity(intent);
					activity.finish();
					activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				} else if (result.status.equals("020105")) {
					// Both error codes take the same route: a toast, the start screen, and the
					// welcome screen closed behind it.
					Toast.makeText(activity, "用户不存在！", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(activity, StartActivity.class);
					activity.startActivity(intent);
					activity.finish();
					activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
