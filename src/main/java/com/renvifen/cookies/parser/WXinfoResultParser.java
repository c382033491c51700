/*
 * Parses a user-info JSON object into a WXinfoResult by copying eight top-level string fields;
 * unlike the other parsers in this package it reads no status key, so the bean carries only
 * profile data.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.WXinfoResult;

import org.json.JSONException;
import org.json.JSONObject;

public class WXinfoResultParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseWXinfoResult(response);
	}

	public WXinfoResult parseWXinfoResult(String response) throws JSONException {
		WXinfoResult result = new WXinfoResult();
		JSONObject json = new JSONObject(response);
		// The keys here are all lower-case, such as headimgurl and unionid, and each must match
		// the response exactly, since optString silently yields an empty string for a mismatch.
		if (json != null) {		
			result.openid = json.optString("openid");
			result.nickname = json.optString("nickname");
			// sex is kept as the raw string, with no conversion to a number or enum.
			result.sex = json.optString("sex");
			result.province = json.optString("province");
			result.city = json.optString("city");
			result.country = json.optString("country");
			result.headimgurl = json.optString("headimgurl");
			result.unionid = json.optString("unionid");
		}
		return result;
	}

}
