/*
 * On click, logs the activity's defaultCity, returns it as the "location" extra with RESULT_OK,
 * and finishes the city picker.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.util.Logger;

/**
 * 确认选择的城市
 */
class CityConfirmListener implements View.OnClickListener {
	final CityPickerActivity activity;
	CityConfirmListener(CityPickerActivity activity) {
		this.activity =activity;
	}
	@Override
	public void onClick(View v) {
		Logger.info(this.activity.TAG,this.activity.defaultCity);
		Intent intent = new Intent();
		// Sends whatever defaultCity holds at click time, which CityPickListener updates on each
		// pick.
		intent.putExtra("location", this.activity.defaultCity);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
