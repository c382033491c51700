/*
 * Pulling down resets to page 1, restores paging in both directions and reloads the detail and the
 * comments. Pulling up moves to the next page and loads only comments. The pageIndex set here
 * decides whether CommentsResultCallback replaces or appends.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final CondenDetailActivity activity;

    RefreshListener(CondenDetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        activity.pageIndex = 1;
        // Restores pull-up paging after CommentsResultCallback limited the list to pull-from-start
        // on an empty or non-"200" page.
        activity.scrollRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        //详细信息也需要刷新
        activity.loadDetail();
        activity.loadComments();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.pageIndex++;
        activity.loadComments();
    }
}
