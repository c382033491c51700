/*
 * Closes GameShareActivity without calling setResult, so the opener gets RESULT_CANCELED, and
 * plays the zoom transition in place of the default one.
 */
package com.renvifen.cookies.activity;

import android.view.View;

import com.renvifen.cookies.R;

class GameShareCloseClickListener implements View.OnClickListener{

    final GameShareActivity activity;
    GameShareCloseClickListener(GameShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
