/*
 * Reads a vote response into a VoteResult holding the top-level status and integralState strings;
 * either is empty when its key is absent, and non-object text throws JSONException.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.VoteResult;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteResultParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseVoteResult(response);
	}

	public VoteResult parseVoteResult(String response) throws JSONException {
		VoteResult result = new VoteResult();
		JSONObject json = new JSONObject(response);
		if (json != null) {
			result.status = json.optString("status");
			result.integralState = json.optString("integralState");
		}
		return result;
	}
}
