/*
 * Sets MyAttentionFrag.page before each loadData call: pull-down resets it to 1 and pull-up adds
 * one. MyAttentionListCallback later reads page to decide whether to replace or append.
 */
package com.renvifen.cookies.frag;

import android.widget.ListView;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class MyAttentionRefreshListener implements com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase.OnRefreshListener2<ListView> {
    final MyAttentionFrag fragment;

    MyAttentionRefreshListener(MyAttentionFrag frag) {
        fragment = frag;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        fragment.page = 1;
        // BOTH turns pull-up back on after an empty or rejected page left only pull-from-start.
        fragment.refreshListView.setMode(com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase.Mode.BOTH);
        fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // 上拉加载
        fragment.page += 1;
        fragment.loadData();
    }
}
