/*
 * Offers share targets and a favorite toggle for a magazine item. The layout step creates a WeChat
 * API handle, registers it and keeps it in wxApi. initData asks the server whether the magazine
 * named by the intent's feedid is favorited and reports to favoritesCallback. collectMagazine
 * posts a favorite request of type 1 for the same id through collectCallback. Grid item clicks go
 * to a listener built around this instance.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.widget.GridView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.ShareTargetAdapter;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.bean.MagazineFavoriteResult;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.parser.MagazineFavoriteParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MagazineShareActivity extends BaseActivity {
	GridView shareGrid;
	ShareTargetAdapter shareAdapter;


    IWXAPI wxApi;

	/**
	 * Replaced in initViews by the isFavorites extra, which is null if the caller did not pass
	 * one.
	 */
	String isFavorites = "0";
	private BaseActivity.ResponseCallback<MagazineFavoriteResult> favoritesCallback = new MagazineFavoriteCallback(
			this);
	private BaseActivity.ResponseCallback<BaseBean> collectCallback = new FavoriteToggleCallback(
			this);


	/**
	 * It is public and takes a single View, the shape Android needs for a handler named in a
	 * layout's onClick attribute; it closes the screen with the zoom transition.
	 */
	public void backShare(View view) {
		finish();
		overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_magazine_share);
	    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
	    wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	@Override
	protected void initViews() {
		isFavorites = getIntent().getStringExtra("isFavorites");
		shareGrid = (GridView) findViewById(R.id.gv_share);
	}

	@Override
	protected void initListeners() {
		shareGrid.setOnItemClickListener(new ShareItemClickListener(this));
	}


	@Override
	protected void initData() {
		loadFavoriteState();
	}


	private void loadFavoriteState() {
		MagazineFavoriteParser parser = new MagazineFavoriteParser();
		HttpRequest request = new ApiRequest(this, "magazine/isfavoritesM.shtml", parser,
				HttpRequest.HttpMethod.get);
		// The magazine id is sent as "mid" here and as "targetId" in collectMagazine; both values
		// come from the feedid extra.
		request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
				.addParam("mid", getIntent().getStringExtra("feedid"));
		sendRequest(request, true, favoritesCallback, "加载中....");
	}

	final void collectMagazine() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest request = new ApiRequest(this, "login/collectionContent.shtml", parser,
				HttpRequest.HttpMethod.post);
		request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
				.addParam("favoritesType", "1")
				.addParam("targetId", getIntent().getStringExtra("feedid"));
		sendRequest(request, true, collectCallback, "加载中....");
	}
}
