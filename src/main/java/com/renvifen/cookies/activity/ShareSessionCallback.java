package com.renvifen.cookies.activity;

import android.graphics.Bitmap;

import com.renvifen.cookies.CookieApplication;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Sends the magazine page to a WeChat chat once its picture has loaded, with the picture as the
 * thumbnail.
 */
class ShareSessionCallback implements CookieApplication.BitmapCallback {

	final ShareItemClickListener parent;
	private final WXMediaMessage msg;

	ShareSessionCallback(ShareItemClickListener parent, WXMediaMessage msg) {
		this.parent = parent;
		this.msg = msg;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// WeChat takes thumbnails of at most 32 KB, so a small copy of the picture is sent.
		if (bitmap != null) {
			msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, 150, 150, true));
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = SendMessageToWX.Req.WXSceneSession;
		parent.activity.wxApi.sendReq(req);
	}
}
