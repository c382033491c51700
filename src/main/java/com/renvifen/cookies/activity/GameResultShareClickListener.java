/*
 * Opens GameShareActivity from the result screen with the game's favourite flag and id, waits for
 * its result, and plays the zoom transition.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.R;

class GameResultShareClickListener implements View.OnClickListener{

    final GameResultDetailActivity activity;
    GameResultShareClickListener(GameResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GameShareActivity.class);
        // isFavorites is the first result's, set in GameResultCallback. Request
        // code 1103 matches the other share listeners.
        intent.putExtra("isFavorites", activity.isFavorites);
        // GameResultCallback never sets activityId, so this passes whatever value the activity
        // already holds.
        intent.putExtra("activityId", activity.activityId);
        activity.startActivityForResult(intent, 1103);
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
