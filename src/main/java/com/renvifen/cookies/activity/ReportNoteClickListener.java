/*
 * Opens the note editor with the current note filled in and waits for its result under request
 * code 1; NoteConfirmClickListener answers with the edited note.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.view.View;

class ReportNoteClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportNoteClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				ReportMoreActivity.class);
		intent.putExtra("note", activity.reportNote);
		activity.startActivityForResult(intent, 1);
	}
}
