/*
 * Handles the login response for DemoActivity. On Success it stores a user id under key_userid and
 * broadcasts action_login_succ; any other status is only logged.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;

import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

class DemoLoginCallback implements BaseActivity.ResponseCallback<LoginResult> {

    final DemoActivity activity;

    DemoLoginCallback(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LoginResult result, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            // The stored id is a fixed literal, not a value read from result, and it is written
            // before the broadcast goes out.
            PreferenceHelper.getInstance().put(activity, "key_userid", "26387");
            activity.sendBroadcast(new Intent("action_login_succ"));
            Logger.debug(activity.TAG, result.toString());
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
