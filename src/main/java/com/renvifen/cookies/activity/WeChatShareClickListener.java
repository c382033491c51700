/*
 * Shares an app invite as a web-page link to a WeChat chat through the activity's wxApi. If the
 * WeChat app is not installed, it shows a toast and sends nothing. Otherwise it wraps a page
 * object with a title, a description and the app icon as thumbnail, then sends the request.
 */
package com.renvifen.cookies.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.renvifen.cookies.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

class WeChatShareClickListener implements View.OnClickListener{

    final FriendsInviteActivity activity;
    WeChatShareClickListener(FriendsInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "您没有安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "www.app-site.example";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "酷客运动 - 你的专属移动赛场。";
        msg.description = "酷客运动 - 你的专属移动赛场。";
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.app_icon_180);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so a response can be
        // matched to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends to a single chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        activity.wxApi.sendReq(req);
    }
}
