/*
 * Handles the contest-state answer. The contest must still be open (status "200" and state "1")
 * and of a known type; otherwise a toast is shown. The chosen screen is started with pendingTarget
 * as its "activityId" extra. The id comes from the adapter rather than the answer, so it has to be
 * set before the request is sent.
 */
package com.renvifen.cookies.adapter;

import android.content.Intent;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.activity.GameJoinDetailActivity;
import com.renvifen.cookies.activity.GameResultDetailActivity;
import com.renvifen.cookies.activity.GameVoteDetailActivity;
import com.renvifen.cookies.bean.MessageStateResult;
import com.renvifen.cookies.util.Logger;

/**
 * Opens the contest a tapped message points to (adapter.pendingTarget), on the screen of its
 * current phase: "1" join, "2" vote, "3" result. A target that is no longer there gets a toast.
 */
class MessageStateCallback implements BaseActivity.ResponseCallback<MessageStateResult> {

    final MessageAdapter adapter;

    MessageStateCallback(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(MessageStateResult result, BaseActivity.ResultStatus status) {
        BaseActivity activity = (BaseActivity) adapter.context;
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            // screen stays null for a null answer, for any other status or state, and for an
            // unknown type. All of these lead to the same toast.
            Class<?> screen = null;
            if (result != null && "200".equals(result.status) && "1".equals(result.state)) {
                if ("1".equals(result.activityType)) {
                    screen = GameJoinDetailActivity.class;
                } else if ("2".equals(result.activityType)) {
                    screen = GameVoteDetailActivity.class;
                } else if ("3".equals(result.activityType)) {
                    screen = GameResultDetailActivity.class;
                }
            }
            if (screen == null) {
                activity.showToast("该活动已不存在");
                return;
            }
            Intent intent = new Intent(activity, screen);
            // Read when the answer arrives, not when the notice was tapped.
            intent.putExtra("activityId", adapter.pendingTarget);
            activity.startActivity(intent);
        } else {
            // A failed request is only logged; no screen opens and no toast appears.
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
