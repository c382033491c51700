/*
 * When a dialog using this listener is cancelled, sets the activity's cancelled flag for its own
 * code to read later.
 */
package com.renvifen.cookies.activity;

import android.content.DialogInterface;

class BaseCancelListener implements DialogInterface.OnCancelListener {
	final BaseActivity activity;

	BaseCancelListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.cancelled = true;
	}
}
