/*
 * Pages the collected games list through the fragment's page counter. A pull-down sets page to 1
 * and restores Mode.BOTH, undoing the start-only mode CollectionGameDataCallback sets when data
 * runs out, then reloads. A pull-up increments page and loads it.
 */
package com.renvifen.cookies.frag;

import android.widget.ListView;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class CollectionGameRefreshListener implements
PullToRefreshBase.OnRefreshListener2<ListView> {

	final CollectionGameFragment fragment;

	CollectionGameRefreshListener(CollectionGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page = 1;
		fragment.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		fragment.loadActivities();
		
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.page++;
		fragment.loadActivities();
	}

}
