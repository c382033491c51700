package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

class JoinUserClickListener implements View.OnClickListener{

    final GameJoinDetailActivity.JoinUserAdapter adapter;
    private final int position;
    JoinUserClickListener(GameJoinDetailActivity.JoinUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PersonShowActivity.class);
        // position is fixed when the listener is created, so it must still be a valid index into
        // adapter.detail.joinUsers when the click happens.
        intent.putExtra("uid", adapter.detail.joinUsers.get(position).uid);
        adapter.activity.startActivity(intent);
    }
}
