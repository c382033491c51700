/*
 * On a back click, closes the service screen and sets the zoom transition right after finish so it
 * applies to this exit.
 */
package com.renvifen.cookies.activity;

import android.view.View;

import com.renvifen.cookies.R;

class ServiceBackClickListener implements View.OnClickListener {
	final ServiceActivity activity;

	ServiceBackClickListener(ServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
