/*
 * Handles the response to a verification-code request on the find-password screen. A server status
 * of 200 opens PasswordVerifyActivity with the phone number. Codes 020101 and 020105 show failure
 * toasts instead.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class FindPasswordCodeCallback implements BaseActivity.ResponseCallback<BaseBean> {

    final FindPasswordActivity activity;

    FindPasswordCodeCallback(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            if (result != null) {
                Logger.debug(activity.TAG, result.toString());
                // Any other status code, and a null result, leave the screen as it is with no
                // message.
                if (result.status.equals("200")) {
                    activity.showToast("获取验证码成功！");
                    Intent intent = new Intent(activity, PasswordVerifyActivity.class);
                    // The number is read from the EditText when the response arrives, so any edit
                    // made while the request was pending is what gets passed.
                    intent.putExtra("phoneNum", activity.phoneEdit.getText().toString());
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                } else if (result.status.equals("020101")) {
                    activity.showToast("获取验证码失败！");
                } else if (result.status.equals("020105")) {
                    activity.showToast("该个手机号没有注册!");
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
