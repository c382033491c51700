// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;

/**
 * Unlike the SDK's BaseReq, there is no checkArgs here, so requests go unvalidated.
 */
public abstract class BaseReq {

	public String transaction;

	/** The command type, one of ConstantsAPI.COMMAND_*. */
	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt(ConstantsAPI.EXTRA_REQ_TYPE, getType());
		bundle.putString("wx_req_transaction", transaction);
	}

	public void fromBundle(Bundle bundle) {
		transaction = bundle.getString("wx_req_transaction");
	}
}
