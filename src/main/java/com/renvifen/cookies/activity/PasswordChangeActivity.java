/*
 * Changes the logged-in user's password. The old and new passwords are passed through
 * PasswordEncryptor before they are posted with the stored user id. A tap on the confirm button
 * reaches submitChange through PasswordChangeClickListener, and the server reply goes to
 * PasswordChangeCallback.
 */
package com.renvifen.cookies.activity;

import android.widget.Button;
import android.widget.EditText;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.HttpRequest.HttpMethod;
import com.renvifen.cookies.util.PasswordEncryptor;
import com.renvifen.cookies.util.PreferenceHelper;

public class PasswordChangeActivity extends BaseActivity {
	Button confirmButton;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText newPasswordAgainEdit;

	private ResponseCallback<BaseBean> changeCallback = new PasswordChangeCallback(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_password_change_new);
	}

	@Override
	protected void initViews() {
		confirmButton = (Button) findViewById(R.id.btn_password_change);
		oldPasswordEdit = (EditText) findViewById(R.id.et_password_old);
		newPasswordEdit = (EditText) findViewById(R.id.et_password_new);
		newPasswordAgainEdit = (EditText) findViewById(R.id.et_password_new_again);
	}

	@Override
	protected void initListeners() {
		confirmButton.setOnClickListener(new PasswordChangeClickListener(this));
	}

	/**
	 * The request is built from the field values at the moment of the call, so any checks on the
	 * inputs must happen before this is called.
	 */
	final void submitChange() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest req = new ApiRequest(this, "login/modifyPassword.shtml", parser, HttpMethod.post);
		// oldPassword and newPassword are both run through PasswordEncryptor.encrypt, so the
		// server receives the same transform for both values.
		req.addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
				.addParam("token", "1")
				.addParam("oldPassword", PasswordEncryptor.encrypt(oldPasswordEdit.getText().toString()))
				.addParam("newPassword", PasswordEncryptor.encrypt(newPasswordEdit.getText().toString()));
		sendRequest(req, true, changeCallback, "加载中....");
	}

	@Override
	protected void initData() {
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleText.setText("修改密码");
	}
}
