// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

final class WXApi implements IWXAPI {

	private static final String WECHAT_PACKAGE = "com.tencent.mm";

	private final Context context;
	private String appId;

	WXApi(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	@Override
	public void registerApp(String appId) {
		// This only records the id. The SDK's registerApp also announces the app to WeChat and
		// returns whether that worked.
		this.appId = appId;
	}

	@Override
	public boolean isWXAppInstalled() {
		try {
			context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean sendReq(BaseReq req) {
		if (!isWXAppInstalled()) {
			return false;
		}
		Bundle extras = new Bundle();
		// Unlike the SDK's sendReq, no checkArgs runs first, so an invalid request is sent or
		// throws instead of giving false.
		req.toBundle(extras);
		Intent intent = new Intent(ConstantsAPI.ACTION_REQUEST);
		intent.setPackage(WECHAT_PACKAGE);
		intent.putExtras(extras);
		intent.putExtra(ConstantsAPI.EXTRA_APP_ID, appId);
		intent.putExtra(ConstantsAPI.EXTRA_APP_PACKAGE, context.getPackageName());
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	@Override
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			return false;
		}
		if (extras.containsKey(ConstantsAPI.EXTRA_RESP_TYPE)) {
			BaseResp resp = newResp(extras.getInt(ConstantsAPI.EXTRA_RESP_TYPE));
			if (resp == null) {
				return false;
			}
			resp.fromBundle(extras);
			handler.onResp(resp);
			return true;
		}
		if (extras.containsKey(ConstantsAPI.EXTRA_REQ_TYPE)) {
			BaseReq req = newReq(extras.getInt(ConstantsAPI.EXTRA_REQ_TYPE));
			if (req == null) {
				return false;
			}
			req.fromBundle(extras);
			handler.onReq(req);
			return true;
		}
		return false;
	}

	private static BaseResp newResp(int type) {
		switch (type) {
		case ConstantsAPI.COMMAND_SENDAUTH:
			return new SendAuth.Resp();
		case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
			return new SendMessageToWX.Resp();
		default:
			return null;
		}
	}

	private static BaseReq newReq(int type) {
		switch (type) {
		case ConstantsAPI.COMMAND_SENDAUTH:
			return new SendAuth.Req();
		case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
			return new SendMessageToWX.Req();
		default:
			return null;
		}
	}
}
