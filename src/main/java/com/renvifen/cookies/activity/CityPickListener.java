/*
 * On each pick, copies the city picker's current selection into the activity's defaultCity,
 * ignoring the callback's result flag and ids.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.citypicker.CityPicker;

/**
 * 城市选择变化时记录所选城市
 */
class CityPickListener  implements CityPicker.CityPickedListener {
	final CityPickerActivity activity;
	CityPickListener(CityPickerActivity activity) {
		this.activity =activity;
	}
	@Override
	public void onCityPicked(boolean result, String provinceId,
			String cityId, String districtId, String villageId) {
		this.activity.defaultCity=this.activity.cityPicker.getSelectedCity();
	}
}
