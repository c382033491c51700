/*
 * As a Runnable, decides where the welcome screen goes: with a saved user id it logs in, otherwise
 * it opens the start screen.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;

import com.renvifen.cookies.R;
import com.renvifen.cookies.util.PreferenceHelper;

/**
 * 启动页跳转
 */
class SplashNavigator implements Runnable {
	final WelcomeActivity activity;
	SplashNavigator(WelcomeActivity activity) {
		this.activity =activity;
	}
	@Override
	public void run() {
		// 首先判断本地有没有保存用户信息
				if (!"".equals(PreferenceHelper.getInstance().get(this.activity, "key_userid", ""))) {
					this.activity.login();
				} else {
					Intent intent = new Intent(this.activity, StartActivity.class);
					this.activity.startActivity(intent);
					this.activity.finish();
					// The transition override comes right after startActivity and finish, so the
					// zoom animations apply to this screen switch.
					this.activity.overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
				}
	}
}
