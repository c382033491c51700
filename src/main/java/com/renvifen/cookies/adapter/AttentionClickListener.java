/*
 * A single object per follow-notice row is both the button's click handler and the request's
 * callback. onClick picks the opposite of message.user.following and posts it to
 * payAttentionTo.shtml, and onResult applies it to the row. The friendship field carries the
 * requested state from the click to the answer. adapter.context must be a BaseActivity, since both
 * methods cast it.
 */
package com.renvifen.cookies.adapter;

import android.view.View;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.bean.MessageResult;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.PreferenceHelper;

/**
 * A follow notice's button: follows the user back, or unfollows a user already followed, and
 * updates the row's label.
 */
class AttentionClickListener implements View.OnClickListener, BaseActivity.ResponseCallback<BaseBean> {

    final MessageAdapter adapter;
    private final MessageAdapter.AttentionViewHolder holder;
    private final MessageResult message;
    /** The state asked for: "1" follows, "0" unfollows. */
    private String friendship;

    AttentionClickListener(MessageAdapter adapter, int position,
            MessageAdapter.AttentionViewHolder holder, MessageResult message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Example: a following of "1" asks for "0". A following of "0", empty or null asks for
        // "1".
        friendship = "1".equals(message.user.following) ? "0" : "1";
        BaseBeanParser parser = new BaseBeanParser();
        HttpRequest request = new ApiRequest(adapter.context,
                "coagulate/payAttentionTo.shtml", parser, HttpRequest.HttpMethod.post);
        // uid is the saved key_userid, or "" when none is saved. Passing this object to
        // sendRequest routes the answer to onResult below.
        request.addParam("token", "1")
                .addParam("uid",
                        (String) PreferenceHelper.getInstance().get(adapter.context, "key_userid", ""))
                .addParam("targetUserId", message.user.uid).addParam("friendship", friendship);
        ((BaseActivity) adapter.context).sendRequest(request, true, this, "加载中....");
    }

    @Override
    public void onResult(BaseBean result, BaseActivity.ResultStatus status) {
        BaseActivity activity = (BaseActivity) adapter.context;
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            if (result != null) {
                if ("200".equals(result.status)) {
                    // Stored only after the server confirms it, so the next tap asks for the
                    // opposite of the confirmed state.
                    message.user.following = friendship;
                    if ("1".equals(friendship)) {
                        activity.showToast("关注成功 ！！");
                        holder.attentionButton.setText("已关注");
                    } else {
                        activity.showToast("取消关注成功！！");
                        holder.attentionButton.setText("加关注");
                    }
                } else if ("020406".equals(result.status)) {
                    activity.showToast("关注''取消关注失败!!");
                }
            }
        } else {
            // A failed request is only logged, and the button keeps its old label.
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
