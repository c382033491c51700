/*
 * Hands the edited description back to whichever activity started DescChangeActivity: the EditText
 * text goes into the desc extra with RESULT_OK, then the screen closes.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class DescSaveClickListener implements View.OnClickListener{

    final DescChangeActivity activity;

    DescSaveClickListener(DescChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent data = new Intent();
        data.putExtra("desc", activity.descEdit.getText().toString());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
