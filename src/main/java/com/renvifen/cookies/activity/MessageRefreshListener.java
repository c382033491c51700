/*
 * Drives paging for MessageActivity's pull-to-refresh list. Pull-down resets currentPage to 1 and
 * turns both pull directions back on, and pull-up advances to the next page. Both set currentPage
 * before calling loadMessages.
 */
package com.renvifen.cookies.activity;

import android.widget.ListView;

import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class MessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
	final MessageActivity activity;
	
	MessageRefreshListener(MessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Logger.info(activity.TAG, "下拉刷新");
		activity.currentPage = 1;
		// This restores pull-up after MessageListCallback turned it off on reaching the last page.
		activity.refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		activity.loadMessages();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Logger.info(activity.TAG, "下拉刷新");
		activity.currentPage += 1;
		activity.loadMessages();
	}

}
