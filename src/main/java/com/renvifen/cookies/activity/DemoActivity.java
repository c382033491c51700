/*
 * Test login screen. initData builds a POST to login/login.shtml with the account from the first
 * field and fixed device, os and appVersion values. The password from the third field goes through
 * PasswordEncryptor.encrypt before it is sent. LoginParser parses the reply and passes it to
 * DemoLoginCallback. The button's clicks go to DemoClickListener.
 */
package com.renvifen.cookies.activity;

import android.widget.Button;
import android.widget.EditText;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.parser.LoginParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PasswordEncryptor;

public class DemoActivity extends BaseActivity  {
	Button loginButton;
	EditText accountEdit, editText2, passwordEdit,editText4;

	@Override
	protected void initLayout() {
		setContentView(R.layout.demoactivity_main);
	}

	@Override
	protected void initViews() {
		loginButton = (Button) findViewById(R.id.button1);
		accountEdit = (EditText) findViewById(R.id.et01);
		editText2 = (EditText) findViewById(R.id.et02);
		passwordEdit = (EditText) findViewById(R.id.et03);
		editText4 = (EditText) findViewById(R.id.et04);
	}

	@Override
	protected void initListeners() {
		loginButton.setOnClickListener(new DemoClickListener(this));
	}

	/**
	 * Although it is declared after initListeners, this field is set when the object is
	 * constructed, so it is ready before any of these methods run.
	 */
	private ResponseCallback<LoginResult> loginCallback=new DemoLoginCallback(DemoActivity.this);
	@Override
	protected void initData() {
		LoginParser lp = new LoginParser();
		HttpRequest request = new ApiRequest(this,
				"login/login.shtml", lp, HttpRequest.HttpMethod.post);
		// The field texts are read at the moment initData runs, so the request carries whatever
		// the fields hold then.
		request.addParam("account", accountEdit.getText().toString())
				.addParam("device", "Huawei").addParam("os", "android")
				.addParam("appVersion", "1.0")
				.addParam("password", PasswordEncryptor.encrypt(passwordEdit.getText().toString()));

		sendRequest(request, true, loginCallback, "加载中....");

	}
}
