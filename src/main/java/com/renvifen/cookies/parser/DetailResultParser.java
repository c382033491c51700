/*
 * Parses one post's detail answer into CondenDetailResult. Plain fields and the author are read
 * from the top level, then the picture and participant arrays become lists. A missing key gives ""
 * for text, while a missing object or array leaves the bean's default.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.CondenDetailResult;
import com.renvifen.cookies.bean.CondensationResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 凝聚详情解析类
 *
 */
public class DetailResultParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		return parseDetail(response);
	}

	/**
	 * Always returns a non-null result; every field sits at the top level. middleImageurl and
	 * users stay null when their array is missing, and are empty lists when it is empty.
	 */
	public CondenDetailResult parseDetail(String response) throws JSONException {
		CondenDetailResult result = new CondenDetailResult();
		// Throws JSONException when the text is not a JSON object; nothing is returned partly
		// filled.
		JSONObject jsonObject = new JSONObject(response);
		result.status = jsonObject.optString("status");//状态信息
		result.createDate = jsonObject.optString("createDate");//时间
		result.commentsCount = jsonObject.optString("commentsCount");//评论数
		result.sportType = jsonObject.optString("sportType");//运动类型
		result.isFavorites = jsonObject.optString("isFavorites");//是否收藏
		result.tweetContent = jsonObject.optString("tweetContent");//内容
		result.isLike = jsonObject.optString("isLike");//是否点赞

		JSONObject user = jsonObject.optJSONObject("user");//发布人
		// Without "user", the result keeps its pre-filled empty User, whose fields stay null.
		if (user != null) {
			result.user.uid = user.optString("uid");
			result.user.nickName = user.optString("nickName");
			result.user.profileImaeUrl = user.optString("profileImaeUrl");
			result.user.isTalent = user.optString("isTalent");
			// following is read only here; the participant entries have no such field.
			result.user.following = user.optString("following");//是否已关注
		}

		JSONArray images = jsonObject.optJSONArray("middleImageurl");//图片
		// A present array always gives a list, even an empty one. Example: "middleImageurl":[]
		// gives an empty list, while a missing key leaves null.
		if (images != null) {
			result.middleImageurl = new ArrayList<CondenDetailResult.MiddleImageurl>();
			for (int i = 0; i < images.length(); i++) {
				JSONObject item = images.optJSONObject(i);
				// Entries that are not objects are skipped.
				if (item != null) {
					CondenDetailResult.MiddleImageurl image = new CondenDetailResult.MiddleImageurl();
					image.imageUrl = item.optString("imageUrl");
					image.width = item.optString("width");
					image.height = item.optString("height");
					result.middleImageurl.add(image);
				}
			}
		}

		JSONArray users = jsonObject.optJSONArray("users");//参与人
		if (users != null) {
			result.users = new ArrayList<CondensationResult.Users>();
			for (int i = 0; i < users.length(); i++) {
				JSONObject item = users.optJSONObject(i);
				if (item != null) {
					// Participants use the list's Users type, so they have no following field.
					CondensationResult.Users joinUser = new CondensationResult.Users();
					joinUser.uid = item.optString("uid");
					joinUser.nickName = item.optString("nickName");
					joinUser.profileImaeUrl = item.optString("profileImaeUrl");
					joinUser.isTalent = item.optString("isTalent");
					result.users.add(joinUser);
				}
			}
		}
		return result;
	}

}
