/*
 * Keeps a remaining-characters counter beside the note input in step with its text, and shows a
 * limit-reached toast once the text reaches 50 characters.
 */
package com.renvifen.cookies.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NoteLengthWatcher implements TextWatcher {
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;
	final ReportMoreActivity activity;
	private int maxLength;

	NoteLengthWatcher(ReportMoreActivity activity) {
		this.activity = activity;
		// This limit only drives the counter and the toast; nothing in this class trims the input.
		maxLength = 50;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		lastText = s;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// With 47 characters the counter shows 3, and with 52 it shows -2.
		int remainingLength = maxLength - s.length();
		activity.countText.setText("" + remainingLength);
		selectionStart = activity.noteInput.getSelectionStart();
		selectionEnd = activity.noteInput.getSelectionEnd();
		// lastText is set by onTextChanged, which the framework calls before afterTextChanged for
		// the same edit.
		if (lastText.length() >= maxLength) {
			activity.showToast("已经达到字数限制");
		}
	}
}
