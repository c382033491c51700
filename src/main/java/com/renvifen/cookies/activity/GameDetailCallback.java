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
    public void onResult(GameDetailResult d, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            if (d != null) {
                Logger.debug(activity.TAG, d.toString());
                if ("200".equals(d.status)) {
                    activity.titleText.setText(d.activityName);
                    activity.ruleView.setText(d.rule);
                    activity.conditionView.setText(d.condition);
                    activity.registrationView.setText(d.timeExplain);
                    // GameJoinCallback and the share listener read these fields later.
                    activity.seconds = d.seconds;
                    activity.activityId = d.activityId;
                    activity.competitionLevel = d.competitionLevel;
                    activity.signUpNumber = d.signUpNumber;
                    activity.userConfine = d.userConfine;
                    activity.isFavorites = d.isFavorites;
                    // For joinStatus "1" and "2" the join view is recolored and made unclickable.
                    // "0" and "3" only set its text. Any other value leaves the view unchanged.
                    if ("0".equals(d.joinStatus)) {
                        activity.joinStartView.setText("我要参加");
                    } else if ("1".equals(d.joinStatus)) {
                        activity.joinStartView.setText("审核中 ");
                        activity.joinStartView.setTextColor(Color.parseColor("#d0a3f4"));
                        activity.joinStartView.setClickable(false);
                    } else if ("2".equals(d.joinStatus)) {
                        activity.joinStartView.setText("审核通过 ");
                        activity.joinStartView.setTextColor(Color.parseColor("#d0a3f4"));
                        activity.joinStartView.setClickable(false);
                    } else if ("3".equals(d.joinStatus)) {
                        activity.joinStartView.setText("我要参加 ");
                    }
                    // The adapter keeps the whole result, and JoinUserClickListener indexes its
                    // joinUsers.
                    activity.joinUserGrid.setAdapter(activity.new JoinUserAdapter(d));
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
