/*
 * Forwards each tap to GameJoinDetailActivity.signUp; the listener holds only the activity and
 * adds no checks of its own.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class GameJoinSignUpClickListener implements View.OnClickListener{

    final GameJoinDetailActivity activity;
    GameJoinSignUpClickListener(GameJoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.signUp();
    }
}
