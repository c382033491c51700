/*
 * Opens GameShareActivity from the vote screen with the game id and favourite flag, waits for its
 * result under request code 1103, and plays the zoom transition.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.R;

class GameVoteShareClickListener implements View.OnClickListener{

    final GameVoteDetailActivity activity;
    GameVoteShareClickListener(GameVoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GameShareActivity.class);
        // Neither GameVoteCallback nor GameVotePullListener writes activityId.
        intent.putExtra("activityId", activity.activityId);
        // isFavorites comes from the first vote entry, set in GameVoteCallback.
        intent.putExtra("isFavorites", activity.isFavorites);
        activity.startActivityForResult(intent, 1103);
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
