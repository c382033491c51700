/*
 * Click handler that closes the owning BaseActivity by calling finish on it, whatever view was
 * clicked.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class BaseActivityCloseListener implements View.OnClickListener {
	final BaseActivity activity;

	BaseActivityCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
