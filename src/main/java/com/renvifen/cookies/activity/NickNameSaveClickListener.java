/*
 * Returns the edited nick name to the calling activity as the "nickName" extra with RESULT_OK and
 * closes the editor. The text is passed on as typed, even when it is empty.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class NickNameSaveClickListener implements OnClickListener {
	
	final NickNameChangeActivity	activity;
	
	NickNameSaveClickListener(NickNameChangeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("nickName", activity.nickNameEdit.getText().toString());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
