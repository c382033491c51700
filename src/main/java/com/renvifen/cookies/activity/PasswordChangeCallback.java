/*
 * Handles the reply to a password change from PasswordChangeActivity. On "200" it confirms with a
 * toast, stores the new password, encrypted, under the same key the login flow writes, and closes
 * the screen. Status "020106" reports a wrong old password. A network failure shows a generic
 * failure toast instead of only logging it.
 */
package com.renvifen.cookies.activity;

import android.widget.Toast;

import com.renvifen.cookies.activity.BaseActivity.ResponseCallback;
import com.renvifen.cookies.activity.BaseActivity.ResultStatus;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PasswordEncryptor;
import com.renvifen.cookies.util.PreferenceHelper;

class PasswordChangeCallback implements ResponseCallback<BaseBean> {
	
	final PasswordChangeActivity activity;
	
	PasswordChangeCallback(PasswordChangeActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onResult(BaseBean result, ResultStatus status) {
        if(status == ResultStatus.Success){
            Logger.debug(activity.TAG, "请求成功");
            if(result!=null){
                Logger.debug(activity.TAG, result.toString());
                if("200".equals(result.status)){
                	activity.showToast("修改密码成功！！");
                	// The new password is read again from the edit field, so that field must still
                	// hold the submitted value. This keeps the cached login password in step with
                	// the change.
                	PreferenceHelper.getInstance().put(activity, "key_password", PasswordEncryptor.encrypt(activity.newPasswordEdit.getText().toString()));
                	activity.finish();
                }else if("020106".equals(result.status)){
                	activity.showToast("旧密码错误！！！");
                }
            }
        } else if(status != ResultStatus.Success){
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
            Toast.makeText(activity, "修改密码失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
