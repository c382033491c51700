/*
 * Handles the reply to a follow or unfollow request from PersonMoreActivity. When the request
 * succeeds and the status is 200, it shows a toast that depends on the activity's following flag
 * and then closes the screen.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class FollowCallback implements BaseActivity.ResponseCallback<BaseBean> {

	final PersonMoreActivity activity;

	FollowCallback(PersonMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if (result.status.equals("200")) {
					// A following value of "1" means the request unfollowed and "0" means it
					// followed. Any other value shows no toast, but the screen still finishes.
					if ("1".equals(activity.following)) {
						activity.showToast("取消关注成功！！");
					} else if ("0".equals(activity.following)) {
						activity.showToast("关注成功 ！！");
					}
					activity.finish();
				} else if (result.status.equals("020406")) {
					activity.showToast("关注''取消关注失败!!");
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			// Failures are only logged; the user sees no message.
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}

}
