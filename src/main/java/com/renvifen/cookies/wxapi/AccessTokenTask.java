/*
 * A background thread that GETs the token URL, reads access_token and openid from the JSON reply,
 * and passes them to requestUserInfo.
 */
package com.renvifen.cookies.wxapi;

import org.json.JSONObject;

import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.Logger;

/**
 * 用授权code换取access_token和openid，再获取用户信息
 */
class AccessTokenTask extends Thread {
	final WXEntryActivity activity;
	private final String url;

	AccessTokenTask(WXEntryActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			String response = new HttpRequest(activity, url, null, HttpRequest.HttpMethod.get).execute();
			JSONObject json = new JSONObject(response);
			activity.requestUserInfo(json.getString("access_token"), json.getString("openid"));
		} catch (Exception e) {
			Logger.debug(activity.TAG, "获取access_token失败--->" + e);
			// Any failure, whether network, HTTP status or a missing field, finishes the activity.
			activity.finish();
		}
	}
}
