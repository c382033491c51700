/*
 * Starts PlayNetVedioActivity from the adapter's context for one vote entry, passing its
 * videoSource as "uri" and the user's nickname as "nickName". The nickname goes out as the raw
 * field; the adapter URL-decodes it only for display.
 */
package com.renvifen.cookies.adapter;

import android.content.Intent;
import android.view.View;

import com.renvifen.cookies.activity.PlayNetVedioActivity;
import com.renvifen.cookies.bean.VoteGameDetailResult;

class VoteVideoClickListener implements View.OnClickListener {
	private final VoteGameDetailResult result;
	final VoteDetailAdapter adapter;
	
	VoteVideoClickListener(VoteDetailAdapter adapter, VoteGameDetailResult result) {
		this.adapter = adapter;
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Intent intent= new Intent(this.adapter.context, PlayNetVedioActivity.class);
		intent.putExtra("uri", this.result.videoSource);
		intent.putExtra("nickName",this.result.user.nickName);
		this.adapter.context.startActivity(intent);
		
	}

}
