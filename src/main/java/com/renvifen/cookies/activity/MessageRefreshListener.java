package com.renvifen.cookies.activity;

import android.widget.ListView;

import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class MessageRefreshListener implements PullToRefreshBase.f<ListView>{
	
	final MessageActivity activity;
	
	MessageRefreshListener(MessageActivity activity){
		this.activity = activity;
	}
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		Logger.info(activity.TAG, "下拉刷新");
		activity.currentPage = 1;
		activity.refreshListView.a(PullToRefreshBase.b.BOTH);
		activity.loadMessages();
	}
	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
		Logger.info(activity.TAG, "下拉刷新");
		activity.currentPage += 1;
		activity.loadMessages();
	}

}
