/*
 * Dialog button handler that only dismisses the dialog whose button was clicked, leaving the
 * activity and its state untouched.
 */
package com.renvifen.cookies.activity;

import android.content.DialogInterface;

class DismissDialogListener implements android.content.DialogInterface.OnClickListener{
	
	final MessageActivity activity;

	DismissDialogListener(MessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
