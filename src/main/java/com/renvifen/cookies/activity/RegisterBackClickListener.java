/*
 * On a back click, closes the first registration screen and plays the zoom transition, which is
 * set right after finish so it applies to this exit.
 */
package com.renvifen.cookies.activity;

import android.view.View;

import com.renvifen.cookies.R;

class RegisterBackClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterBackClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
