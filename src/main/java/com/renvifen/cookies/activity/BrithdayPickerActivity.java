/*
 * Shows a DatePicker that starts on today. Its changes go to BirthdayDateListener, and the confirm
 * and cancel buttons to BirthdayConfirmListener and BirthdayCancelListener, each holding this
 * activity.
 */
package com.renvifen.cookies.activity;

import java.util.Calendar;

import android.widget.Button;
import android.widget.DatePicker;

import com.renvifen.cookies.R;

/**
 * 生日选择。确定时以 "brithday" 返回所选日期，格式 "yyyy  M  d"。
 */
public class BrithdayPickerActivity extends BaseActivity {
	DatePicker datePicker;
	Button confirmButton;
	Button cancelButton;

	int year;
	int month;
	int day;
	String birthday;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_brithday_picker);
	}

	@Override
	protected void initViews() {
		datePicker = (DatePicker) findViewById(R.id.dp_brithday);
		confirmButton = (Button) findViewById(R.id.btn_brithday_new);
		cancelButton = (Button) findViewById(R.id.btn_brithday_cancel);
	}

	@Override
	protected void initListeners() {
		confirmButton.setOnClickListener(new BirthdayConfirmListener(this));
		cancelButton.setOnClickListener(new BirthdayCancelListener(this));
	}

	@Override
	protected void initData() {
		Calendar today = Calendar.getInstance();
		BirthdayDateListener dateListener = new BirthdayDateListener(this);
		// Calendar.MONTH and DatePicker both count months from 0, so January is 0 in both and the
		// value passes through unchanged.
		datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH),
				today.get(Calendar.DAY_OF_MONTH), dateListener);
		// init() does not call the listener: record the starting date, so confirming it unchanged
		// returns it.
		dateListener.onDateChanged(datePicker, datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
	}
}
