/*
 * Dismisses the settings dialog when its negative button is pressed, without changing anything;
 * the stored activity is never used.
 */
package com.renvifen.cookies.activity;

import android.content.DialogInterface;

class SettingDialogCancelListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingDialogCancelListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
