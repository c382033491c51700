/*
 * Records its row as the adapter's chosenPosition and submits a vote, but only while the adapter's
 * whetherVote field is "0".
 */
package com.renvifen.cookies.adapter;

import android.view.View;

class VoteMarkClickListener implements View.OnClickListener {
	private final int position;
	final VoteDetailAdapter adapter;
	
	VoteMarkClickListener(VoteDetailAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		//未投票情况下 才可以 投票
		if("0".equals(adapter.whetherVote)) {
			adapter.chosenPosition = this.position;
			adapter.submitVote();
		}
	}

}
