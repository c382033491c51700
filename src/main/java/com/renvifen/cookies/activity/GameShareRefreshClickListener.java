package com.renvifen.cookies.activity;

import android.view.View;

class GameShareRefreshClickListener implements View.OnClickListener{

    final GameShareActivity activity;
    GameShareRefreshClickListener(GameShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.collect();
    }
}
