/*
 * Opens PersonShowActivity for the user of the first results entry, using the sorted list that
 * GameResultCallback hands over.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.bean.ResultGameDetailResult;

import java.util.List;

class ResultUserClickListener implements View.OnClickListener{

    final GameResultCallback parent;
    private final List results;
    ResultUserClickListener(GameResultCallback parent, List results) {
        this.parent = parent;
        this.results = results;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.activity, PersonShowActivity.class);
        // Index 0 exists because GameResultCallback attaches this listener only to a non-empty
        // list.
        intent.putExtra("uid", ((ResultGameDetailResult) (results.get(0))).user.uid);
        parent.activity.startActivity(intent);
    }
}
