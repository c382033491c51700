/*
 * Handles the join request sent from GameJoinDetailActivity. A 200 status opens RecordActivity
 * with the game's id, level, sign-up count and seconds. Codes 2601 to 2604 each show a toast, for
 * a level mismatch, too few points, a full roster or closed registration. Other codes and a null
 * result change nothing on screen, and failed requests are only logged.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.util.Logger;

class GameJoinCallback implements BaseActivity.ResponseCallback<BaseBean> {

    final GameJoinDetailActivity activity;

    GameJoinCallback(GameJoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            if (result != null) {
                Logger.debug(activity.TAG, result.toString());
                // Putting the constant first means a null status matches no branch instead of
                // throwing. On "200" the fields filled by GameDetailCallback are passed on.
                if ("200".equals(result.status)) {
                    Intent intent = new Intent(activity, RecordActivity.class);
                    // Each putExtra overload follows the field's type, so RecordActivity must read
                    // every extra with the matching getter.
                    intent.putExtra("activityId", activity.activityId);
                    intent.putExtra("competitionLevel", activity.competitionLevel);
                    intent.putExtra("signUpNumber", activity.signUpNumber);
                    intent.putExtra("seconds", activity.seconds);
                    // The detail screen is not finished here and stays beneath RecordActivity.
                    activity.startActivity(intent);
                } else if ("2601".equals(result.status)) {
                    activity.showToast("等级不对等");
                } else if ("2602".equals(result.status)) {
                    activity.showToast("积分不够");
                } else if ("2603".equals(result.status)) {
                    activity.showToast("比赛人数已满");
                } else if ("2604".equals(result.status)) {
                    activity.showToast("报名时间已过");
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
