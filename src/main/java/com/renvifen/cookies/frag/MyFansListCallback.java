/*
 * Applies one page of UserCommunicationResult items to MyFansFrag through its page, users, adapter
 * and refreshListView fields. Page 1 replaces the list and later pages are appended. An empty
 * answer or a non-"200" first status stops pull-up paging, and a failed request moves page back by
 * one.
 */
package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.UserCommunicationResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

class MyFansListCallback implements BaseActivity.ResponseCallback<List<UserCommunicationResult>> {
    final MyFansFrag fragment;

    MyFansListCallback(MyFansFrag frag) {
        fragment = frag;
    }

    @Override
    public void onResult(List<UserCommunicationResult> results, BaseActivity.ResultStatus status) {
        // Called first so the refresh indicator ends whatever the outcome.
        fragment.refreshListView.onRefreshComplete();
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, "请求成功");
            if (results == null || results.size() <= 0) {
                if (results == null || results.size() < 1) {
                    fragment.refreshListView.setMode(com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase.Mode.PULL_FROM_START);
                    // An empty first page also empties the shown list.
                    if (fragment.page == 1) {
                        fragment.users.clear();
                        fragment.adapter.notifyDataSetChanged();
                    }
                    return;
                }
            } else if (!"200".equals(results.get(0).status)) {
                fragment.refreshListView.setMode(com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase.Mode.PULL_FROM_START);
                return;
            }
            // For example, page 3 keeps pages 1 and 2 and adds its items after them.
            if (fragment.page == 1)
                fragment.users.clear();
            fragment.users.addAll(results);
            fragment.adapter.notifyDataSetChanged();
            // The listener is replaced after each loaded page and always reads the same users
            // list.
            fragment.refreshListView.setOnItemClickListener(new MyFansItemClickListener(this, fragment.users));
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, (new StringBuilder("请求失败--->")).append(status.toString()).toString());
            // The failed page is asked for again on the next pull-up.
            if (fragment.page > 1) {
                fragment.page--;
            }
        }
    }
}
