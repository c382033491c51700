/*
 * Handles the login reply for LoginActivity. On a "200" status it caches in PreferenceHelper the
 * typed account, the encrypted password and the profile fields from the reply. It then opens
 * MainActivity, finishes the login screen and calls requestPersonalInfo. Two known error statuses
 * show toasts, and network failures are only logged.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.widget.Toast;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity.ResponseCallback;
import com.renvifen.cookies.activity.BaseActivity.ResultStatus;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PasswordEncryptor;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;

class LoginResultCallback implements ResponseCallback<LoginResult> {
	
	final LoginActivity	activity;
	
	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onResult(LoginResult result, ResultStatus status) {
        if(status == ResultStatus.Success){
            Logger.debug(activity.TAG, "请求成功");
            if(result!=null){
                Logger.debug(activity.TAG, result.toString());
                if((result.status).equals("200")){
                	
                	// The account and password are read from the input fields, not from the reply,
                	// so those fields must still hold the values that were sent when the reply
                	// arrives.
                	PreferenceHelper.getInstance().put(activity, "key_account",activity.phoneInput.getText().toString());
                	// The password is stored as the output of PasswordEncryptor.encrypt rather
                	// than as typed, under the same key that PasswordChangeCallback updates.
                	PreferenceHelper.getInstance().put(activity, "key_password",PasswordEncryptor.encrypt(activity.passwordInput.getText().toString()));

                	PreferenceHelper.getInstance().put(activity, "key_profileImageUrl", result.profileImaeUrl);
                	PreferenceHelper.getInstance().put(activity, "key_followersCount", result.followersCount);
                	PreferenceHelper.getInstance().put(activity, "key_friendsCount", result.friendsCount);
                	// The nick name arrives URL-encoded. If decoding throws, this key is not
                	// written, but the user id after it is still saved.
                	try {
                		PreferenceHelper.getInstance().put(activity, "key_nickName", java.net.URLDecoder.decode(result.nickName, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
                	PreferenceHelper.getInstance().put(activity, "key_userid", result.uid);

                	activity.startActivity(new Intent(activity, MainActivity.class));
            		activity.finish();
            		activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);	
            		
            		// This is called after finish: finish only schedules the close, so the
            		// activity object can still start this request.
            		activity.requestPersonalInfo();
                }else{
                	// Statuses other than these two show no message and keep the login screen
                	// open.
                	if((result.status).equals("020104")){
                        Toast.makeText(activity, "用户名或者密码错误！", Toast.LENGTH_SHORT).show();
                    }else if((result.status).equals("020105")){
                        Toast.makeText(activity, "用户不存在！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } else if(status != ResultStatus.Success){
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
