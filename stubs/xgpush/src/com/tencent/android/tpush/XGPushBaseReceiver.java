// Stand-in for the XG push SDK (com.tencent.android.tpush), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Turns the push broadcasts (action ACTION_PUSH_MESSAGE, sent to the app's package, with the
 * event in EXTRA_TYPE) into calls of the on... methods.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";

	/** The event: one of the TYPE_ values. */
	public static final String EXTRA_TYPE = "type";
	/** int, 0 for success; with TYPE_REGISTER, TYPE_UNREGISTER, TYPE_SET_TAG, TYPE_DELETE_TAG. */
	public static final String EXTRA_ERROR_CODE = "errorCode";
	/** String; with TYPE_REGISTER. */
	public static final String EXTRA_TOKEN = "token";
	/** String; with TYPE_TEXT_MESSAGE, TYPE_NOTIFICATION_SHOWED, TYPE_NOTIFICATION_CLICKED. */
	public static final String EXTRA_TITLE = "title";
	/** String; with TYPE_TEXT_MESSAGE, TYPE_NOTIFICATION_SHOWED, TYPE_NOTIFICATION_CLICKED. */
	public static final String EXTRA_CONTENT = "content";
	/** long, 0 opened or 2 cleared; with TYPE_NOTIFICATION_CLICKED. */
	public static final String EXTRA_ACTION_TYPE = "actionType";
	/** String; with TYPE_SET_TAG, TYPE_DELETE_TAG. */
	public static final String EXTRA_TAG_NAME = "tagName";

	public static final String TYPE_REGISTER = "register";
	public static final String TYPE_UNREGISTER = "unregister";
	/** A push from the server: EXTRA_TITLE and EXTRA_CONTENT. */
	public static final String TYPE_TEXT_MESSAGE = "text";
	public static final String TYPE_NOTIFICATION_SHOWED = "showed";
	public static final String TYPE_NOTIFICATION_CLICKED = "clicked";
	public static final String TYPE_SET_TAG = "setTag";
	public static final String TYPE_DELETE_TAG = "deleteTag";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
			return;
		}
		String type = intent.getStringExtra(EXTRA_TYPE);
		if (XGPushConfig.debug) {
			Log.d("XGPushBaseReceiver", "received " + type);
		}
		int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
		String title = intent.getStringExtra(EXTRA_TITLE);
		String content = intent.getStringExtra(EXTRA_CONTENT);
		String tagName = intent.getStringExtra(EXTRA_TAG_NAME);
		if (TYPE_REGISTER.equals(type)) {
			onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
		} else if (TYPE_UNREGISTER.equals(type)) {
			onUnregisterResult(context, errorCode);
		} else if (TYPE_TEXT_MESSAGE.equals(type)) {
			// Custom content is dropped here. The SDK's XGPushTextMessage also offers
			// getCustomContent, which this one cannot carry.
			onTextMessage(context, new XGPushTextMessage(title, content));
		} else if (TYPE_NOTIFICATION_SHOWED.equals(type)) {
			// Likewise, the SDK's showed and clicked results carry custom content, which is lost
			// here.
			onNotifactionShowedResult(context, new XGPushShowedResult(title, content));
		} else if (TYPE_NOTIFICATION_CLICKED.equals(type)) {
			onNotifactionClickedResult(context,
					new XGPushClickedResult(title, content, intent.getLongExtra(EXTRA_ACTION_TYPE, 0L)));
		} else if (TYPE_SET_TAG.equals(type)) {
			onSetTagResult(context, errorCode, tagName);
		} else if (TYPE_DELETE_TAG.equals(type)) {
			onDeleteTagResult(context, errorCode, tagName);
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);
}
