/*
 * Entry screen offering account login, registration, WeChat sign-in, and a further social button
 * that only shows a toast. When preferences already hold a user id, initData immediately repeats
 * login with the saved account and password, and StartLoginCallback handles the reply. The WeChat
 * API object is created and registered in initLayout, before any click can reach onClick. Back
 * exits the whole app through AppManager instead of just closing this screen.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvifen.cookies.R;
import com.renvifen.cookies.AppManager;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.config.Constants;
import com.renvifen.cookies.parser.LoginDetailParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.HttpRequest.HttpMethod;
import com.renvifen.cookies.util.PreferenceHelper;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class StartActivity extends BaseActivity implements View.OnClickListener{
	TextView registerTextView,loginButton,weiboLoginView,weixinLoginView;
	LinearLayout registerLayout,extraLayout;
	private IWXAPI wxApi;
	private Handler handler = new Handler();

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_start);
		// The API object is registered with the same app id string it was created with.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		wxApi.registerApp("YOUR_WEIXIN_APP_ID");
	}

	@Override
	protected void initViews() {
		loginButton = (TextView) findViewById(R.id.tv_login_cookies);
		registerTextView = (TextView) findViewById(R.id.tv_register_from_start);
		registerLayout = (LinearLayout) findViewById(R.id.ll_register_from_start);
		weiboLoginView = (TextView) findViewById(R.id.tv_login_weibo);
		weixinLoginView = (TextView) findViewById(R.id.tv_login_weixin);
	}

	@Override
	protected void initListeners() {
		registerLayout.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		weiboLoginView.setOnClickListener(this);
		weixinLoginView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Object userId = PreferenceHelper.getInstance().get(this, "key_userid", "");
		// Any stored user id other than the empty default triggers auto login. When the default ""
		// comes back, the screen waits for input.
		if(!"".equals(userId)) {//如果已经登陆则自动登陆
			autoLogin();
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_register_from_start:
			startActivity(new Intent(StartActivity.this,RegisterActivity.class));
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.tv_login_weibo:
			showToast("暂未实现");
			break;
		case R.id.tv_login_cookies:
                 startActivity(new Intent(StartActivity.this,LoginActivity.class));
                overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			break;
		case R.id.tv_login_weixin:
		    	 // Sends an authorization request with scope snsapi_userinfo only when the WeChat
		    	 // client is installed, and otherwise shows a toast. The authorization result is
		    	 // not handled in this class.
		    	 if(wxApi.isWXAppInstalled()) {
		         SendAuth.Req req = new SendAuth.Req();
		         req.scope = "snsapi_userinfo";
		         req.state = "wechat_sdk_demo_test";
		         wxApi.sendReq(req);
		     } else {
		         Toast.makeText(StartActivity.this, "您没有安装微信客户端", Toast.LENGTH_SHORT).show();
		     }
			break;
		default:
			break;
		}
		
	}
	
	private ResponseCallback<LoginResult> loginCallback = new  StartLoginCallback(this);

	/**
	 * 自动登录
	 */
	private void autoLogin() {
		LoginDetailParser parser = new LoginDetailParser();
		HttpRequest request = new ApiRequest(this, "login/login.shtml",parser,HttpMethod.post);
		
		// Account and password are read from preferences under key_account and key_password. The
		// password is sent exactly as stored, with no PasswordEncryptor call here.
		request.addParam("account", (String)PreferenceHelper.getInstance().get(this,"key_account", ""))
		              .addParam("device", "Huawei")//设备
		              .addParam("deviceToken", deviceToken)
		              .addParam("os", Constants.OS_TYPE )//系统对应名称
		              .addParam("type", "0")//登陆类型
		              .addParam("appVersion", "1.0");//app版本号
		request.addParam("password", 	(String)PreferenceHelper.getInstance().get(this,"key_password", ""));
		sendRequest(request, true, loginCallback, "加载中....");
	
	}

  @Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	boolean result = true;
	if(keyCode == KeyEvent.KEYCODE_BACK){
		// Exits through AppManager and consumes the key; other keys take the default path.
		AppManager.getInstance().exitApp(this);
	}else {
		result = super.onKeyDown(keyCode, event);
	} 
	return result;
}
	

}
