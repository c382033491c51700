// Stand-in for the XG push SDK (com.tencent.android.tpush), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public final class XGPushManager {

	private XGPushManager() {
	}

	/**
	 * Registers the device: keeps the token (made at the first registration) and sends the
	 * register result to the app's receiver as an XGPushBaseReceiver.ACTION_PUSH_MESSAGE broadcast.
	 */
	public static void registerPush(Context context) {
		String token = XGPushConfig.getToken(context);
		if (token.length() == 0) {
			// The token here is a random UUID made on the device with no network call, unlike the
			// XG SDK, where the push server issues it.
			token = UUID.randomUUID().toString().replace("-", "");
			XGPushConfig.preferences(context).edit().putString("token", token).apply();
		}
		if (XGPushConfig.debug) {
			Log.d("XGPushManager", "registered, token " + token);
		}
		Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_REGISTER);
		intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0);
		intent.putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token);
		context.sendBroadcast(intent);
	}
}
