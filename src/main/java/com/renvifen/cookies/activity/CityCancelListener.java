/*
 * Closes the city picker activity when clicked, without setting any result.
 */
package com.renvifen.cookies.activity;

import android.view.View;

/**
 * 取消
 */
class CityCancelListener implements View.OnClickListener {
	final CityPickerActivity activity;
	CityCancelListener(CityPickerActivity activity) {
		this.activity =activity;
	}
	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
