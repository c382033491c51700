/*
 * Fills one GameDetailResult from a contest-detail reply: the top-level status, then the fields of
 * the nested "activity" object, then one CondensationResult.Users per entry of its "joinUsers"
 * array. parse delegates to parseGameDetail. A bean is returned on every path, so a reply without
 * "activity" still yields a result. Participants are appended to result.joinUsers, which the bean
 * must already provide as a list.
 */
package com.renvifen.cookies.parser;

import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.bean.GameDetailResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Descripion: 大赛报名详情(参加活动)数据解析类
 * 
 */
public class GameDetailParser extends ResponseParser {

    @Override
    public Object parse(String response) throws JSONException {
        // Callers cast the returned Object to GameDetailResult.
        return parseGameDetail(response);
    }

    public GameDetailResult parseGameDetail(String response) throws JSONException {
        GameDetailResult result = new GameDetailResult();
        JSONObject jsonObject = new JSONObject(response);
        if (jsonObject != null) {
            // Read before the "activity" check so that every returned bean carries the status.
            result.status = jsonObject.optString("status");//状态信息
            // A reply without the "activity" object (e.g. an error with only a status) gives the
            // status alone.
            JSONObject acticity = jsonObject.optJSONObject("activity");
            if (acticity == null) {
                return result;
            }

            result.activityId = acticity.optString("activityId");//活动id
            result.competitionLevel = acticity.optString("competitionLevel");//大赛等级
            result.signUpNumber = acticity.optString("signUpNumber");//报名人数
            result.userConfine = acticity.optString("userConfine");//大赛人数限制
            result.activityName = acticity.optString("activityName");//大赛标题
            result.rule = acticity.optString("rule");//大赛规则
            // Kept as the raw string from the reply; any conversion of the remaining time to a
            // number is left to the caller.
            result.seconds = acticity.optString("seconds");//剩余时间
            result.isFavorites = acticity.optString("isFavorites");//是否收藏
            result.registration = acticity.optString("registration");//是否报名
            result.timeExplain = acticity.optString("timeExplain");//时间说明
            result.condition = acticity.optString("condition");//报名条件
            result.joinStatus = acticity.optString("joinStatus");

            //参与人员
            JSONArray joinUsers = acticity.optJSONArray("joinUsers");
            // An absent or empty "joinUsers" array leaves result.joinUsers as the bean created it.
            if (joinUsers != null && joinUsers.length() > 0) {
                for (int j = 0; j < joinUsers.length(); j++) {
                    JSONObject item = joinUsers.optJSONObject(j);
                    CondensationResult.Users user = new CondensationResult.Users();
                    user.uid = item.optString("uid");//参与人id
                    user.nickName = item.optString("nickName");//参与人昵称
                    user.profileImaeUrl = item.optString("profileImaeUrl");//参与人头像
                    user.isTalent = item.optString("isTalent");
                    // Users are added in array order, so their order matches the reply.
                    result.joinUsers.add(user);
                }
                // Returns the same bean as the fall-through below; both paths end with the filled
                // result.
                return result;
            }
        }
        return result;

    }

}
