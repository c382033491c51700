/*
 * Pages the join games list through the fragment's page counter. A pull-down sets page to 1,
 * restores Mode.BOTH after JoinGameDataCallback's start-only mode, and reloads. A pull-up
 * increments page and calls loadData.
 */
package com.renvifen.cookies.frag;

import android.widget.ListView;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class JoinGameRefreshListener implements
PullToRefreshBase.OnRefreshListener2<ListView> {

	final JoinGameFragment fragment;

	JoinGameRefreshListener(JoinGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page = 1;
		fragment.listView.setMode(PullToRefreshBase.Mode.BOTH);
		fragment.loadData();
		
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page++;
		fragment.loadData();
	}

}
