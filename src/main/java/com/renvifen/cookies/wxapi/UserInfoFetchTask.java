/*
 * A background thread that GETs the user-info URL, parses the reply with WXinfoResultParser, and
 * posts WeChatLoginRunnable to the main thread.
 */
package com.renvifen.cookies.wxapi;

import com.renvifen.cookies.bean.WXinfoResult;
import com.renvifen.cookies.parser.WXinfoResultParser;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.Logger;

/**
 * 获取微信用户信息，然后在主线程用它登录
 */
class UserInfoFetchTask extends Thread {
	final WXEntryActivity activity;
	private final String url;

	UserInfoFetchTask(WXEntryActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			String response = new HttpRequest(activity, url, null, HttpRequest.HttpMethod.get).execute();
			WXinfoResult info = new WXinfoResultParser().parseWXinfoResult(response);
			// Stored before posting, so the runnable can read it from the activity on the main
			// thread.
			activity.nickName = info.nickname;
			activity.runOnUiThread(new WeChatLoginRunnable(this, info));
		} catch (Exception e) {
			Logger.debug(activity.TAG, "获取微信用户信息失败--->" + e);
			// On any failure the activity is finished without logging in.
			activity.finish();
		}
	}
}
