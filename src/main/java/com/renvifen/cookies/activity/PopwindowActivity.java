/*
 * Shows the activity_popwindow layout and nothing else: onCreate only defers to BaseActivity, and
 * the view, listener and data hooks are empty.
 */
package com.renvifen.cookies.activity;

import android.os.Bundle;

import com.renvifen.cookies.R;

public class PopwindowActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_popwindow);
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	protected void initListeners() {
		
	}

	@Override
	protected void initData() {
		
	}

}
