/*
 * Receives callbacks from the Tencent XG push service. Most callbacks only log their outcome. A
 * successful registration starts a DeviceTokenThread that posts the token and the stored user id
 * to the server. A text message is parsed from JSON and, based on its title, becomes a
 * notification that opens a game detail activity for its activityId. Notifications use the
 * application context held in a field, not the context passed to each callback.
 */
package com.renvifen.cookies.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.GameJoinDetailActivity;
import com.renvifen.cookies.activity.GameResultDetailActivity;
import com.renvifen.cookies.activity.GameVoteDetailActivity;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.config.AppConfig;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯信鸽推送的回调接收器。
 */
public class MessageReceiver extends XGPushBaseReceiver {
	public static final String TAG = "星辰 MessageReceiver";
	private Context context = CookieApplication.getInstance()
			.getApplicationContext();
	/**
	 * Assigned in onTextMessage just before showNotification, which needs it to be set.
	 */
	NotificationManager notificationManager;

	public MessageReceiver() {
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
		if (context == null || notifiShowedRlt == null) {
			return;
		}
		Log.d(TAG, "您有1条新消息, 通知被展示 ， " + notifiShowedRlt.toString());
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d(TAG, text);
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d(TAG, text);
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d(TAG, text);
	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Action type 0 is an opened notification and 2 a cleared one; any other type logs an
		// empty string.
		if (message.getActionType() == 0L) {
			// 通知被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}
		Log.d(TAG, text);
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			String token = message.getToken();
			text = "注册成功 token:" + token;
			// A new thread starts for each successful registration, so the upload does not run on
			// this callback's thread.
			new DeviceTokenThread(this, token).start();
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d(TAG, text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		Log.d(TAG, "收到消息:" + message.toString());
		Log.d(TAG, message.getContent());
		String activityId = "";
		String content = "";
		try {
			// If the content is not valid JSON, both values stay "" and a notification is still
			// shown with empty text. optString also returns "" for a missing key.
			JSONObject jsonObject = new JSONObject(message.getContent());// "{\"activityId\":\"2\",\"content\":\"xxxx\"}"
			activityId = jsonObject.optString("activityId");
			content = jsonObject.optString("content");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		notificationManager=(NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The title picks the type: video approved is 0, video not approved 1, voting started 2
		// and match ended 3. A null title is treated as 2, and any other title shows nothing.
		if ("视频通过".equals(message.getTitle())) {
			showNotification(content, activityId, 0);
		} else if ("视频未通过".equals(message.getTitle())) {
			showNotification(content, activityId, 1);
		} else if ("投票开始".equals(message.getTitle())) {
			showNotification(content, activityId, 2);
		} else if ("比赛结束".equals(message.getTitle())) {
			showNotification(content, activityId, 3);
		} else if (message.getTitle() == null){
			showNotification(content, activityId, 2);
		}
    }

	/**
	 * Builds a notification with a custom layout showing the app icon, a fixed title and the
	 * message text. Tapping it opens the detail activity chosen by msgType, with activityId as an
	 * extra.
	 */
	private void showNotification(String desContent, String activityId, int msgType){  
        @SuppressWarnings("deprecation")
		Notification notification = new Notification();  
        Intent intent = new Intent();
		// Types 0 and 1 open the same join-detail activity; any other value leaves the intent
		// without a target class.
		switch (msgType) {
		case 0:
			intent.setClass(context, GameJoinDetailActivity.class);
			break;
		case 1:
			intent.setClass(context, GameJoinDetailActivity.class);
			break;
		case 2:
			intent.setClass(context, GameVoteDetailActivity.class);
			break;
		case 3:
			intent.setClass(context, GameResultDetailActivity.class);
			break;
		default:
			break;
		}
		intent.putExtra("activityId", activityId);
		// msgType is the request code, and FLAG_UPDATE_CURRENT rewrites the extras of a pending
		// intent with the same code. A newer message of one type therefore replaces the activityId
		// of the older one.
		PendingIntent pi = PendingIntent.getActivity(context, msgType, intent, PendingIntent.FLAG_UPDATE_CURRENT);  
        long when = System.currentTimeMillis();  
        notification.icon = R.drawable.app_icon_76;  
        notification.tickerText = desContent;  
        notification.when = when;  
        
        RemoteViews views=new RemoteViews(CookieApplication.getInstance().getPackageName(), R.layout.custom_notifycation);
		views.setImageViewResource(R.id.iv_notifycation, R.drawable.app_icon_76);
		views.setTextViewText(R.id.tv_notifycation_title, "星辰");
		views.setTextViewText(R.id.tv_notifycation_content, desContent);
 
        notification.contentIntent = pi;  
        notification.contentView=views;  
        notification.defaults=Notification.DEFAULT_SOUND;
        // The notification id is also msgType, so each type shows at most one notification. Two
        // vote-start messages leave only the second, and a null-title message replaces a
        // vote-start one.
        notificationManager.notify(msgType,notification);
    }  
	/**
	 * Posts uid and deviceToken as a UTF-8 form to the server's login/deviceToken.shtml path and
	 * logs the reply. DeviceTokenThread calls it, so the blocking request stays off the push
	 * callback.
	 */
	final void uploadDeviceToken(String deviceToken) {
		String url = AppConfig.getServerUrl() + "login/deviceToken.shtml";
		HttpPost request = new HttpPost(url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// uid comes from preferences and is "" when no user id was saved.
		params.add(new BasicNameValuePair("uid", (String) PreferenceHelper.getInstance().get(context, "key_userid", "")));
		params.add(new BasicNameValuePair("deviceToken", deviceToken));
		try {
			request.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			// Only a 200 reply has its body read and logged. Any other status or I/O failure is
			// logged, and the token is not sent again.
			HttpResponse httpResponse = new DefaultHttpClient()
					.execute(request);
			/**
			 * 若状态码为200 ok
			 */
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				/**
				 * 取出回应字串
				 */
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				Log.d(TAG, strResult);
			} else {
				Log.d(TAG, "请求错误");
			}
		} catch (ClientProtocolException e) {
			Log.e("PostActivity", "ClientProtocolException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("PostActivity", "IOException");
			e.printStackTrace();
		}
	}
}
