/*
 * Builds a list of ActivitysResult beans from the "favorites" array of a reply, with the same
 * fields as the activity list parser except voteNumber, which is not read here. parse delegates to
 * parseFavoriteActivitys. Each array element that is a JSON object becomes one bean and other
 * elements are dropped. Null is returned when the array is absent or empty.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.ActivitysResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 收藏的活动list解析类
 *
 */
public class FavoriteActivitysParser extends ResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        // Callers receive an Object and must cast it to List<ActivitysResult>.
        return parseFavoriteActivitys(response);
    }

    public List<ActivitysResult> parseFavoriteActivitys(String response) throws JSONException {
        // Null, not an empty list, signals that there are no favourites, so callers need a null
        // check.
        List<ActivitysResult> list = null;
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject != null) {
            JSONArray jsonArray = jsonObject.optJSONArray("favorites");
            if (jsonArray != null && jsonArray.length() > 0) {
                list = new ArrayList<ActivitysResult>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObjectItem = jsonArray.optJSONObject(i);
                    if (jsonObjectItem != null) {
                        ActivitysResult result = new ActivitysResult();
                        // Read from the outer reply, so all beans from one reply share this
                        // status.
                        result.status = jsonObject.optString("status");//状态信息
                        result.activityId = jsonObjectItem.optString("activityId");//活动id
                        result.activityName = jsonObjectItem.optString("activityName");//活动名称
                        result.coverSource = jsonObjectItem.optString("coverSource");//活动封面图链接
                        result.rule = jsonObjectItem.optString("rule");//活动规则
                        result.activityType = jsonObjectItem.optString("activityType");//活动类型
                        result.registration = jsonObjectItem.optString("registration");//活动报名情况
                        result.userNumber = jsonObjectItem.optString("userNumber");//活动参与人数
                        // optString yields "" when a key is missing, so absent end times show up
                        // as empty strings rather than null.
                        result.endTime1 = jsonObjectItem.optString("endTime1");
                        result.endTime2 = jsonObjectItem.optString("endTime2");
                        result.consumption = jsonObjectItem.optString("consumption");//费用
                        result.profileImaeUrl = jsonObjectItem.optString("profileImaeUrl");//费用logo
                        result.signUpNumber = jsonObjectItem.optString("signUpNumber");//已报名人数
                        result.competitionLevel = jsonObjectItem.optString("competitionLevel");
                        result.userConfine = jsonObjectItem.optString("userConfine");
                        list.add(result);
                    }
                }
            }
        }
        return list;

    }

}
