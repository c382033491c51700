/*
 * Opens ServiceActivity on top of the registration screen, which stays in the back stack, and
 * plays the zoom transition.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.R;

class RegisterServiceClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterServiceClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ServiceActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
	}
}
