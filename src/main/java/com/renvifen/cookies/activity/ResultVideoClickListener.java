/*
 * Plays the first results entry's video in PlayNetVedioActivity, passing its source as uri and the
 * uploader's nickname.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.bean.ResultGameDetailResult;

import java.util.List;

class ResultVideoClickListener implements View.OnClickListener{

    final GameResultCallback parent;
    private final List results;
    ResultVideoClickListener(GameResultCallback parent, List results) {
        this.parent = parent;
        this.results = results;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.activity, PlayNetVedioActivity.class);
        intent.putExtra("uri", ((ResultGameDetailResult) results.get(0)).videoSource);
        // The nickname is passed as it arrives, without the URL decoding that GameResultCallback
        // applies for display.
        intent.putExtra("nickName", ((ResultGameDetailResult) results.get(0)).user.nickName);
        parent.activity.startActivity(intent);
    }
}
