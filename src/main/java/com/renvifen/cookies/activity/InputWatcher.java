/*
 * Shows the comment confirm button only while the activity's comment input has text, and otherwise
 * keeps its space with INVISIBLE.
 */
package com.renvifen.cookies.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputWatcher implements TextWatcher {
    private CharSequence text;
    final CondenDetailActivity activity;

    InputWatcher(CondenDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextWatcher calls onTextChanged before afterTextChanged, so text is set by the time it
        // is read below.
        text = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An input cleared to length 0 hides the button.
        if (text.length() > 0) {
            activity.tvConfirm.setVisibility(View.VISIBLE);
        } else {
            activity.tvConfirm.setVisibility(View.INVISIBLE);
        }
    }
}
