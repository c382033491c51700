/*
 * Click handler that closes PersonMoreActivity by calling finish, with no custom transition set
 * here.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class PersonMoreCloseListener implements View.OnClickListener {
	final PersonMoreActivity activity;

	PersonMoreCloseListener(PersonMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
