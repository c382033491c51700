/*
 * Base for the parsers: each subclass turns a reply string into a bean or a list through parse,
 * and extractResponse pulls the "response" string out of a wrapper object, mapping the literal
 * "error" to null.
 */
package com.renvifen.cookies.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 解析
 * 
 */
public abstract class ResponseParser<T> {

	/**
	 * 提取response 格式：{"response":"..........","length":......}
	 * response为"error"时返回null
	 * 
	 * @param response
	 * @return response字段内容，无内容或为"error"时为null
	 * @throws JSONException
	 */
	public String extractResponse(String response) throws JSONException {
		String responseString = null;
		if (response != null) {
			JSONObject jsonObject = new JSONObject(response);
			// getString throws JSONException when the key is missing, unlike the optString calls
			// in the subclasses.
			responseString = jsonObject.getString("response");
			if (responseString != null && responseString.equals("error")) {
				responseString = null;
			}
		}
		return responseString;

	}

	/**
	 * 解析子类实现
	 * 
	 * @throws JSONException
	 */
	public abstract T parse(String response) throws JSONException;

}
