// Stand-in for the XG push SDK (com.tencent.android.tpush), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

public final class XGPushConfig {

	static boolean debug;

	private XGPushConfig() {
	}

	/** Logs registrations and received broadcasts when on. */
	public static void enableDebug(Context context, boolean debug) {
		XGPushConfig.debug = debug;
	}

	/** The token of the last registration, "" before one. */
	public static String getToken(Context context) {
		return preferences(context).getString("token", "");
	}

	static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
	}
}
