/*
 * Shows the report rules page in a WebView, loaded from ReportNotes.html appended directly to
 * AppConfig.getServerUrl(). It also sets a back icon and a title on the shared title bar.
 */
package com.renvifen.cookies.activity;

import android.webkit.WebView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.config.AppConfig;

public class ReportExplainActivity extends BaseActivity{

	private WebView webView;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_report_explain);
	}

	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.webView);
	}	

	@Override
	protected void initListeners() {}

	@Override
	protected void initData() {
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleText.setText("举报说明");
		webView.loadUrl(AppConfig.getServerUrl() + "ReportNotes.html");
	}
}
