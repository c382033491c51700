package com.renvifen.cookies.activity;

import android.view.View;

class GameJoinDetailRefreshClickListener implements View.OnClickListener{

    final GameJoinDetailActivity activity;
    GameJoinDetailRefreshClickListener(GameJoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.signUp();
    }
}
