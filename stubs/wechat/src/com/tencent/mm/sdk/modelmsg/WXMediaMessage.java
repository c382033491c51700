// Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no reachable registry serves: own code,
// written from the calls the app makes, with only the members the app uses.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

	public String title;
	public String description;
	/** The thumbnail as JPEG bytes, set by setThumbImage. */
	public byte[] thumbData;
	public WXWebpageObject mediaObject;

	/**
	 * The SDK's constructor takes any IMediaObject, not only a webpage.
	 */
	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public final void setThumbImage(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// There is no size check, while the SDK's checkArgs rejects thumbData over 32 KB.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		thumbData = out.toByteArray();
	}

	void toBundle(Bundle bundle) {
		bundle.putString("wx_message_title", title);
		bundle.putString("wx_message_description", description);
		bundle.putByteArray("wx_message_thumbdata", thumbData);
		bundle.putString("wx_message_webpageurl", mediaObject.webpageUrl);
	}

	static WXMediaMessage fromBundle(Bundle bundle) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = bundle.getString("wx_message_webpageurl");
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = bundle.getString("wx_message_title");
		message.description = bundle.getString("wx_message_description");
		message.thumbData = bundle.getByteArray("wx_message_thumbdata");
		return message;
	}
}
