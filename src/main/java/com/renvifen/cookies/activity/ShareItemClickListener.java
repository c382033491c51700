/*
 * Acts on taps in MagazineShareActivity's share grid by position. Positions 0 and 1 build a WeChat
 * webpage message from the magazine extras the activity was started with, and position 2 calls
 * collectMagazine. For the two share positions, the thumbnail address is passed to
 * CookieApplication.loadBitmap together with ShareTimelineCallback or ShareSessionCallback. Each
 * callback is given this listener and the prepared message, so nothing is sent from this class
 * directly.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.renvifen.cookies.CookieApplication;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class ShareItemClickListener implements OnItemClickListener {
	
	final MagazineShareActivity activity;
	
	ShareItemClickListener(MagazineShareActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Positions above 2 fall through to default and do nothing.
		switch (position) {
		case 0:					
			// This check comes before the message is built, so no thumbnail is requested when
			// WeChat is not installed.
			if(!activity.wxApi.isWXAppInstalled()){
	        	activity.showToast("您没有安装微信客户端");
	        	return;
			}
			WXWebpageObject timelineWebpage = new WXWebpageObject();
			// These values come from the extras MagazineShareClickListener put on the intent.
			// getStringExtra gives null for any extra that was not set.
			timelineWebpage.webpageUrl = activity.getIntent().getStringExtra("magazineUrl");
			WXMediaMessage timelineMsg = new WXMediaMessage(timelineWebpage);
			timelineMsg.title = activity.getIntent().getStringExtra("feedTitle");
			timelineMsg.description = activity.getIntent().getStringExtra("summary");
			// The message is not sent here. It goes to ShareTimelineCallback together with the
			// thumbnail load.
			CookieApplication.getInstance().loadBitmap(activity.getIntent().getStringExtra("thumImage"), new ShareTimelineCallback(this, timelineMsg)); 
			break;
		case 1:
			if(!activity.wxApi.isWXAppInstalled()){
	        	activity.showToast("您没有安装微信客户端");
	        	return;
			}
			WXWebpageObject sessionWebpage = new WXWebpageObject();
			sessionWebpage.webpageUrl = activity.getIntent().getStringExtra("magazineUrl");
			WXMediaMessage sessionMsg = new WXMediaMessage(sessionWebpage);
			sessionMsg.title = activity.getIntent().getStringExtra("feedTitle");
			sessionMsg.description = activity.getIntent().getStringExtra("summary");
			// This matches position 0, except that ShareSessionCallback receives the message.
			CookieApplication.getInstance().loadBitmap(activity.getIntent().getStringExtra("thumImage"), new ShareSessionCallback(this, sessionMsg)); 

			break;
		case 2:
			//收藏
			activity.collectMagazine();
			break;

		default:
			break;
		}
	}
	
}
