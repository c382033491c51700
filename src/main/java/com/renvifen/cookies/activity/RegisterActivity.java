/*
 * Shows the first registration screen: a phone-number field plus register, back and service-info
 * views, each wired to a listener object built around this activity. sendVerifyCode posts the
 * typed number to validate.shtml and hands the parsed BaseBean to RegisterCodeCallback.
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
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.HttpRequest.HttpMethod;

public class RegisterActivity extends BaseActivity{

	TextView registerView,companyInfoView;
	EditText phoneInput;
	LinearLayout backLayout;
	@Override
	protected void initLayout() {
		setContentView(R.layout.registeractivity_main);
	}

	@Override
	protected void initViews() {
		backLayout = (LinearLayout) findViewById(R.id.ll_back_from_start);
		registerView = (TextView) findViewById(R.id.tv_register_cookies);
		phoneInput = (EditText) findViewById(R.id.et_phoneNum);
		companyInfoView = (TextView) findViewById(R.id.tv_info_company);
	}

	@Override
	protected void initListeners() {
		registerView.setOnClickListener(new RegisterCodeClickListener(this));
		backLayout.setOnClickListener(new RegisterBackClickListener(this));
		companyInfoView.setOnClickListener(new RegisterServiceClickListener(this));
	}

	@Override
	protected void initData() {
		
	}
	
	/**
	 * Sends the phone field's text exactly as typed, with no format check here, so an empty field
	 * posts an empty phoneNum.
	 */
	public void sendVerifyCode() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest request = new ApiRequest(this, "validate.shtml",parser,HttpMethod.post);
		request.addParam("phoneNum", phoneInput.getText().toString());
		sendRequest(request, true, validateCallback, "加载中....");
	}
	
	/**
	 * This is a field initializer, so the callback already exists before any request can be sent.
	 */
	private ResponseCallback<BaseBean> validateCallback =  new RegisterCodeCallback(this) ;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back closes this screen with the zoom transition and returns false, so the key event is
		// reported as not consumed. Other keys go to the default handling.
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		return false;
	}
}
