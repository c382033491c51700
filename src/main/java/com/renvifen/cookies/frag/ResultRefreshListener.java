/*
 * Drives ResultGameFragment's paging: pull-down resets to page 1, pull-up moves to the next page,
 * and both then call loadResults.
 */
package com.renvifen.cookies.frag;

import android.widget.ListView;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class ResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ResultGameFragment fragment;
	ResultRefreshListener(ResultGameFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to page 1 makes the callback replace the list; BOTH turns pull-up back on if
		// an empty reply had turned it off.
		fragment.page = 1;
		fragment.resultListView.setMode(PullToRefreshBase.Mode.BOTH);
		fragment.loadResults();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is raised before the request; the callback lowers it again if the request
		// fails.
		fragment.page++;
		fragment.loadResults();
	}
}
