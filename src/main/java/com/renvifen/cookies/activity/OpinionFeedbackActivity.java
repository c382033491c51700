/*
 * Collects feedback text and posts it to the server with the stored user id; both the submit
 * button and the title's right text trigger the same submission.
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
import com.renvifen.cookies.util.PreferenceHelper;

/**
 *意见反馈
 */
public class OpinionFeedbackActivity extends BaseActivity {
	Button submitButton;
	EditText feedbackEdit;
	private ResponseCallback<BaseBean> submitCallback = new FeedbackSubmitCallback(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_opinion_feedback);
	}

	@Override
	protected void initViews() {
		submitButton = (Button) findViewById(R.id.btn_opinion_feedback);
		feedbackEdit = (EditText) findViewById(R.id.et_opinion_feedback);
	}

	@Override
	protected void initListeners() {
		// The title's left area gets a close listener.
		titleLeftLayout.setOnClickListener(new FeedbackCloseClickListener(this));
		submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
		// A second listener instance is used for the title text, so either control calls
		// submitFeedback.
		titleRightText.setOnClickListener(new FeedbackSubmitClickListener(this));
	}

	@Override
	protected void initData() {
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleText.setText("意见反馈");
		titleRightText.setText("提交");
	}

	final void submitFeedback() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest req = new ApiRequest(this, "login/opinionFeedback.shtml", parser, HttpMethod.post);
		// The text is sent exactly as typed; the version, device, OS and network fields are fixed
		// strings and are not read from the device.
		req.addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
				.addParam("token", "1").addParam("textContent", feedbackEdit.getText().toString()).addParam("appVersion", "1.0")
				.addParam("device", "Huawei").addParam("systemOS", "android").addParam("network", "wifi");
		// The result, success or failure, goes to submitCallback.
		sendRequest(req, true, submitCallback, "加载中....");
	}
}
