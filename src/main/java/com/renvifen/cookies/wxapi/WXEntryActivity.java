/*
 * Receives WeChat SDK callbacks and drives the sign-in chain. A successful auth response carries a
 * code, which requestAccessToken turns into a token request run by AccessTokenTask.
 * requestUserInfo and loginWithWeChat are reachable from other classes in this package, and
 * loginWithWeChat posts the WeChat profile to the app server. LoginCallback and PersonCallback
 * receive the server replies and write them into PreferenceHelper, and the login reply in turn
 * triggers requestPersonalInfo. Every response other than a successful sign-in finishes the
 * activity at once.
 */
package com.renvifen.cookies.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.bean.PersonResult;
import com.renvifen.cookies.config.AppConfig;
import com.renvifen.cookies.parser.LoginDetailParser;
import com.renvifen.cookies.parser.PersonResultParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WXEntryActivity extends BaseActivity implements	IWXAPIEventHandler {

	private IWXAPI api;
	
	String nickName;
	
	/**
	 * Both callbacks are built at field initialisation with this activity, so they can reach its
	 * TAG, loadingDialog and request methods.
	 */
	private ResponseCallback<LoginResult> loginCallback = new LoginCallback(this);
	private ResponseCallback<PersonResult> personCallback = new PersonCallback(this);
	
	@Override
	protected void initLayout() {
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// Dispatches the launching intent to onReq or onResp, with this activity as the handler.
		api.handleIntent(getIntent(), this);

	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the intent keeps getIntent in step with the response being handled when the
		// activity is already running.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("onReq", req.toString());
	}

	// 请求回调
	@Override
	public void onResp(BaseResp resp) {
		Bundle bundle = new Bundle();

		resp.toBundle(bundle);
		Log.i("WXEntryActivity", bundle.toString());
		String result = "";
		// Only ERR_OK with a SendAuth response leaves the activity open; every other code or
		// response type shows its toast and finishes.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "成功";
			switch (resp.getType()) {
			case ConstantsAPI.COMMAND_SENDAUTH:
				// the screen stays until the sign-in's login has answered (LoginCallback finishes it)
				requestAccessToken(((SendAuth.Resp) resp).code);
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				break;
			default:
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				this.finish();
				break;
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "取消";
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			this.finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "拒绝";
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			this.finish();
			break;
		default:
			result = "未知";
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			this.finish();
			break;
		}

	}

	// 根据Code获取Token
	private void requestAccessToken(String code) {
		String uriAPI = String
				.format(AppConfig.getWeChatUrl() + "sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
						"YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code);
		// only the path is logged, the query holds the secret and the code
		Log.i("WXEntryActivity", "uriAPI--->" + uriAPI.substring(0, uriAPI.indexOf('?')));
		new AccessTokenTask(WXEntryActivity.this, uriAPI).start();
	}

	// 获取UserInfo
	void requestUserInfo(String accessToken, String openId) {
		String uriAPI = String.format(
				AppConfig.getWeChatUrl() + "sns/userinfo?access_token=%s&openid=%s",
				accessToken, openId);
		// only the path is logged, the query holds the access token
		Log.i("WXEntryActivity", "uriAPI--->" + uriAPI.substring(0, uriAPI.indexOf('?')));
		new UserInfoFetchTask(WXEntryActivity.this, uriAPI).start();
	}
		
	void loginWithWeChat(String acc, String headimgurl,  String sex, String weixin_nickname){
		
		LoginDetailParser loginDetailParser = new LoginDetailParser();
		HttpRequest request = new ApiRequest(this, "login/login.shtml", loginDetailParser, HttpRequest.HttpMethod.post);
		
		// This encoding is only for the log; the parameter below is encoded separately.
		try {
			Log.i("WXEntryActivity", "nickname-->"+URLEncoder.encode(weixin_nickname, "utf-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		try {
			// The nickname is URL-encoded with UTF-8 before sending, and LoginCallback decodes it
			// the same way. If encoding threw, the chain would stop after gender, and the request
			// would still be sent without the later parameters.
			request.addParam("account", acc)
			.addParam("profileImaeUrl", headimgurl)
			.addParam("gender", sex)
			.addParam("nickName", URLEncoder.encode(weixin_nickname, "utf-8"))
			.addParam("type", "1")
			.addParam("os", AppConfig.osVersion)
			.addParam("appVersion", "1.0");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// LoginCallback dismisses loadingDialog once the login succeeds.
		sendRequest(request, true, loginCallback, "加载中....");
	}
	
	final void requestPersonalInfo() {
		PersonResultParser personResultParser = new PersonResultParser();
		HttpRequest request = new ApiRequest(this, "login/obtainPersonal.shtml", personResultParser, HttpRequest.HttpMethod.post);
		// The uid comes from key_userid, which LoginCallback stores just before calling this, and
		// it defaults to the empty string if nothing was stored. The token parameter is always the
		// fixed "1".
		request.addParam("token", "1")
		.addParam("uid", (String) PreferenceHelper.getInstance().get(this, "key_userid", ""));
		
		sendRequest(request, false, personCallback, "加载中....");
	}
	
}
