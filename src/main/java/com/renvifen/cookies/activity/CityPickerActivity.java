/*
 * Wraps CityPicker with confirm and cancel buttons. CityPickListener, CityConfirmListener and
 * CityCancelListener each receive this activity, and defaultCity is the one piece of state they
 * share.
 */
package com.renvifen.cookies.activity;

import android.widget.Button;

import com.renvifen.cookies.R;
import com.renvifen.cookies.citypicker.CityPicker;

/**
 * 选择所在城市. Confirm returns RESULT_OK with the extra "location" (e.g. "广东 广州"); cancel
 * returns RESULT_CANCELED.
 */
public class CityPickerActivity extends BaseActivity {
	CityPicker cityPicker;
	Button confirmButton;
	Button cancelButton;

	/** The city confirm returns; CityPickListener updates it on each pick. */
	String defaultCity;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_city_picker);
	}

	@Override
	protected void initViews() {
		cityPicker = (CityPicker) findViewById(R.id.cp_city);
		confirmButton = (Button) findViewById(R.id.btn_city_confirm);
		cancelButton = (Button) findViewById(R.id.btn_city_cancel);
	}

	@Override
	protected void initListeners() {
		// Attached before initData reads getSelectedCity, so defaultCity starts from the picker's
		// opening value.
		cityPicker.setOnCityPickedListener(new CityPickListener(this));
		confirmButton.setOnClickListener(new CityConfirmListener(this));
		cancelButton.setOnClickListener(new CityCancelListener(this));
	}

	@Override
	protected void initData() {
		// Confirming without a change returns the city the picker opens on.
		defaultCity = cityPicker.getSelectedCity();
	}
}
