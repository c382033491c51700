/*
 * Handles the report submission response. On status 200 it shows a success toast and closes the
 * report screen; any other status shows the errorDesc from the response. A null result does
 * nothing, and a failed request is only logged.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class ReportSubmitCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final ReportActivity activity;

	ReportSubmitCallback(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseBean report, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (report != null) {
				Logger.debug(activity.TAG, report.toString());
				if (("200").equals(report.status)) {
					activity.showToast("举报成功");
					activity.finish();
				} else {
					activity.showToast(report.errorDesc);
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
