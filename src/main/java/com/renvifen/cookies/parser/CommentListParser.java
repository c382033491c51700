/*
 * Turns a comment-list answer into CondenCommentsResult items, one per object in "comments". Each
 * item carries the answer's status and its author read from "user".
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.CondenCommentsResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 凝聚评论list解析类
 *
 */
public class CommentListParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseComments(response);
	}

	/**
	 * Reads the "comments" array. Returns null when it is missing or empty. Every item gets the
	 * top-level status, which the callback checks on the first item.
	 */
	public List<CondenCommentsResult> parseComments(String response) throws JSONException {
		List<CondenCommentsResult> list = null;
		// Throws JSONException when the text is not a JSON object. A missing field becomes ""
		// through optString.
		JSONObject jsonObject = new JSONObject(response);
		JSONArray jsonArray = jsonObject.optJSONArray("comments");
		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<CondenCommentsResult>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.optJSONObject(i);
				// Entries that are not objects are skipped, so the list can be shorter than the
				// array, and even empty.
				if (item != null) {
					CondenCommentsResult result = new CondenCommentsResult();
					result.status = jsonObject.optString("status");//状态信息
					result.commentContent = item.optString("commentContent");//评论内容
					result.createDate = item.optString("createDate");//时间
					JSONObject user = item.optJSONObject("user");//评论人
					// Without "user", the item keeps its pre-filled empty user, whose fields stay
					// null.
					if (user != null) {
						result.user.uid = user.optString("uid");
						result.user.nickName = user.optString("nickName");
						result.user.profileImaeUrl = user.optString("profileImaeUrl");
					}
					list.add(result);
				}
			}
		}
		return list;
	}

}
