/*
 * Opens the report explanation screen without finishing the report screen, so pressing back
 * returns to the report.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

class ReportExplainClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportExplainClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ReportExplainActivity.class);
		activity.startActivity(intent);
	}
}
