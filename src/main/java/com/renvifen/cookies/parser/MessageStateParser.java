/*
 * Reads a flat state reply into a MessageStateResult: status and state always, and activityType
 * only when state is "1"; otherwise activityType keeps its bean default.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.MessageStateResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 消息状态解析类
 * 
 */
public class MessageStateParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		// Callers cast the returned Object to MessageStateResult.
		return parseMessageState(response);
	}

	public MessageStateResult parseMessageState(String response) throws JSONException {
		MessageStateResult result=null;
		JSONObject jsonObject = new JSONObject(response);
		if (jsonObject == null) {
			return null;
		}
		result=new MessageStateResult();
		result.status=jsonObject.optString("status");//状态信息
		result.state=jsonObject.optString("state");
		//仅当state为"1"时读取活动类型
		if("1".equals(result.state)){
			result.activityType=jsonObject.optString("activityType");//活动类型
		}
		return  result;

	}

}
