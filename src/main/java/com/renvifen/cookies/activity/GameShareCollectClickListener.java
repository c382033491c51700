/*
 * Forwards each tap to GameShareActivity.collect; the listener holds only the activity and adds no
 * checks of its own.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class GameShareCollectClickListener implements View.OnClickListener{

    final GameShareActivity activity;
    GameShareCollectClickListener(GameShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.collect();
    }
}
