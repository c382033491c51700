// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * This interface has fewer methods than the SDK's IWXAPI: there is no openWXApp, unregisterApp or
 * getWXAppSupportAPI.
 */
public interface IWXAPI {

	/** Records the app id that goes with every request. */
	void registerApp(String appId);

	/** Whether the WeChat app (package com.tencent.mm) is installed. */
	boolean isWXAppInstalled();

	/**
	 * Starts the WeChat app with the request written into the Intent's extras;
	 * false when the app is not installed or does not take the Intent.
	 */
	boolean sendReq(BaseReq req);

	/**
	 * Reads a request or a response that toBundle wrote into the Intent's extras and
	 * passes it to handler.onReq or handler.onResp; false when the extras hold neither.
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
