/*
 * Pages the vote list through the fragment's page counter. A pull-down sets page to 1, restores
 * Mode.BOTH after VoteGameDataCallback's start-only mode, and reloads. A pull-up increments page
 * and calls loadVotes.
 */
package com.renvifen.cookies.frag;

import android.widget.ListView;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class VoteGameRefreshListener implements
PullToRefreshBase.OnRefreshListener2<ListView> {

	final VoteGameFragment fragment;

	VoteGameRefreshListener(VoteGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page = 1;
		fragment.voteListView.setMode(PullToRefreshBase.Mode.BOTH);
		fragment.loadVotes();
		
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page++;
		fragment.loadVotes();
	}

}
