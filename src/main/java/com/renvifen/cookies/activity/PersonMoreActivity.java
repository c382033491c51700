/*
 * Offers follow/unfollow and report actions for another user, whose id and current follow state
 * arrive as intent extras. initData labels the follow button from that state, and payAttention
 * posts the opposite state to the server.
 */
package com.renvifen.cookies.activity;

import android.widget.Button;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.HttpRequest.HttpMethod;
import com.renvifen.cookies.util.PreferenceHelper;

public class PersonMoreActivity extends BaseActivity {
	Button attentionButton;
	Button reportButton;
	Button cancelButton;
	/**
	 * Holds "0" when the user is not followed and "1" when followed, as read from the intent.
	 */
	String following;
	String targetUserId;

	private ResponseCallback<BaseBean> attentionCallback = new FollowCallback(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_person_more);
	}

	@Override
	protected void initViews() {
		attentionButton = (Button) findViewById(R.id.btn_person_more_attention);
		reportButton = (Button) findViewById(R.id.btn_person_more_report);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
	}

	@Override
	protected void initListeners() {
		attentionButton.setOnClickListener(new PersonMoreActionListener(this));
		reportButton.setOnClickListener(new PersonMoreReportListener(this));
		cancelButton.setOnClickListener(new PersonMoreCloseListener(this));
	}

	@Override
	protected void initData() {
		following = getIntent().getStringExtra("following");
		targetUserId = getIntent().getStringExtra("targetUserId");
		// Any value other than "0" or "1", including null, leaves the button with its layout text.
		if ("0".equals(following)) {
			attentionButton.setText("关注");
		} else if ("1".equals(following)) {
			attentionButton.setText("取消关注");
		}
	}

	final void payAttention() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest req = new ApiRequest(this, "coagulate/payAttentionTo.shtml", parser, HttpMethod.post);
		req.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
				.addParam("targetUserId", targetUserId).addParam("friendship", "1".equals(following) ? "0" : "1");
		// This call passes false and no loading text, unlike the other requests in these screens.
		sendRequest(req, false, attentionCallback);
	}
}
