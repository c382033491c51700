/*
 * Pages the user's condensation grid through the fragment's page counter. A pull-down sets page to
 * 1, re-enables both pull directions on pullGridView and reloads. A pull-up increments page and
 * calls loadCondens.
 */
package com.renvifen.cookies.frag;

import android.widget.GridView;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class UserCondenRefreshListener implements
PullToRefreshBase.OnRefreshListener2<GridView> {

	final UserCondenFragment fragment;

	UserCondenRefreshListener(UserCondenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page = 1;
		fragment.pullGridView.setMode(PullToRefreshBase.Mode.BOTH);
		fragment.loadCondens();
		
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page++;
		fragment.loadCondens();
	}

}
