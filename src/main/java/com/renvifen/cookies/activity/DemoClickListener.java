/*
 * Sends any click on the view it is attached to into DemoActivity.initData, whichever view that
 * is.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class DemoClickListener implements View.OnClickListener{

    final DemoActivity activity;
    DemoClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initData();
    }
}
