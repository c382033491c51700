/*
 * Handles the answer to WelcomeActivity's personal-info request. The activity supplies the log tag
 * and the toast. Only a successful request whose server status is "200" changes anything: the
 * profile fields are written into preferences through PreferenceHelper.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.bean.PersonResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

/**
 * 获取个人信息结果，成功后保存到本地
 */
class WelcomePersonInfoCallback  implements BaseActivity.ResponseCallback<PersonResult> {
	/**
	 * Kept for the callback's lifetime, because every branch logs with its TAG or shows a toast
	 * through it.
	 */
	final WelcomeActivity activity;
	WelcomePersonInfoCallback(WelcomeActivity activity) {
		this.activity =activity;
	}
	@Override
	public void onResult(PersonResult result, BaseActivity.ResultStatus status) {
		
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(this.activity.TAG, "请求成功");
			// A successful request with a null body does nothing beyond the log line above.
			if(result!=null){
				Logger.debug(this.activity.TAG, result.toString());
				// Only "200" saves the profile; "020111" shows a toast, and any other code is
				// ignored without a message.
				if(result.status.equals("200")){
					// Fields go under fixed preference keys.
					PreferenceHelper.getInstance().put(this.activity, "key_phonenum", result.phoneNum);
					PreferenceHelper.getInstance().put(this.activity, "key_desc", result.desc);
					PreferenceHelper.getInstance().put(this.activity, "key_account", result.account);
					PreferenceHelper.getInstance().put(this.activity, "key_location", result.location);
					PreferenceHelper.getInstance().put(this.activity, "key_gender", result.gender);
					// The key is written exactly as shown, so a reader of this preference must use
					// the same spelling.
					PreferenceHelper.getInstance().put(this.activity, "key_brithday", result.brithday);
				}else if(result.status.equals("020111")){
					this.activity.showToast("获取个人信息失败！！");
				}
				
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			// Failures are only logged; the user sees nothing.
			Logger.debug(this.activity.TAG, "请求失败--->"+status.toString());
		}
		
	}
}
