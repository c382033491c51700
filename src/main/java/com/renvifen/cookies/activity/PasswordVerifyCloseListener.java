/*
 * Closes PasswordVerifyActivity on click and then sets the zoomin/zoomout exit animation. The
 * override must follow finish to apply to this exit.
 */
package com.renvifen.cookies.activity;

import android.view.View;

import com.renvifen.cookies.R;

class PasswordVerifyCloseListener implements View.OnClickListener {
	final PasswordVerifyActivity activity;

	PasswordVerifyCloseListener(PasswordVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);

	}
}
