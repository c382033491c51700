/*
 * Opens PersonShowActivity for one vote entry's user, passing the user's uid as the "uid" extra
 * and starting the activity from the adapter's context. VoteDetailAdapter makes one listener per
 * bind, holding the entry shown in that cell.
 */
package com.renvifen.cookies.adapter;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.activity.PersonShowActivity;
import com.renvifen.cookies.bean.VoteGameDetailResult;

class VoteUserClickListener implements View.OnClickListener {
	private final VoteGameDetailResult result;
	final VoteDetailAdapter adapter;
	
	VoteUserClickListener(VoteDetailAdapter adapter, VoteGameDetailResult result) {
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
