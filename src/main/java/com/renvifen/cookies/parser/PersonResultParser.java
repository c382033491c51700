/*
 * Builds a PersonResult from a flat JSON object by reading ten string fields from its top level;
 * the overriding parse lets a caller holding only a ResponseParser get the same bean, typed as
 * Object.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.PersonResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonResultParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parsePersonResult(response);
	}

	public PersonResult parsePersonResult(String response) throws JSONException {
		PersonResult result = new PersonResult();
		JSONObject json = new JSONObject(response);
		if (json != null) {
			// optString gives an empty string rather than null for a key that is missing, so
			// absent fields come through as "".
			result.uid = json.optString("uid");
			result.phoneNum = json.optString("phoneNum");
			result.desc = json.optString("desc");
			result.status = json.optString("status");
			result.nickName = json.optString("nickName");
			result.location = json.optString("location");
			result.profileImaeUrl = json.optString("profileImaeUrl");
			result.brithday = json.optString("brithday");
			result.account = json.optString("account");
			result.gender = json.optString("gender");
		}
		return result;
	}
}
