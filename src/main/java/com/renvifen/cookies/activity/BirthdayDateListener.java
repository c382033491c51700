/*
 * Copies each DatePicker change into the birthday picker's date fields and its birthday text.
 */
package com.renvifen.cookies.activity;

import android.widget.DatePicker;

/**
 * 日期变化时记录所选日期
 */
class BirthdayDateListener implements DatePicker.OnDateChangedListener {
	final BrithdayPickerActivity activity;
	BirthdayDateListener(BrithdayPickerActivity activity) {
		this.activity =activity;
	}
	@Override
	public void onDateChanged(DatePicker picker, int year, int month, int day) {
		activity.year=year;
		activity.month=month;
		activity.day=day;
		// DatePicker months start at 0, so 1990, 4, 7 gives "1990  5  7", with the parts joined by
		// two spaces.
		activity.birthday=new StringBuilder(String.valueOf(year)).append("  ").append(month + 1).append("  ").append(day).toString();
	}
}
