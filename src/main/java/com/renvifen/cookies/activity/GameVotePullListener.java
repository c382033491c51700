/*
 * Drives paging for the vote grid. Pulling down resets page to 1 and pulling up advances it, and
 * both then call initData, whose response GameVoteCallback handles.
 */
package com.renvifen.cookies.activity;

import android.widget.GridView;

import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

class GameVotePullListener implements PullToRefreshBase.OnRefreshListener2<GridView> {

    final GameVoteDetailActivity activity;
    GameVotePullListener(GameVoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView){
        activity.page = 1;
        // BOTH undoes the PULL_FROM_START mode that GameVoteCallback sets after an empty page.
        activity.refreshGrid.setMode(PullToRefreshBase.Mode.BOTH);
        activity.initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.page++;
        activity.initData();
    }
}
