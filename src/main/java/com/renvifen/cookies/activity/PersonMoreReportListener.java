/*
 * Opens ReportActivity for activity.targetUserId, with the reportType value "1".
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

class PersonMoreReportListener implements View.OnClickListener {
	final PersonMoreActivity activity;

	PersonMoreReportListener(PersonMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReportActivity.class);
		intent.putExtra("targetId", activity.targetUserId);
		intent.putExtra("reportType", "1");
		activity.startActivity(intent);
		// This screen closes as the report opens, so back from the report skips it.
		activity.finish();
	}
}
