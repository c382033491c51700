// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

import com.tencent.mm.sdk.constants.ConstantsAPI;

public abstract class BaseResp {

	/**
	 * The SDK also names ERR_COMM -1, ERR_SENT_FAILED -3 and ERR_UNSUPPORT -5.
	 */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	/** The command type, one of ConstantsAPI.COMMAND_*. */
	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt(ConstantsAPI.EXTRA_RESP_TYPE, getType());
		bundle.putInt("wx_resp_errcode", errCode);
	}

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt("wx_resp_errcode");
	}
}
