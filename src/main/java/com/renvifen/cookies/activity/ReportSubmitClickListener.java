/*
 * Submits the report only when a reason is selected; an empty selectedReason shows a toast asking
 * the user to choose a reason.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class ReportSubmitClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportSubmitClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ("".equals(activity.selectedReason))
			activity.showToast("请选择举报原因");
		else
			activity.submitReport();
	}
}
