/*
 * Keeps GenderPickerActivity's selectedGender in step with one compound button: checked stores 男
 * (male) and unchecked stores 女 (female), so the field changes only when that button toggles.
 */
package com.renvifen.cookies.activity;

import android.widget.CompoundButton;

class GenderCheckedListener implements CompoundButton.OnCheckedChangeListener{

    final GenderPickerActivity activity;
    GenderCheckedListener(GenderPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            activity.selectedGender = "男";
        } else {
            activity.selectedGender = "女";
        }
    }
}
