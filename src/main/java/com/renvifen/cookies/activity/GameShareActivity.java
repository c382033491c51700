/*
 * Drives a share screen for a game activity that also offers a favorite button. The favorite state
 * arrives as an intent extra and decides the icon and label shown. The favorite button's listener
 * is built around this instance. collect posts a favorite request of type 3 for the intent's
 * activity id and reports to collectCallback.
 */
package com.renvifen.cookies.activity;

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

public class GameShareActivity extends BaseActivity {
	ImageView backButton;
	LinearLayout reportLayout;
	ImageView favoriteButton;
	TextView favoriteText;

	/**
	 * The "0" default is overwritten in initViews by the intent extra, which is null if the caller
	 * did not pass one.
	 */
	String isFavorites = "0";
	private BaseActivity.ResponseCallback<BaseBean> collectCallback = new GameShareCallback(
			this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_conden_share);
	}

	@Override
	protected void initViews() {
		isFavorites = getIntent().getStringExtra("isFavorites");
		backButton = (ImageView) findViewById(R.id.iv_conden_back_share);
		reportLayout = (LinearLayout) findViewById(R.id.ll_conden_share_body_item_1_2);
		favoriteButton = (ImageView) findViewById(R.id.iv_conden_share_body_item_1_1);
		favoriteText = (TextView) findViewById(R.id.tv_conden_share_body_item_1_1);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(new GameShareCloseClickListener(this));
		favoriteButton.setOnClickListener(new GameShareCollectClickListener(this));
	}

	@Override
	protected void initData() {
		// The report item is hidden on every load, whatever the favorite state is.
		reportLayout.setVisibility(View.GONE);
		// Only the exact string "1" counts as favorited; null or any other value shows the
		// unfavorited icon and label.
		if ("1".equals(isFavorites)) {
			favoriteButton.setImageResource(R.drawable.selector_share_btm_liked);
			favoriteText.setText("已收藏");
		} else {
			favoriteButton.setImageResource(R.drawable.selector_share_btm_like);
			favoriteText.setText("收藏");
		}
	}

	/**
	 * Reads the user id from preferences and the target id from the intent on each call; the user
	 * id is empty if none is stored.
	 */
	final void collect() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest request = new ApiRequest(this,
				"login/collectionContent.shtml", parser, HttpRequest.HttpMethod.post);
		request.addParam("token", "1")
				.addParam("uid",
						PreferenceHelper.getInstance().getValue(this,
								"key_userid", ""))
				.addParam("favoritesType", "3")
				.addParam("targetId",
						getIntent().getStringExtra("activityId"));
		sendRequest(request, false, collectCallback, "加载中....");
	}

}
