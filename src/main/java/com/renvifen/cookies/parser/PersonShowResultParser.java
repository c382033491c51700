/*
 * Reads a profile-view response into a PersonShowResult, taking the status from the top level and
 * the user's details from the nested userInfo object. When userInfo is absent the method returns
 * early, and the detail fields are left untouched.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.PersonShowResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonShowResultParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parsePersonShowResult(response);
	}

	public PersonShowResult parsePersonShowResult(String response)
			throws JSONException {
		PersonShowResult result = new PersonShowResult();
		JSONObject json = new JSONObject(response);
		if (json != null) {
			result.status = json.optString("status");
			// optJSONObject returns null both when the key is missing and when its value is not an
			// object, and either case takes the early return below.
			JSONObject userInfo = json.optJSONObject("userInfo");
			// A refusal ("020411") carries no "userInfo": only the status is read then.
			if (userInfo == null) {
				return result;
			}
			result.uid = userInfo.optString("uid");
			result.nickName = userInfo.optString("nickName");
			result.level = userInfo.optString("level");
			result.profileImaeUrl = userInfo.optString("profileImaeUrl");
			result.followersCount = userInfo.optString("followersCount");
			result.friendsCount = userInfo.optString("friendsCount");
			result.following = userInfo.optString("following");
		}
		return result;
	}

}
