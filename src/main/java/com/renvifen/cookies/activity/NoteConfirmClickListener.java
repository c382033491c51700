/*
 * Returns the typed note to the screen that started this one for a result, under the extra key
 * "note" with RESULT_OK, then closes this screen.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class NoteConfirmClickListener implements View.OnClickListener {
	final ReportMoreActivity activity;

	NoteConfirmClickListener(ReportMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("note", activity.noteInput.getText().toString());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
