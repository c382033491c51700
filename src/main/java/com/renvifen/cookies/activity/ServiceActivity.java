/*
 * Shows the bundled fuwu.html asset in a WebView and keeps every link inside that view. The back
 * key steps through the page history before it leaves the screen.
 */
package com.renvifen.cookies.activity;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.renvifen.cookies.R;

public class ServiceActivity extends BaseActivity {

	private WebView webView;
	private LinearLayout backLayout;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_service);
	}

	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.webView);
		backLayout = (LinearLayout) findViewById(R.id.ll_back_from_start);
		webView.setWebViewClient(new UrlOverrideClient());
		webView.loadUrl("file:///android_asset/fuwu.html");
		}

	private class UrlOverrideClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		
	}

	@Override
	protected void initListeners() {
		backLayout.setOnClickListener(new ServiceBackClickListener(this));
	}

	@Override
	protected void initData() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back walks the WebView history while there is any; at the first page it falls through to
		// the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
		
	}
}
