package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

class JoinUserClickListener implements View.OnClickListener{

    final GameJoinDetailActivity.JoinUserAdapter holder;
    private final int position;
    JoinUserClickListener(GameJoinDetailActivity.JoinUserAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.activity, PersonShowActivity.class);
        // position is fixed when the listener is created, so it must still be a valid index into
        // holder.detail.joinUsers when the click happens.
        intent.putExtra("uid", holder.detail.joinUsers.get(position).uid);
        holder.activity.startActivity(intent);
    }
}
