/*
 * Turns a response's users array into a list of UserCommunicationResult beans, one per element,
 * each stamped with the response's top-level status.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.UserCommunicationResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCommunicationListParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseUserCommunicationList(response);
	}

	public List<UserCommunicationResult> parseUserCommunicationList(
			String response) throws JSONException {
		List<UserCommunicationResult> result = null;
		JSONObject json = new JSONObject(response);
		if (json != null) {
			JSONArray jsonArray = json.optJSONArray("users");
			if (jsonArray != null && jsonArray.length() > 0) {
				// The list is created only once the array is known to be non-empty, so a missing
				// or empty users array makes the method return null rather than an empty list,
				// unlike the game-detail list parsers; callers must check for null.
				result = new ArrayList<UserCommunicationResult>();
				for (int i = 0; i < jsonArray.length(); i++) {
					UserCommunicationResult bean = new UserCommunicationResult();
					JSONObject item = jsonArray.optJSONObject(i);
					bean.status = json.optString("status");
					bean.uid = item.optString("uid");
					bean.nickName = item.optString("nickName");
					bean.profileImaeUrl = item.optString("profileImaeUrl");
					bean.isTalent = item.optString("isTalent");
					result.add(bean);
				}
			}
		}
		return result;
	}
}
