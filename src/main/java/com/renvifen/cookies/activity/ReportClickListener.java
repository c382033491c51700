/*
 * Opens ReportActivity with report type 2, using as the target the tweetId extra that started
 * CondenShareActivity. If that extra is absent, targetId is passed as null.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

class ReportClickListener implements View.OnClickListener{

    final CondenShareActivity activity;
    ReportClickListener(CondenShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("reportType", "2");
        intent.putExtra("targetId", activity.getIntent().getStringExtra("tweetId"));
        activity.startActivity(intent);
    }
}
