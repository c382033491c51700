/*
 * First step of password recovery. Tapping the find-password label runs
 * FindPasswordValidateClickListener, and validatePhone posts the entered phone number to
 * validate2.shtml. The reply is parsed as a BaseBean and goes to FindPasswordCodeCallback. The
 * back layout and the hardware back key both close the screen; the back key also plays a zoom exit
 * animation.
 */
package com.renvifen.cookies.activity;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;

public class FindPasswordActivity extends BaseActivity {
	EditText phoneEdit;
	TextView findPasswordText;
	ImageView iconView;
	LinearLayout backLayout;


	/**
	 * Created with the activity so the reply to validatePhone can act on this screen.
	 */
	private ResponseCallback<BaseBean> validateCallback = new FindPasswordCodeCallback(
			FindPasswordActivity.this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_find_password);
	}

	@Override
	protected void initViews() {
		findPasswordText = (TextView) findViewById(R.id.tv_tofindPassword);
		phoneEdit = (EditText) findViewById(R.id.et_phoneNum);
		backLayout = (LinearLayout) findViewById(R.id.ll_back_from_start);
	}

	@Override
	protected void initListeners() {
		findPasswordText
				.setOnClickListener(new FindPasswordValidateClickListener(this));
		backLayout.setOnClickListener(new FindPasswordCloseClickListener(this));
	}

	@Override
	protected void initData() {
	}

	/**
	 * Sends the phone field's text exactly as typed; no local format check is done before the
	 * request.
	 */
	public void validatePhone() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest request = new ApiRequest(FindPasswordActivity.this,
				"validate2.shtml", parser, HttpRequest.HttpMethod.post);
		request.addParam("phoneNum", phoneEdit.getText().toString());
		sendRequest(request, true, validateCallback, "加载中....");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back get the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		finish();
		// Called right after finish so the zoom pair replaces the default exit animation for this
		// close.
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		return false;
	}
}
