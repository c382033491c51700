/*
 * Submits the comment through the comments activity's submitComment on each click.
 */
package com.renvifen.cookies.activity;

import android.view.View;

class CommentsClickListener implements View.OnClickListener {
	final CommentsActivity activity;

	CommentsClickListener(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.submitComment();
	}
}
