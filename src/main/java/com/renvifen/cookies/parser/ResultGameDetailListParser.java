/*
 * Converts a response holding a results array into a list of ResultGameDetailResult beans, one per
 * array element. Each bean mixes item fields with two values copied from the top level, and its
 * nested user fields come from the element's user object.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.ResultGameDetailResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultGameDetailListParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseResultGameDetailList(response);
	}

	public List<ResultGameDetailResult> parseResultGameDetailList(
			String response) throws JSONException {
		List<ResultGameDetailResult> result = null;
		JSONObject json = new JSONObject(response);
		if (json != null) {
			// The list is created before the array is looked at, so a missing or empty results
			// array gives an empty list, not null.
			result = new ArrayList<ResultGameDetailResult>();
			JSONArray jsonArray = json.optJSONArray("results");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					ResultGameDetailResult bean = new ResultGameDetailResult();
					JSONObject item = jsonArray.optJSONObject(i);
					// status and isFavorites are read from the outer object, not from the item, so
					// every bean in the list carries the same two values.
					bean.status = json.optString("status");
					bean.isFavorites = json.optString("isFavorites");
					bean.entriesId = item.optString("entriesId");
					bean.videoCover = item.optString("videoCover");
					bean.videoSource = item.optString("videoSource");
					bean.activityName = item.optString("activityName");
					bean.rank = item.optString("rank");
					bean.votingNum = item.optString("votingNum");
					JSONObject userobj = item.optJSONObject("user");
					bean.user.uid = userobj.optString("uid");
					bean.user.nickName = userobj.optString("nickName");
					bean.user.profileImaeUrl = userobj
							.optString("profileImaeUrl");
					bean.user.isTalent = userobj.optString("isTalent");
					result.add(bean);
				}
			}
		}
		return result;
	}

}
