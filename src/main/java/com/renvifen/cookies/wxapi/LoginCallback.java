/*
 * Handles the app server's reply to the WeChat sign-in login sent by
 * WXEntryActivity.loginWithWeChat. On status "200" it stores the profile fields in
 * PreferenceHelper, opens MainActivity, dismisses the activity's loading dialog and asks for the
 * personal info, which PersonCallback then stores. Two other status codes each show a toast, and
 * any other code is ignored. A failed request is only logged, and in every case the entry activity
 * is finished at the end.
 */
package com.renvifen.cookies.wxapi;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.activity.MainActivity;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class LoginCallback implements BaseActivity.ResponseCallback<LoginResult> {
	
	final WXEntryActivity activity;
	
	LoginCallback(WXEntryActivity act){
		activity = act;
	}
	
	@Override
	public void onResult(LoginResult result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
		       Logger.debug(activity.TAG, "请求成功"); 
		       // A successful request with a null body skips all handling but still reaches finish
		       // below.
		       if( result != null ) {
		    	   Logger.debug(activity.TAG, result.toString());
		    	   if ( result.status.equals("200") ) {
		    		   PreferenceHelper.getInstance().put(activity, "key_profileImageUrl", result.profileImaeUrl);
		    		   PreferenceHelper.getInstance().put(activity, "key_followersCount", result.followersCount);
		    		   PreferenceHelper.getInstance().put(activity, "key_friendsCount", result.friendsCount);
		    		   Log.i("WXEntryActivity", "nickName1-->"+result.nickName);
		    		   try {
		    			   // The nickname arrives URL-encoded, as loginWithWeChat sent it, and
		    			   // decoding reverses that, e.g. "a+b" becomes "a b". If decoding throws,
		    			   // the key keeps whatever value it held before.
		    			   PreferenceHelper.getInstance().put(activity, "key_nickName", 
		    					   URLDecoder.decode(result.nickName, "utf-8"));
		    		   } catch (UnsupportedEncodingException e) {
		    			   e.printStackTrace();
		    		   }
		    		   Log.i("WXEntryActivity", "nickName2-->"+PreferenceHelper.getInstance().get(activity, "key_nickName",""));
		    		   // Must be stored before requestPersonalInfo below, which reads key_userid
		    		   // as its uid parameter.
		    		   PreferenceHelper.getInstance().put(activity, "key_userid", result.uid);
		    		   PreferenceHelper.getInstance().put(activity, "key_type", result.type);
		    		   
		    		   activity.startActivity(new Intent(activity, MainActivity.class));
		    		   activity.loadingDialog.dismiss();
		    		   activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		    		   activity.requestPersonalInfo();
		    	   } else if ( result.status.equals("020104") ){
		    		   Toast.makeText(activity, "用户名或者密码错误！", Toast.LENGTH_SHORT).show();
		    	   } else if ( result.status.equals("020105")) {
		    		   Toast.makeText(activity, "用户不存在！", Toast.LENGTH_SHORT).show();
		    	   }
		      }
		 }else if(status != BaseActivity.ResultStatus.Success){
		       Logger.debug(activity.TAG, "请求失败--->"+status.toString());
		 }
		activity.finish();
	}

}
