package com.renvifen.cookies.activity;

import android.view.View;

class FindPasswordRefreshClickListener implements View.OnClickListener{

    final FindPasswordActivity activity;
    FindPasswordRefreshClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validatePhone();
    }
}
