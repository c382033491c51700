/*
 * Handles the video upload response. On status 200 it shows a success toast and clears the
 * activity stack. It then calls keep for RecordActivity and GameJoinDetailActivity and opens the
 * detail screen for the same activity id. Any other status or a null result does nothing, and a
 * failed request is only logged.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class VideoUploadCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final VideoUploadActivity activity;

	VideoUploadCallback(VideoUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseBean videoUpLoadResult, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (videoUpLoadResult != null) {
				Logger.debug(activity.TAG, videoUpLoadResult.toString());
				if (("200").equals(videoUpLoadResult.status)) {
					activity.showToast("报名成功！ ");
					activity.activityStack.clear();
					activity.activityStack.keep(RecordActivity.class);
					activity.activityStack.keep(GameJoinDetailActivity.class);
					Intent intent = new Intent(activity,
							GameJoinDetailActivity.class);
					// The id is copied from the intent that launched this screen, so that intent
					// must carry an activityId extra.
					intent.putExtra("activityId", activity.getIntent()
							.getStringExtra("activityId"));
					activity.startActivity(intent);
				}
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
