/*
 * Lets the user edit a nickname that arrives as the "nickName" intent extra; saving is handled by
 * NickNameSaveClickListener.
 */
package com.renvifen.cookies.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.renvifen.cookies.R;

public class NickNameChangeActivity extends BaseActivity {
	TextView nickNameView;
	EditText nickNameEdit;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_nick_name_change);
	}

	@Override
	protected void initViews() {
		nickNameView = (TextView) findViewById(R.id.tv_nickName_new);
		nickNameEdit = (EditText) findViewById(R.id.et_nickName_new);
	}

	@Override
	protected void initListeners() {
		nickNameView.setOnClickListener(new NickNameSaveClickListener(this));
	}

	@Override
	protected void initData() {
		// The extra is filled by PersonInfoActivity from its current nickname field, so the editor
		// opens with the current value.
		nickNameEdit.setText(getIntent().getStringExtra("nickName"));
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleText.setText("修改昵称");
	}
}
