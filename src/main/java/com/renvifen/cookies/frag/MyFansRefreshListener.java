package com.renvifen.cookies.frag;

import android.widget.ListView;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class MyFansRefreshListener implements com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase.f<ListView> {
    final MyFansFrag fragment;

    MyFansRefreshListener(MyFansFrag frag) {
        fragment = frag;
    }

    @Override
    public void a(PullToRefreshBase<ListView> pulltorefreshbase) {
        // 下拉刷新
        fragment.page = 1;
        fragment.refreshListView.a(com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase.b.BOTH);
        fragment.loadData();
    }

    @Override
    public void b(PullToRefreshBase<ListView> pulltorefreshbase) {
        // 上拉加载
        fragment.page += 1;
        fragment.loadData();
    }
}
