/*
 * Parses post-list answers. parseList reads the array under a given key into CondensationResult
 * items, and parseCondensations calls it with "tweets". parse is the ResponseParser entry point
 * and returns that list as an Object, which CollectionCondenParser also relies on with its own
 * key.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.CondensationResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 凝聚list解析类
 *
 */
public class CondensationParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseCondensations(response);
	}

	/**
	 * Reads the "tweets" array. Returns null when it is missing or empty.
	 */
	public List<CondensationResult> parseCondensations(String response) throws JSONException {
		return parseList(response, "tweets");
	}

	/**
	 * Reads the post items under key. Every item gets the top-level status. Entries that are not
	 * objects are skipped, and an item without "user" keeps its empty user.
	 */
	static List<CondensationResult> parseList(String response, String key) throws JSONException {
		List<CondensationResult> list = null;
		// Throws JSONException when the text is not a JSON object. A missing text field becomes ""
		// through optString.
		JSONObject jsonObject = new JSONObject(response);
		JSONArray jsonArray = jsonObject.optJSONArray(key);
		// A list is made only for a non-empty array. If none of its entries is an object, the
		// result is an empty list rather than null.
		if (jsonArray != null && jsonArray.length() > 0) {
			list = new ArrayList<CondensationResult>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.optJSONObject(i);
				if (item != null) {
					CondensationResult result = new CondensationResult();
					// The status is copied from the top level into each item. Example:
					// {"status":"200","tweets":[a,b]} gives two items, both with status "200".
					result.status = jsonObject.optString("status");//状态信息
					result.tweetId = item.optString("tweetId");//凝聚id
					result.tweetContent = item.optString("tweetContent");//内容
					result.createDate = item.optString("createDate");//时间
					result.sportType = item.optString("sportType");//运动类型
					result.viewCount = item.optString("viewCount");//浏览数
					result.likeCount = item.optString("likeCount");//点赞数
					result.commentsCount = item.optString("commentsCount");//评论数
					result.thumbnallImageurl = item.optString("thumbnallImageurl");//摘要图
					JSONObject user = item.optJSONObject("user");//发布人
					if (user != null) {
						result.user.uid = user.optString("uid");
						result.user.nickName = user.optString("nickName");
						result.user.profileImaeUrl = user.optString("profileImaeUrl");
						// isTalent is read here but not by CommentListParser, so comment authors
						// leave it null.
						result.user.isTalent = user.optString("isTalent");
					}
					list.add(result);
				}
			}
		}
		return list;
	}

}
