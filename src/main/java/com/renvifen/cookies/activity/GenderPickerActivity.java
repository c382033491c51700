/*
 * Lets the user pick a gender and hands the choice back to the caller. selectedGender starts as
 * the male value. A checked-change listener built around this instance is attached to the male
 * button, and confirm returns whatever selectedGender holds at that moment.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvifen.cookies.R;

public class GenderPickerActivity extends BaseActivity implements
		View.OnClickListener {
	RadioGroup genderGroup;
	RadioButton maleButton;
	RadioButton femaleButton;
	Button confirmButton;
	Button cancelButton;
	
	String selectedGender = "男";

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_gender_picker);
	}

	@Override
	protected void initViews() {
		genderGroup = (RadioGroup) findViewById(R.id.rg_gender);
		maleButton = (RadioButton) findViewById(R.id.rb_male);
		femaleButton = (RadioButton) findViewById(R.id.rb_female);
		confirmButton = (Button) findViewById(R.id.btn_gender_new);
		cancelButton = (Button) findViewById(R.id.btn_gender_cancel);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListeners() {
		maleButton
				.setOnCheckedChangeListener(new GenderCheckedListener(this));
		cancelButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * Confirm returns RESULT_OK with a "gender" extra; cancel finishes without calling setResult,
	 * so the caller receives RESULT_CANCELED.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_gender_new:
			Intent intent = new Intent();
			intent.putExtra("gender",selectedGender);
			setResult(RESULT_OK,intent);
			finish();
			break;
		case R.id.btn_gender_cancel:
			finish();
			break;
		default:
			break;
		}
	}

}
