/*
 * Opens GameShareActivity for the current game, passing the favourite flag and id stored by
 * GameDetailCallback. It waits for the result under request code 1103.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.R;

class GameJoinShareClickListener implements View.OnClickListener{

    final GameJoinDetailActivity activity;
    GameJoinShareClickListener(GameJoinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GameShareActivity.class);
        intent.putExtra("isFavorites", activity.isFavorites);
        intent.putExtra("activityId", activity.activityId);
        activity.startActivityForResult(intent, 1103);
        // The transition is set right after the start call, so it replaces the default animation.
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
