/*
 * Closes FindPasswordActivity on click. overridePendingTransition is called right after finish, so
 * the zoomin/zoomout animation replaces the default one.
 */
package com.renvifen.cookies.activity;

import android.view.View;

import com.renvifen.cookies.R;

class FindPasswordCloseClickListener implements View.OnClickListener{

    final FindPasswordActivity activity;
    FindPasswordCloseClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }
}
