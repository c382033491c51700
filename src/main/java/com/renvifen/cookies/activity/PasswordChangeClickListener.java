/*
 * Validates the password change form before calling submitChange. The three fields are checked in
 * order and each must be non-empty; the first empty field stops the check with its own toast. The
 * two new-password entries must then match.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PasswordChangeClickListener implements OnClickListener {
	
	final PasswordChangeActivity	activity;
	
	PasswordChangeClickListener(PasswordChangeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if("".equals(activity.oldPasswordEdit.getText().toString())){
			activity.showToast("请输入旧密码");
			return;
		}
		if("".equals(activity.newPasswordEdit.getText().toString())){
			activity.showToast("请输入新密码");
			return;
		}
		if("".equals(activity.newPasswordAgainEdit.getText().toString())){
			activity.showToast("请再次输入新密码");
			return;
		}
		
    	// The comparison is exact and case-sensitive with no trimming, so "abc " and "abc" count
    	// as different.
    	if(activity.newPasswordEdit.getText().toString().equals(activity.newPasswordAgainEdit.getText().toString())){
    		activity.submitChange();
    	}else{
    		activity.showToast("两次输入的新密码不相同");
    	}
	}
}
