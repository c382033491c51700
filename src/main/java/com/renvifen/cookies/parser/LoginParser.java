/*
 * Maps a flat login reply onto a LoginResult, reading only status, avatar link, follower and
 * friend counts, nickname and token; uid, haveUnread and type keep their bean defaults.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 登陆数据解析类
 * 
 */
public class LoginParser extends ResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        // Callers cast the returned Object to LoginResult.
        return parseLogin(response);
    }

    public LoginResult parseLogin(String response) throws JSONException {
        LoginResult result = new LoginResult();
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject != null) {
            result.status = jsonObject.optString("status");//状态信息
            result.profileImaeUrl = jsonObject.optString("profileImaeUrl");//用户头像
            result.followersCount = jsonObject.optString("followersCount");//关注人数
            result.friendsCount = jsonObject.optString("friendsCount");//好友人数
            result.nickName = jsonObject.optString("nickName");//用户昵称
            // optString turns a missing token into "", so a reply without one gives an empty token
            // rather than null.
            result.token = jsonObject.optString("token");
        }
        return result;
    }

}
