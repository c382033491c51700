/*
 * Share panel for one posted item. It reads the "isFavorites" flag and the owner's "uid" from the
 * launching intent and draws the favourite icon and label from them. It hides the report entry
 * when the owner is the logged-in user. Clicks go to separate listener classes that each hold this
 * activity. sendCollectRequest posts a collect request for the "tweetId" extra, and the parsed
 * BaseBean reaches FavoriteResultCallback.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;

public class CondenShareActivity extends BaseActivity {
	ImageView backButton, favoriteIcon, reportIcon;
	TextView favoriteText, reportText;
	LinearLayout reportLayout;
	/**
	 * Overwritten in initViews by the "isFavorites" extra, which becomes null when the extra is
	 * absent.
	 */
	String favoriteFlag = "0";
	/**
	 * Overwritten by the "uid" extra; initData calls equals on it, so that extra must be present.
	 */
	private String userId = "0";

	/**
	 * Built once when the activity is constructed and reused for every collect request sent from
	 * this screen.
	 */
	private ResponseCallback<BaseBean> responseCallback = new FavoriteResultCallback(
			this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_conden_share);
	}

	@Override
	protected void initViews() {
		Intent i = getIntent();
		favoriteFlag = i.getStringExtra("isFavorites");
		userId = i.getStringExtra("uid");

		backButton = (ImageView) findViewById(R.id.iv_conden_back_share);
		favoriteIcon = (ImageView) findViewById(R.id.iv_conden_share_body_item_1_1);
		reportIcon = (ImageView) findViewById(R.id.iv_conden_share_body_item_1_2);
		favoriteText = (TextView) findViewById(R.id.tv_conden_share_body_item_1_1);
		reportText = (TextView) findViewById(R.id.tv_conden_share_body_item_1_2);
		reportLayout = (LinearLayout) findViewById(R.id.ll_conden_share_body_item_1_2);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new ShareCloseListener(this));
		favoriteIcon.setOnClickListener(new CondenShareCollectClickListener(this));
		reportIcon.setOnClickListener(new ReportClickListener(this));
	}

	@Override
	protected void initData() {
		// Only the exact string "1" counts as favourited; "0", null or any other value shows the
		// plain icon and the "收藏" label.
		if ("1".equals(favoriteFlag)) {
			favoriteIcon.setImageResource(R.drawable.selector_share_btm_liked);
			favoriteText.setText("已收藏");
		} else {
			favoriteIcon.setImageResource(R.drawable.selector_share_btm_like);
			favoriteText.setText("收藏");
		}

		// Compares the owner id with the stored "key_userid" (default ""), so a viewer looking at
		// their own item gets no report option.
		if (userId.equals(PreferenceHelper.getInstance().get(
				this, "key_userid", ""))) {
			reportLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a POST to login/collectionContent.shtml with the stored user id and the intent's
	 * "tweetId" as targetId, plus the fixed token and favoritesType values shown.
	 */
	final void sendCollectRequest() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest request = new ApiRequest(this,
				"login/collectionContent.shtml", parser,
				HttpRequest.HttpMethod.post);
		request.addParam("token", "1")
				.addParam(
						"uid",
						(String) PreferenceHelper.getInstance().get(this, "key_userid", ""))
				.addParam("favoritesType", "2")
				.addParam("targetId", getIntent().getStringExtra("tweetId"));
		// The parsed reply is handed to responseCallback, which updates the screen after the call.
		sendRequest(request, false, this.responseCallback, "加载中....");
	}
}
