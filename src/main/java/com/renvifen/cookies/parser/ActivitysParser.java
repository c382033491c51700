/*
 * Turns a JSON reply into a list of ActivitysResult beans, one per object in the "activitys"
 * array. parse hands off to parseActivitys, which reads each item's fields as strings and copies
 * the reply's top-level status into every bean. A reply with no array, or an empty one, yields
 * null rather than an empty list.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.ActivitysResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 活动list解析类
 *
 */
public class ActivitysParser extends ResponseParser {

	@Override
	public Object parse(String response) throws JSONException {
		// Returns the typed list through the raw Object contract of ResponseParser, so callers
		// must cast back to List<ActivitysResult>.
		return parseActivitys(response);
	}

	public List<ActivitysResult> parseActivitys(String response) throws JSONException {
		// Stays null unless the array has at least one element, so callers must test for null
		// before iterating.
		List<ActivitysResult> list = null;
		JSONObject jsonObject = new JSONObject(response);
		if (jsonObject != null) {
			JSONArray jsonArray = jsonObject.optJSONArray("activitys");
			if (jsonArray != null && jsonArray.length() > 0) {
				list = new ArrayList<ActivitysResult>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObjectItem = jsonArray.optJSONObject(i);
					// Non-object entries are skipped, so the list can be shorter than the array;
					// for example [{...}, 5] gives one bean.
					if(jsonObjectItem != null){
						ActivitysResult result=new ActivitysResult();
						// Status comes from the outer object, not the item, so every bean from one
						// reply carries the same value.
						result.status=jsonObject.optString("status");//状态信息
						result.activityId=jsonObjectItem.optString("activityId");//活动id
						result.activityName=jsonObjectItem.optString("activityName");//活动名称
						result.coverSource=jsonObjectItem.optString("coverSource");//活动封面图链接
						result.rule=jsonObjectItem.optString("rule");//活动规则
						result.voteNumber=jsonObjectItem.optString("voteNumber");//投票数量
						result.endTime1=jsonObjectItem.optString("endTime1");//活动类型一结束时间
						result.endTime2=jsonObjectItem.optString("endTime2");//活动类型二结束时间
						result.activityType=jsonObjectItem.optString("activityType");//活动类型
						result.registration=jsonObjectItem.optString("registration");//活动报名情况
						result.userNumber=jsonObjectItem.optString("userNumber");//参与人数
						result.consumption=jsonObjectItem.optString("consumption");//费用
						result.profileImaeUrl=jsonObjectItem.optString("profileImaeUrl");//费用logo
						result.signUpNumber=jsonObjectItem.optString("signUpNumber");
						result.competitionLevel=jsonObjectItem.optString("competitionLevel");
						result.userConfine=jsonObjectItem.optString("userConfine");
						list.add(result);
					}
					}
				}
		}
		return list;
	
	}

}
