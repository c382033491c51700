/*
 * Forwards each tap to FindPasswordActivity.validatePhone; the listener holds only the activity
 * and adds no checks of its own.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class FindPasswordValidateClickListener implements View.OnClickListener{

    final FindPasswordActivity activity;
    FindPasswordValidateClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.validatePhone();
    }
}
