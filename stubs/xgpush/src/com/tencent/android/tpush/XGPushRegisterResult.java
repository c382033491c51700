// Stand-in for the XG push SDK (com.tencent.android.tpush), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

	private final String token;

	XGPushRegisterResult(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "XGPushRegisterResult [token=" + token + "]";
	}
}
