/*
 * On a back click, closes the final registration screen; setting the zoom transition right after
 * finish makes it apply to this exit.
 */
package com.renvifen.cookies.activity;

import android.view.View;

import com.renvifen.cookies.R;

class RegisterEndBackClickListener implements View.OnClickListener {
	final RegisterInEndActivity activity;

	RegisterEndBackClickListener(RegisterInEndActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
