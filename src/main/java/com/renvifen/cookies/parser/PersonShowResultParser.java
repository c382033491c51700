package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.PersonShowResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonShowResultParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parsePersonShowResult(response);
	}

	/**
	 * Malformed JSON throws JSONException before any field is set.
	 */
	public PersonShowResult parsePersonShowResult(String response)
			throws JSONException {
		PersonShowResult result = new PersonShowResult();
		JSONObject json = new JSONObject(response);
		if (json != null) {
			result.status = json.optString("status");
			// Only status sits at the top level; the profile fields are read from the nested
			// "userInfo" object.
			JSONObject object = json.optJSONObject("userInfo");
			// A refusal ("020411") carries no "userInfo": only the status is read then.
			if (object == null) {
				return result;
			}
			result.uid = object.optString("uid");
			result.nickName = object.optString("nickName");
			result.level = object.optString("level");
			result.profileImaeUrl = object.optString("profileImaeUrl");
			result.followersCount = object.optString("followersCount");
			result.friendsCount = object.optString("friendsCount");
			result.following = object.optString("following");
		}
		return result;
	}

}
