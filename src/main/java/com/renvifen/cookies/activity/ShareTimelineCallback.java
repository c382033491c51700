/*
 * Keeps the message and the target scene until the picture arrives. onBitmapLoaded then adds the
 * thumbnail and sends a SendMessageToWX request through the wxApi of the listener's activity. A
 * null bitmap still sends the message, without a thumbnail.
 */
package com.renvifen.cookies.activity;

import android.graphics.Bitmap;

import com.renvifen.cookies.CookieApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Sends the magazine page to the WeChat timeline once its picture has loaded, with the picture (when
 * there is one) as the thumbnail.
 */
class ShareTimelineCallback implements CookieApplication.BitmapCallback {

	final ShareItemClickListener parent;
	private final WXMediaMessage msg;
	private final int scene;

	ShareTimelineCallback(ShareItemClickListener parent, WXMediaMessage msg) {
		this(parent, msg, SendMessageToWX.Req.WXSceneTimeline);
	}

	ShareTimelineCallback(ShareItemClickListener parent, WXMediaMessage msg, int scene) {
		this.parent = parent;
		this.msg = msg;
		this.scene = scene;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// WeChat takes thumbnails of at most 32 KB, so a small copy of the picture is sent.
		if (bitmap != null) {
			// Scaled to a fixed 150x150, so a picture that is not square is stretched.
			msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150, true));
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction string.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = scene;
		parent.activity.wxApi.sendReq(req);
	}
}
