/*
 * Maps a flat user-info JSON object onto a UserInfoBean, reading the same ten top-level keys as
 * the PersonResult parser with the same spellings, such as brithday and profileImaeUrl.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.UserInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoBeanParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseUserInfoBean(response);
	}

	public UserInfoBean parseUserInfoBean(String response) throws JSONException {
		UserInfoBean result = new UserInfoBean();
		JSONObject json = new JSONObject(response);
		if (json != null) {
			result.status = json.optString("status");
			result.profileImaeUrl = json.optString("profileImaeUrl");
			result.uid = json.optString("uid");
			result.desc = json.optString("desc");
			result.nickName = json.optString("nickName");
			result.location = json.optString("location");
			result.brithday = json.optString("brithday");
			result.account = json.optString("account");
			result.gender = json.optString("gender");
			// Absent keys become empty strings, so a caller cannot tell a missing phoneNum from
			// one sent as an empty value.
			result.phoneNum = json.optString("phoneNum");
		}
		return result;
	}

}
