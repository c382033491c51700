/*
 * Settings screen that shows the saved avatar, nickname and cache size, with rows for profile
 * editing, password change, cache clearing and logout. The activity is its own click listener and
 * routes clicks by view id in onClick. A ProfileReceiver is registered in initData and
 * unregistered in onDestroy; it listens for a profile-update broadcast and reloads the avatar and
 * nickname from preferences, so edits made on other screens appear here. Logout and cache clearing
 * go to callback and dialog-listener objects built around this activity.
 */
package com.renvifen.cookies.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.CacheUtils;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.HttpRequest.HttpMethod;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout personInfoItem, passwordItem,cacheItem;
	private ImageView avatarView;
	private TextView nicknameView,exitButton;
	/**
	 * Holds the text from CacheUtils.getCacheSizeText. onClick compares it with "0KB" to decide
	 * whether to offer clearing.
	 */
	String cacheSize;
	TextView cacheSizeView;
	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_setting);
	}

	@Override
	protected void initViews() {
		personInfoItem = (RelativeLayout) findViewById(R.id.rl_setting_item_0);
		passwordItem = (RelativeLayout) findViewById(R.id.rl_setting_item_1_1);
		cacheItem = (RelativeLayout) findViewById(R.id.rl_setting_item_2);
		avatarView = (ImageView) findViewById(R.id.iv_setting_url);
		nicknameView = (TextView) findViewById(R.id.tv_setting_name);
		exitButton = (TextView) findViewById(R.id.tv_exit);
		cacheSizeView = (TextView) findViewById(R.id.tv_size_cache);
	}

	@Override
	protected void initListeners() {
		personInfoItem.setOnClickListener(this);
		passwordItem.setOnClickListener(this);
		cacheItem.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// 加载头像与昵称
				titleText.setText("设置");
				leftImage.setImageResource(R.drawable.btn_back_normal);
				String profileImageUrl = (String)PreferenceHelper.getInstance().get(SettingActivity.this,"key_profileImageUrl", "");
				CookieApplication.getInstance().loadImageToView(profileImageUrl, avatarView);
				String nickName = (String)PreferenceHelper.getInstance().get(SettingActivity.this,"key_nickName", "");
				nicknameView.setText(nickName);
				//加载缓存
				
				try {
					// If computing the size throws, the exception is only printed and cacheSize
					// keeps its earlier value.
					cacheSize = CacheUtils.getCacheSizeText(SettingActivity.this);
				} catch (Exception e) {
					e.printStackTrace();
				}
				cacheSizeView.setText(cacheSize);
				
				
				//广播注册
				profileReceiver = new ProfileReceiver();
		        IntentFilter filter = new IntentFilter();
		        filter.addAction("action_profileImaeUrl_succ");
		        // This must stay paired with unregisterReceiver in onDestroy, because
		        // unregistering a receiver that was never registered throws
		        // IllegalArgumentException.
		        registerReceiver(profileReceiver, filter);
	}
	
	

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.rl_setting_item_0:
			intent = new Intent(this, PersonInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_setting_item_1_1:
			intent = new Intent(this, PasswordChangeActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_setting_item_2://清除缓存
			// The confirm dialog opens only when the cache text is not exactly "0KB".
			if(!"0KB".equals(cacheSize))
			showClearCacheDialog();
			break;
		case R.id.tv_exit://退出
			logout();
			break;
		default:
			break;
		}
		
	}
	
	private void logout() {
		BaseBeanParser parser = new BaseBeanParser();
		HttpRequest request = new ApiRequest(this, "login/logout.shtml", parser, HttpMethod.post);

		// The stored user id identifies the session, and SettingLogoutCallback handles the reply.
		request.addParam("uid", (String)PreferenceHelper.getInstance().get(SettingActivity.this,"key_userid", ""))
		.addParam("token", "1")
              .addParam("deviceToken", "Huawei");
		sendRequest(request, true, logoutCallback, "加载中....");
	}
	
	private ResponseCallback<BaseBean> logoutCallback =  new SettingLogoutCallback(this) ;
	
	private SettingActivity.ProfileReceiver profileReceiver;
	class ProfileReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is only logged; any broadcast that matches the filter triggers a refresh.
			String action = intent.getAction();
			System.out.println("SettingActivity action---->"+action);
			refreshProfile();
		}
		
	}
	
	private void refreshProfile() {
		String profileImageUrl = (String)PreferenceHelper.getInstance().get(SettingActivity.this,"key_profileImageUrl", "");
		Logger.info(TAG, profileImageUrl);
		// Unlike initData, an empty stored URL skips the image load here, so the current avatar
		// stays.
		if(!TextUtils.isEmpty(profileImageUrl))
		CookieApplication.getInstance().loadImageToView(profileImageUrl, avatarView);
		nicknameView.setText((CharSequence)PreferenceHelper.getInstance().get(SettingActivity.this,"key_nickName", ""));
	}
	
	
	//清除缓存
	protected void showClearCacheDialog() {
			// The negative button goes to SettingDialogCancelListener and the positive one to
			// SettingClearCacheClickListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("是否要清除缓存？");
			builder.setNegativeButton("否", new SettingDialogCancelListener(this));
			builder.setPositiveButton("是", new SettingClearCacheClickListener(this));
			builder.create().show();
	}


	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so the receiver does not outlive the activity.
		unregisterReceiver(profileReceiver);
		super.onDestroy();
	}
	
	
}
