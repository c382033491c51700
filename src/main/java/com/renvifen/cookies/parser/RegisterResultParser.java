/*
 * Parses a registration response down to its status string alone; any other keys are ignored, and
 * text that is not a JSON object makes the constructor throw JSONException.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.RegisterResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResultParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseRegisterResult(response);
	}

	public RegisterResult parseRegisterResult(String response)
			throws JSONException {
		RegisterResult result = new RegisterResult();
		JSONObject json = new JSONObject(response);
		if (json != null) {
			result.status = json.optString("status");
		}
		return result;
	}
}
