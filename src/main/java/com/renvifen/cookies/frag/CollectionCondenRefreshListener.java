/*
 * Pages the collected condensation grid through the fragment's page counter. A pull-down sets page
 * back to 1, re-enables both pull directions on refreshGridView and reloads, while a pull-up
 * increments page and loads that page.
 */
package com.renvifen.cookies.frag;

import android.widget.GridView;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class CollectionCondenRefreshListener implements
PullToRefreshBase.OnRefreshListener2<GridView> {

	final CollectionCondenFragment fragment;

	CollectionCondenRefreshListener(CollectionCondenFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page = 1;
		fragment.refreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
		fragment.loadCondens();
		
	}
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
		fragment.page++;
		fragment.loadCondens();
	}

}
