/*
 * Merges one page of vote entries into GameVoteDetailActivity's list. It works with
 * GameVotePullListener, which sets page before each request. Page 1 replaces the list and later
 * pages append to it. A null or empty page shows a no-more-data toast and turns off pull-up
 * loading.
 */
package com.renvifen.cookies.activity;

import com.renvifen.cookies.bean.VoteGameDetailResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

class GameVoteCallback implements BaseActivity.ResponseCallback<List<VoteGameDetailResult>> {
    final GameVoteDetailActivity activity;

    GameVoteCallback(GameVoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(List<VoteGameDetailResult> results, BaseActivity.ResultStatus status) {
        // The refresh spinner stops first, so it ends whether the page had data, was empty or
        // failed.
        activity.refreshGrid.onRefreshComplete();
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            if (results != null && results.size() != 0) {
                if (activity.page == 1) {
                    activity.voteList.clear();
                }
                activity.voteList.addAll(results);
                // The favourite flag comes from the first entry of the newest page and overwrites
                // any earlier value.
                activity.isFavorites = results.get(0).isFavorites;
                activity.refreshAdapter();
            } else {
                activity.showToast("没有更多数据");
                activity.refreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                if (activity.page == 1) {
                    activity.voteList.clear();
                    activity.refreshAdapter();
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
            // The failed page is asked for again on the next pull-up.
            if (activity.page > 1) {
                activity.page--;
            }
        }
    }
}
