/*
 * Stores the signed-in user's profile details from a personal-info reply into PreferenceHelper for
 * LoginActivity. Only a "200" status writes anything. Status "020111" shows a toast, and any other
 * status or a network failure leaves the stored values as they were.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.activity.BaseActivity.ResponseCallback;
import com.renvifen.cookies.activity.BaseActivity.ResultStatus;
import com.renvifen.cookies.bean.PersonResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

class PersonInfoCallback implements ResponseCallback<PersonResult> {
	
	final LoginActivity	activity;
	
	PersonInfoCallback(LoginActivity activity) {
		this.activity = activity;
	}

    @Override
    public void onResult(PersonResult result, ResultStatus status) {
        if(status == ResultStatus.Success){
            Logger.debug(activity.TAG, "请求成功");
            if(result!=null){
                Logger.debug(activity.TAG, result.toString());
                if((result.status).equals("200")){
                    
                    PreferenceHelper.getInstance().put(activity, "key_phonenum", result.phoneNum);
                    PreferenceHelper.getInstance().put(activity, "key_desc", result.desc);
                    // This replaces the key_account value that LoginResultCallback saved from the
                    // phone input with the account from this reply.
                    PreferenceHelper.getInstance().put(activity, "key_account", result.account);    
                    PreferenceHelper.getInstance().put(activity, "key_location", result.location);
                    PreferenceHelper.getInstance().put(activity, "key_gender", result.gender);
                    PreferenceHelper.getInstance().put(activity, "key_brithday", result.brithday);
                    
                }else{
                    if((result.status).equals("020111")){
                    	activity.showToast("获取个人信息失败！！");
                    }
                }
            }
        } else if(status != ResultStatus.Success){
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
