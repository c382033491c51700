/*
 * Click handler that delegates to PersonMoreActivity.payAttention for whichever view was clicked.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class PersonMoreActionListener implements View.OnClickListener {
	final PersonMoreActivity activity;

	PersonMoreActionListener(PersonMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.payAttention();
	}
}
