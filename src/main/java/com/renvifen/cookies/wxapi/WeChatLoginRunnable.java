package com.renvifen.cookies.wxapi;

import com.renvifen.cookies.bean.WXinfoResult;

/**
 * Runs on the main thread and logs in with the fetched unionid, avatar URL and sex, plus the
 * nickname the fetch task stored on the activity.
 */
class WeChatLoginRunnable implements Runnable {
	
	final UserInfoFetchTask owner;
	private final WXinfoResult userInfo;
	
	WeChatLoginRunnable(UserInfoFetchTask task, WXinfoResult info){
		owner = task;
		userInfo = info;
	}

	@Override
	public void run() {
		owner.activity.loginWithWeChat(userInfo.unionid, userInfo.headimgurl,
				userInfo.sex, owner.activity.nickName);
	}

}
