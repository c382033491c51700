/*
 * Pages the condensation grid using the fragment's page counter. A pull-down sets page to 1 and
 * re-enables Mode.BOTH, undoing the start-only mode CondensationDataCallback sets when nothing
 * comes back. A pull-up increments page. Both then call loadData with the fragment's sportType.
 */
package com.renvifen.cookies.frag;

import android.widget.GridView;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the condensation grid. Each load asks for the current sport type.
 */
class CondensationRefreshListener implements
PullToRefreshBase.OnRefreshListener2<GridView> {

	final CondensationFragment fragment;

	CondensationRefreshListener(CondensationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page = 1;
		fragment.refreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
		fragment.loadData(fragment.sportType);
		
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page++;
		fragment.loadData(fragment.sportType);
	}

}
