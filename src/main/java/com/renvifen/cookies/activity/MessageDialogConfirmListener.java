/*
 * Confirm button handler for the message dialog. The deletion itself is done by
 * MessageActivity.deleteMessages, which is called with no arguments.
 */
package com.renvifen.cookies.activity;

import android.content.DialogInterface;

class MessageDialogConfirmListener implements android.content.DialogInterface.OnClickListener{
	
	final MessageActivity activity;
	
	MessageDialogConfirmListener(MessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		activity.deleteMessages();
	}

}
