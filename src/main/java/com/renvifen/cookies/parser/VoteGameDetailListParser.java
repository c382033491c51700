/*
 * Builds a list of VoteGameDetailResult beans from the response's entries array, one bean per
 * element, filling item fields, a nested user from each element's user object, and three values
 * taken from the top level.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.VoteGameDetailResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoteGameDetailListParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseVoteGameDetailList(response);
	}

	public List<VoteGameDetailResult> parseVoteGameDetailList(String response)
			throws JSONException {
		List<VoteGameDetailResult> result = null;
		JSONObject json = new JSONObject(response);
		if (json != null) {
			// Created before the array check, so a missing or empty entries array returns an empty
			// list rather than null.
			result = new ArrayList<VoteGameDetailResult>();
			JSONArray jsonArray = json.optJSONArray("entries");
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					VoteGameDetailResult bean = new VoteGameDetailResult();
					JSONObject item = jsonArray.optJSONObject(i);
					bean.status = json.optString("status");
					bean.isFavorites = json.optString("isFavorites");
					bean.entriesId = item.optString("entriesId");
					bean.videoCover = item.optString("videoCover");
					bean.videoSource = item.optString("videoSource");
					// whetherVote, like status and isFavorites, comes from the outer object, while
					// userVote just below comes from the item, so the first is shared by all beans
					// and the second differs per entry.
					bean.whetherVote = json.optString("whetherVote");
					bean.userVote = item.optString("userVote");
					bean.votingNum = item.optString("votingNum");	
					JSONObject userObj = item.optJSONObject("user");
					bean.user.uid = userObj.optString("uid");
					bean.user.nickName = userObj.optString("nickName");
					bean.user.profileImaeUrl = userObj.optString("profileImaeUrl");
					bean.user.isTalent = userObj.optString("isTalent");
					result.add(bean);
				}
			}
		}
		return result;
	}

}
