/*
 * Invite-friends screen with two entries. onCreate creates a WeChat IWXAPI and registers the app
 * id with it. The first entry's clicks go to FriendsInviteClickListener and the second's to
 * WeChatShareClickListener, each of which holds this activity.
 */
package com.renvifen.cookies.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.renvifen.cookies.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class FriendsInviteActivity extends BaseActivity {

	RelativeLayout wechatLayout, momentsLayout;

	/**
	 * Holds the WeChat API handle created in onCreate.
	 */
	IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// wxApi is assigned only after super.onCreate returns, so it is still null during that
		// call.
		super.onCreate(savedInstanceState);
		// 1、创建IWXAPI并注册到微信

		wxApi=WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// Registers the same id that was passed to createWXAPI.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_friends_invite);
	}

	@Override
	protected void initViews() {
		// The entries reuse the item ids of the style layout, ll_conden_style_item_1 and _2.
		wechatLayout = (RelativeLayout) findViewById(R.id.ll_conden_style_item_1);
		momentsLayout = (RelativeLayout) findViewById(R.id.ll_conden_style_item_2);
	}

	@Override
	protected void initListeners() {
		wechatLayout.setOnClickListener(new FriendsInviteClickListener(this));
		momentsLayout.setOnClickListener(new WeChatShareClickListener(this));

	}

	@Override
	protected void initData() {

		// Uses the btn_back_normal3x image for the back icon, not btn_back_normal as the other
		// screens do.
		leftImage.setImageResource(R.drawable.btn_back_normal3x);
		titleText.setText("邀请好友");
	}

}
