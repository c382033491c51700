package com.renvifen.cookies.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 确定
 */
class BirthdayConfirmListener implements View.OnClickListener {
	final BrithdayPickerActivity activity;
	BirthdayConfirmListener(BrithdayPickerActivity activity) {
		this.activity =activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Returns the activity's current birthday text under the extra key "brithday".
		intent.putExtra("brithday", this.activity.birthday);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
