/*
 * Splash screen: initData schedules SplashNavigator on the main thread after a 2000 ms delay.
 * login and loadPersonalInfo build POST requests from values stored through PreferenceHelper and
 * hand their replies to loginCallback and personCallback. Both are package-private, so classes in
 * this package can start them.
 */
package com.renvifen.cookies.activity;

import android.os.Handler;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.bean.PersonResult;
import com.renvifen.cookies.config.AppConfig;
import com.renvifen.cookies.parser.LoginDetailParser;
import com.renvifen.cookies.parser.PersonResultParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;

public class WelcomeActivity extends BaseActivity {
	
	private ResponseCallback<LoginResult> loginCallback = new WelcomeLoginCallback(this);
	private ResponseCallback<PersonResult> personCallback = new WelcomePersonInfoCallback(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_welcome);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initListeners() {
	}

	@Override
	protected void initData() {
		new Handler().postDelayed(new SplashNavigator(this), 2000);
	}

	final void login() {
		LoginDetailParser parser = new LoginDetailParser();
		HttpRequest request = new ApiRequest(this, "login/login.shtml", parser,
				HttpRequest.HttpMethod.post);

		// Missing preferences are sent as empty strings, while key_type falls back to "0".
		request.addParam("account",
				PreferenceHelper.getInstance().getValue(this, "key_account", ""))
				.addParam("device", "Huawei") // 设备
				.addParam("deviceToken", deviceToken) // 设备标识
				.addParam("os", "" + AppConfig.osVersion) // 设备系统版本
				.addParam("type", PreferenceHelper.getInstance().getValue(this, "key_type", "0"))
				.addParam("appVersion", "1.0"); // app版本
		// The password is added only for type "0", which is also the default when no type is
		// stored; other types log in with the account alone.
		if ("0".equals(PreferenceHelper.getInstance().getValue(this, "key_type", "0"))) {
			request.addParam("password", PreferenceHelper
							.getInstance().getValue(this, "key_password", ""));
		}

		sendRequest(request, false, loginCallback, "加载中....");
	}

	final void loadPersonalInfo() {
		PersonResultParser parser = new PersonResultParser();
		HttpRequest request = new ApiRequest(this,
				"login/obtainPersonal.shtml", parser, HttpRequest.HttpMethod.post);

		// token is always "1", and uid is empty if no key_userid is stored.
		request.addParam("token", "1").addParam(
				"uid",
				PreferenceHelper.getInstance().getValue(this, "key_userid",
						""));

		sendRequest(request, false, personCallback, "加载中....");
	}
}
