/*
 * Opens CondenDetailActivity from the adapter's context for a reply notice, passing
 * message.tweetId as the "tweetId" extra.
 */
package com.renvifen.cookies.adapter;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.activity.CondenDetailActivity;
import com.renvifen.cookies.bean.MessageResult;

/**
 * A reply notice: opens the post that was replied to.
 */
class ReplyClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    private final MessageResult message;

    ReplyClickListener(MessageAdapter adapter, MessageResult message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CondenDetailActivity.class);
        intent.putExtra("tweetId", message.tweetId);
        // The screen opens at once, with no request sent first.
        adapter.context.startActivity(intent);
    }
}
