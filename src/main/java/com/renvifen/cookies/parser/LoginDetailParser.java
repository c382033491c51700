/*
 * Maps a flat login-detail reply onto a LoginResult: status, avatar, counts, nickname and token,
 * plus the uid, unread flag and user type that the short login parser does not read. Every value
 * is a top-level key read with optString, so a missing key becomes "".
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 详细登陆数据解析类
 * 
 */
public class LoginDetailParser extends ResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        // Callers cast the returned Object to LoginResult.
        return parseLoginDetail(response);
    }

    public LoginResult parseLoginDetail(String response) throws JSONException {
        LoginResult result = new LoginResult();
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject != null) {
            result.status = jsonObject.optString("status");//状态信息
            result.profileImaeUrl = jsonObject.optString("profileImaeUrl");//用户头像
            result.followersCount = jsonObject.optString("followersCount");//关注人数
            result.friendsCount = jsonObject.optString("friendsCount");//好友人数
            result.nickName = jsonObject.optString("nickName");//用户昵称
            // An absent token yields an empty string, not null, so callers should test for
            // emptiness.
            result.token = jsonObject.optString("token");
            result.uid = jsonObject.optString("uid");//uid
            result.haveUnread = jsonObject.optString("haveUnread");//是否有消息
            result.type = jsonObject.optString("type");//用户类型
        }
        return result;
    }

}
