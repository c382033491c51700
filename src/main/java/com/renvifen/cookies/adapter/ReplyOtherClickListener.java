/*
 * Stores the notice's activityId in the adapter, then calls requestPushType with that id and the
 * notice's type.
 */
package com.renvifen.cookies.adapter;

import android.view.View;

import com.renvifen.cookies.bean.MessageResult;

/**
 * A contest notice: asks the server for the contest's state; MessageStateCallback opens it.
 */
class ReplyOtherClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    private final MessageResult message;

    ReplyOtherClickListener(MessageAdapter adapter, MessageResult message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // Set before the request because the answer's callback reads pendingTarget to know which
        // contest to open.
        adapter.pendingTarget = message.activityId;
        adapter.requestPushType(message.activityId, message.type);
    }
}
