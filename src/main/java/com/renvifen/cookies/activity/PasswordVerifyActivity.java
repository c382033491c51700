/*
 * Resets a password for the phone number passed in as the "phoneNum" intent extra. validatePhone
 * asks the server to send a verification code, and retrievePassword posts that code together with
 * the encrypted new password. A CountDownHelper is tied to the code button, and the back key
 * closes the screen with a zoom transition.
 */
package com.renvifen.cookies.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.CountDownHelper;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.HttpRequest.HttpMethod;
import com.renvifen.cookies.util.PasswordEncryptor;

/**
 * 密码校验
 */
public class PasswordVerifyActivity extends BaseActivity {

	EditText codeEdit;
	EditText passwordEdit;
	TextView confirmInfoView;
	TextView codeButton;
	LinearLayout backLayout;
	CountDownHelper countDownTimer;

	private ResponseCallback<BaseBean> verifyCallback = new PasswordVerifyCallback(this);
	private ResponseCallback<BaseBean> validateCallback = new SendCodeCallback(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_password_verify);
	}

	@Override
	protected void initViews() {
		codeEdit = (EditText) findViewById(R.id.et_code_verify);
		passwordEdit = (EditText) findViewById(R.id.et_password_new);
		confirmInfoView = (TextView) findViewById(R.id.tv_confirm_info);
		codeButton = (TextView) findViewById(R.id.tv_code_verify);
		backLayout = (LinearLayout) findViewById(R.id.ll_back_from_start);
		// 60000 ms in total with 1000 ms ticks, i.e. 60 one-second ticks, driving codeButton.
		countDownTimer = new CountDownHelper(60000L, 1000L, codeButton, 0, PasswordVerifyActivity.this);
	}

	@Override
	protected void initListeners() {
		confirmInfoView.setOnClickListener(new PasswordVerifySubmitListener(this));
		codeButton.setOnClickListener(new PasswordVerifyResendListener(this));
		backLayout.setOnClickListener(new PasswordVerifyCloseListener(this));
	}

	@Override
	protected void initData() {
	}

	final void retrievePassword() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest req = new ApiRequest(this, "login/retrievePassword.shtml", parser, HttpMethod.post);
		// The phone number comes from the intent each time, so this screen depends on the caller
		// supplying "phoneNum".
		req.addParam("phoneNum", getIntent().getStringExtra("phoneNum"))
				.addParam("verCode", codeEdit.getText().toString())
				.addParam("password", PasswordEncryptor.encrypt(passwordEdit.getText().toString()));
		sendRequest(req, true, verifyCallback, "加载中....");
	}

	public void validatePhone() {
		BaseBeanParser parser = new BaseBeanParser();
		// This path has no "login/" prefix, unlike the other requests, and it sends only the phone
		// number.
		HttpRequest req = new ApiRequest(this, "validate2.shtml", parser, HttpMethod.post);
		req.addParam("phoneNum", getIntent().getStringExtra("phoneNum"));
		sendRequest(req, true, validateCallback, "加载中....");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key except back goes through the normal handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		finish();
		// The zoom animations replace the default exit transition and must be set right after
		// finish() to apply to it.
		overridePendingTransition(R.anim.zoomin,R.anim.zoomout);
		return false;
	}
}
