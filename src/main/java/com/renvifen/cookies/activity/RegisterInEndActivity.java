/*
 * Finishes registration for a phone number passed in the launching intent under "phoneNum". The
 * user enters the received code, a password and a nickname, and register posts them to
 * login/register.shtml. requestVerifyCode re-sends the code for the same number, while login and
 * fetchPersonInfo are package-visible steps that sign in with the new password and then load the
 * profile. Each request's reply goes to its own callback object built around this activity. A
 * CountDownHelper tied to the verify button is created here but is not started in this class.
 */
package com.renvifen.cookies.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.bean.PersonResult;
import com.renvifen.cookies.bean.RegisterResult;
import com.renvifen.cookies.config.Constants;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.parser.LoginDetailParser;
import com.renvifen.cookies.parser.PersonResultParser;
import com.renvifen.cookies.parser.RegisterResultParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.CountDownHelper;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.HttpRequest.HttpMethod;
import com.renvifen.cookies.util.PasswordEncryptor;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterInEndActivity extends BaseActivity{

	TextView registerButton,verifyButton;
	EditText verifyCodeInput,passwordInput,nicknameInput;
	LinearLayout backLayout;
	CountDownHelper countDownTimer;
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_register_in_end);
	}

	@Override
	protected void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ll_back_from_start);
		registerButton = (TextView) findViewById(R.id.tv_register_cookies_in_end);
		verifyCodeInput = (EditText) findViewById(R.id.et_verification);
		passwordInput = (EditText) findViewById(R.id.et_password);
		nicknameInput = (EditText) findViewById(R.id.et_nickname);
		verifyButton = (TextView) findViewById(R.id.tv_verify);
		
		// Built only after verifyButton is found, because the helper is handed that view. 60*1000
		// evaluates to 60000.
		countDownTimer = new CountDownHelper(60*1000, 1000, verifyButton,0,this);
	}

	@Override
	protected void initListeners() {
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
		backLayout.setOnClickListener(new RegisterEndBackClickListener(this));
		verifyButton.setOnClickListener(new RegisterEndCodeClickListener(this));
		
	}

	@Override
	protected void initData() {
	}
	

	public void register() {
		RegisterResultParser parser = new RegisterResultParser();
		// The phone number is read from the intent on every call, so a missing extra makes
		// getStringExtra return null for phoneNum.
		HttpRequest request = new ApiRequest(this, "login/register.shtml",parser,HttpMethod.post);
		try {
			// Arguments are evaluated in order, so the password is encrypted before the nickname
			// is URL-encoded; a nickname such as "a b" is sent as "a+b". UTF-8 is a charset every
			// Java platform must support, so the catch is not expected to run.
			request.addParam("phoneNum", getIntent().getStringExtra("phoneNum"))
			.addParam("verCode", verifyCodeInput.getText().toString())
			.addParam("password", PasswordEncryptor.encrypt(passwordInput.getText().toString()))
			.addParam("nickName", URLEncoder.encode(nicknameInput.getText().toString(),"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendRequest(request, false, registerCallback, "加载中....");
	}
	
	public void requestVerifyCode() {
		
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest request = new ApiRequest(this, "validate.shtml",parser,HttpMethod.post);
		request.addParam("phoneNum", getIntent().getStringExtra("phoneNum"));
		sendRequest(request, false, verifyCodeCallback, "加载中....");
	}
	

	/**
	 * Signs in with the intent's phone number as the account and the password from the field. The
	 * password is encrypted with PasswordEncryptor just as in register, so both calls send the
	 * same value for the same input.
	 */
	final void login() {
		LoginDetailParser parser = new LoginDetailParser();
		HttpRequest request = new ApiRequest(this, "login/login.shtml",parser,HttpMethod.post);
		request.addParam("account", getIntent().getStringExtra("phoneNum"))
               .addParam("device", "Huawei")//设备
              .addParam("deviceToken", deviceToken)
              .addParam("os", Constants.OS_TYPE )//系统对应名称
              .addParam("type", "0")//登陆类型
              .addParam("appVersion", "1.0");//app版本号
              request.addParam("password", PasswordEncryptor.encrypt(passwordInput.getText().toString()));
		sendRequest(request, false, loginCallback, "加载中....");
	}
	
	final void fetchPersonInfo() {
		PersonResultParser parser = new PersonResultParser();
		HttpRequest request = new ApiRequest(this, "login/obtainPersonal.shtml", parser, HttpMethod.post);
		request.addParam("token", "1");
		// Sends the user id saved in preferences under key_userid, falling back to an empty
		// string. It therefore identifies the new user only once something has stored that key.
		request.addParam("uid", (String)PreferenceHelper.getInstance().get(this,"key_userid", ""));
		sendRequest(request, false, personCallback, "加载中....");
	}

	private ResponseCallback<RegisterResult> registerCallback =  new RegisterResultCallback(this) ;
	private ResponseCallback<BaseBean> verifyCodeCallback =  new RegisterEndCodeCallback(this) ;
	private ResponseCallback<LoginResult> loginCallback = new RegisterLoginCallback(this);
	private ResponseCallback<PersonResult> personCallback = new RegisterPersonCallback(this);
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back closes the screen with the zoom transition and consumes the key; every other key
		// goes to the default handler.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	
}
