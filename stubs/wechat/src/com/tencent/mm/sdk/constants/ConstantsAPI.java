// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

	/** Action of the Intent that carries a request to the WeChat app. */
	public static final String ACTION_REQUEST = "com.tencent.mm.sdk.action.REQUEST";
	/** Extras key of the command type a BaseReq writes with toBundle. */
	public static final String EXTRA_REQ_TYPE = "wx_req_type";
	/** Extras key of the command type a BaseResp writes with toBundle. */
	public static final String EXTRA_RESP_TYPE = "wx_resp_type";
	/** Extras keys of the sender, added to a request by IWXAPI.sendReq. */
	public static final String EXTRA_APP_ID = "wx_app_id";
	public static final String EXTRA_APP_PACKAGE = "wx_app_package";

	private ConstantsAPI() {
	}
}
