/*
 * Fills GameJoinDetailActivity from the game-detail response: the title, rule, condition and time
 * texts, the join button state and the grid of joined users. It also copies the game's values into
 * activity fields that later handlers read, so before a 200 response arrives those handlers see
 * whatever the fields held already. Non-success statuses are only logged.
 */
package com.renvifen.cookies.activity;

import android.graphics.Color;

import com.renvifen.cookies.bean.GameDetailResult;
import com.renvifen.cookies.util.Logger;

class GameDetailCallback implements BaseActivity.ResponseCallback<GameDetailResult> {

    final GameJoinDetailActivity activity;

    GameDetailCallback(GameJoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(GameDetailResult detail, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            if (detail != null) {
                Logger.debug(activity.TAG, detail.toString());
                // The constant comes first, so a null status skips the update instead of throwing.
                // Any status other than 200 leaves the screen unchanged.
                if ("200".equals(detail.status)) {
                    activity.titleText.setText(detail.activityName);
                    activity.ruleView.setText(detail.rule);
                    activity.conditionView.setText(detail.condition);
                    activity.registrationView.setText(detail.timeExplain);
                    // GameJoinCallback and the share listener read these fields later.
                    activity.seconds = detail.seconds;
                    activity.activityId = detail.activityId;
                    activity.competitionLevel = detail.competitionLevel;
                    activity.signUpNumber = detail.signUpNumber;
                    activity.userConfine = detail.userConfine;
                    activity.isFavorites = detail.isFavorites;
                    // joinStatus 1 and 2 grey the button and make it unclickable, while 0 and 3
                    // only set the label. Any other value leaves the button untouched.
                    if ("0".equals(detail.joinStatus)) {
                        activity.joinStartView.setText("我要参加");
                    } else if ("1".equals(detail.joinStatus)) {
                        activity.joinStartView.setText("审核中 ");
                        activity.joinStartView.setTextColor(Color.parseColor("#d0a3f4"));
                        activity.joinStartView.setClickable(false);
                    } else if ("2".equals(detail.joinStatus)) {
                        activity.joinStartView.setText("审核通过 ");
                        activity.joinStartView.setTextColor(Color.parseColor("#d0a3f4"));
                        activity.joinStartView.setClickable(false);
                    } else if ("3".equals(detail.joinStatus)) {
                        activity.joinStartView.setText("我要参加 ");
                    }
                    // JoinUserAdapter is an inner class, so it is created through the activity
                    // instance. It keeps detail, and its click listeners read joinUsers from it.
                    activity.joinUserGrid.setAdapter(activity.new JoinUserAdapter(detail));
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
