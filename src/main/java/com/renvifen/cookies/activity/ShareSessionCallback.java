/*
 * Reuses ShareTimelineCallback unchanged except for the scene. The three-argument constructor sets
 * it to WXSceneSession instead of the timeline default.
 */
package com.renvifen.cookies.activity;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Sends the magazine page to a WeChat chat once its picture has loaded, with the picture (when
 * there is one) as the thumbnail.
 */
class ShareSessionCallback extends ShareTimelineCallback {

	ShareSessionCallback(ShareItemClickListener parent, WXMediaMessage msg) {
		super(parent, msg, SendMessageToWX.Req.WXSceneSession);
	}
}
