/*
 * Turns a JSON response text into a PersonChangeResult by copying ten top-level string fields onto
 * a new bean; the inherited parse entry point only delegates to the typed method and returns the
 * bean as Object.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.PersonChangeResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonChangeResultParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parsePersonChangeResult(response);
	}

	public PersonChangeResult parsePersonChangeResult(String response)
			throws JSONException {
		PersonChangeResult result = new PersonChangeResult();
		// The JSONObject constructor throws JSONException when the text is not a JSON object, so
		// malformed input reaches the caller instead of producing a partly filled bean.
		JSONObject json = new JSONObject(response);
		if (json != null) {
			result.status = json.optString("status");
			result.level = json.optString("level");
			result.haveUnread = json.optString("haveUnread");
			result.totalIntegral = json.optString("totalIntegral");
			result.experience = json.optString("experience");
			result.gold = json.optString("gold");
			result.profileImaeUrl = json.optString("profileImaeUrl");
			result.followersCount = json.optString("followersCount");
			result.friendsCount = json.optString("friendsCount");
			result.nickName = json.optString("nickName");
		}
		return result;
	}
}
