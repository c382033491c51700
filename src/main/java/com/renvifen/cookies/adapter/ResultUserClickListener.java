/*
 * Opens PersonShowActivity for one result entry's user, passing the user's uid as the "uid" extra
 * and starting the activity from the adapter's context. GameResultAdapter makes one listener per
 * bind, holding the entry shown in that cell.
 */
package com.renvifen.cookies.adapter;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.activity.PersonShowActivity;
import com.renvifen.cookies.bean.ResultGameDetailResult;

class ResultUserClickListener implements View.OnClickListener {
	private final ResultGameDetailResult result;
	final GameResultAdapter adapter;
	
	ResultUserClickListener(GameResultAdapter adapter, ResultGameDetailResult result) {
		this.adapter = adapter;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		intent = new Intent(adapter.context, PersonShowActivity.class);
		intent.putExtra("uid", result.user.uid);
		adapter.context.startActivity(intent);
	}

}
