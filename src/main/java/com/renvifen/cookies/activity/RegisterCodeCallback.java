/*
 * Handles the reply to RegisterActivity's verification-code request. Status 200 shows a toast and
 * opens RegisterInEndActivity with the typed phone number, and each listed error status shows its
 * own toast.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class RegisterCodeCallback implements BaseActivity.ResponseCallback<BaseBean> {
	final RegisterActivity activity;

	RegisterCodeCallback(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(activity.TAG, "请求成功");
			if (result != null) {
				Logger.debug(activity.TAG, result.toString());
				if ("200".equals(result.status)) {
					activity.showToast("获取验证码成功！！");
					// 获取短信验证码成功
					Intent intent = new Intent(activity,
							RegisterInEndActivity.class);
					// The phone number is read from the input field again when the response
					// arrives, so it reflects the field's current text.
					intent.putExtra("phoneNum", activity.phoneInput.getText()
							.toString());
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.zoomin,
							R.anim.zoomout);
				} else if ("020101".equals(result.status)) {
					activity.showToast("短信验证码获取失败！！");
				} else if ("020103".equals(result.status)) {
					activity.showToast("该账号已注册！！");
				} else if ("020104".equals(result.status)) {
					activity.showToast("获取验证码失败！");
				}
			}
		} else {
			// A transport failure is only logged, and a status not listed above gives the user no
			// feedback.
			Logger.debug(activity.TAG, "请求失败--->" + status.toString());
		}
	}
}
