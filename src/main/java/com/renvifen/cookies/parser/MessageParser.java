/*
 * Builds a list of MessageResult beans from the "notifs" array of a reply. Each object element
 * gives the common message fields; only types "2" and "3" also read a nested "user" object into
 * result.user, which the bean must already hold. Null is returned when the array is missing or
 * empty.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.MessageResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 消息list解析类
 * 
 */
public class MessageParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		// Callers cast the returned Object to List<MessageResult>.
		return parseMessages(response);
	}

	public List<MessageResult> parseMessages(String response) throws JSONException {
		List<MessageResult> list = null;
		JSONObject jsonObject = new JSONObject(response);
		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.optJSONArray("notifs");
			if (jsonArray != null && jsonArray.length() > 0) {
				list = new ArrayList<MessageResult>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObjectItem=jsonArray.optJSONObject(i);
					if(jsonObjectItem != null){
						MessageResult result=new MessageResult();
						// Taken from the outer reply, so every message from one reply carries the
						// same status.
						result.status=jsonObject.optString("status");//状态信息
						result.type=jsonObjectItem.optString("type");//消息类型
						result.msg=jsonObjectItem.optString("msg");//消息内容
						result.tm = jsonObjectItem.optString("tm");//消息时间
						result.activityId=jsonObjectItem.optString("activityId");//消息活动id
						result.tweetId=jsonObjectItem.optString("tweetId");//关注动态id
						// The type is compared as a string; a numeric 2 in the JSON still matches
						// because optString converts it to "2".
						if("2".equals(result.type)||"3".equals(result.type)){//类型2、3的消息带有用户信息
							JSONObject user=jsonObjectItem.optJSONObject("user");
							// A type-2 or type-3 message without a "user" object keeps the default
							// user fields of the bean.
							if(user!=null){
								result.user.uid=user.optString("uid");
								result.user.nickName=user.optString("nickName");
								result.user.profileImaeUrl=user.optString("profileImaeUrl");
								result.user.isTalent=user.optString("isTalent");
								//关注状态
								result.user.following=user.optString("following");
							}
						}
					
						list.add(result);
					}
					}
				}
		}
		return list;
	
	}

}
