/*
 * Edit screen for the personal signature. It fills the edit field from the "desc" extra and titles
 * the bar "个性签名". A "保存" label in the right title slot hands saving to DescSaveClickListener.
 */
package com.renvifen.cookies.activity;

import android.widget.EditText;

import com.renvifen.cookies.R;

public class DescChangeActivity extends BaseActivity {
	EditText descEdit;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_desc_change);
	}

	@Override
	protected void initViews() {
		descEdit = (EditText) findViewById(R.id.et_desc_new);
	}

	@Override
	protected void initListeners() {
		// titleRightText is inherited from BaseActivity; its text is set in initData.
		titleRightText.setOnClickListener(new DescSaveClickListener(this));
	}

	@Override
	protected void initData() {
		descEdit.setText(getIntent().getStringExtra("desc"));

		titleText.setText("个性签名");
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleRightText.setText("保存");
	}
}
