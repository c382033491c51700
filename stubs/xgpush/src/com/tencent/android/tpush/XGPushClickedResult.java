// Stand-in for the XG push SDK (com.tencent.android.tpush), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.android.tpush;

/**
 * The SDK's class also has getters for title, content and custom content.
 */
public class XGPushClickedResult {

	private final String title;
	private final String content;
	private final long actionType;

	XGPushClickedResult(String title, String content, long actionType) {
		this.title = title;
		this.content = content;
		this.actionType = actionType;
	}

	/** 0 when the notification was opened, 2 when it was cleared. */
	public long getActionType() {
		return actionType;
	}

	@Override
	public String toString() {
		return "XGPushClickedResult [title=" + title + ", content=" + content + ", actionType=" + actionType + "]";
	}
}
