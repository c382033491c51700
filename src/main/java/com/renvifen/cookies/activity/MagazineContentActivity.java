/*
 * Shows a magazine page in a WebView with JavaScript enabled. The page URL and the item's metadata
 * come from intent extras. Links open inside the WebView, Back steps through its history, and the
 * share button gets a listener built around this instance. A RESULT_OK return for request code 1
 * updates the stored favorite state.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvifen.cookies.R;

public class MagazineContentActivity extends BaseActivity {
	private WebView webView;
	String feedId;
	String magazineUrl;
	String isFavorites;
	String feedTitle;
	String thumbImage;
	String summary;

	/*
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 * 重写Activity中的onKeyDown
	 * 在web-activity中按下"返回键",不退出页面,在page历史中后退一个页面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Loading the URL here and returning true keeps every navigation inside this WebView rather
	 * than handing it to another app.
	 */
	private class MagazineWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_magazine_content);
	}

	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.webView);
		Intent intent = getIntent();
		// The extras are read once here; any extra the caller did not pass is null.
		feedId = intent.getStringExtra("feedid");
		isFavorites = intent.getStringExtra("isFavorites");
		magazineUrl = intent.getStringExtra("magazine");
		feedTitle = intent.getStringExtra("feedTitle");
		thumbImage = intent.getStringExtra("thumImage");
		summary = intent.getStringExtra("summary");
		// 设置在webView中打开url
		webView.setWebViewClient(new MagazineWebViewClient());
		// 设置可以支持支持Javascript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setUseWideViewPort(true);
		webView.loadUrl(magazineUrl);

	}

	@Override
	protected void initListeners() {
		rightButton.setOnClickListener(new MagazineShareClickListener(this));
	}

	@Override
	protected void initData() {
		titleText.setText("杂志");
		leftImage.setImageResource(R.drawable.btn_back_normal);
		rightImage.setImageResource(R.drawable.btn_share_normal);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 1) {
			// This assumes data is non-null whenever the result is RESULT_OK for request code 1.
			isFavorites = data.getStringExtra("isFavorites");
		}
	}

	@Override
	protected void onPause() {
		// Every pause reloads the current page, so any state the page built up since it loaded is
		// lost when the user leaves and returns.
		webView.reload();
		super.onPause();
	}
}
