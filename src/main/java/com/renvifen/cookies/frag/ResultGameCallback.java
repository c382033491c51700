/*
 * Merges each page of activity results into ResultGameFragment's list. On success the page
 * replaces the list when it is page 1 and is appended otherwise; the adapter is notified and a
 * click listener over the whole list is attached. An empty reply, or one whose first item's status
 * is not "200", sets the list to pull-down only and shows a toast. A failure steps page back so
 * the same page is asked for again.
 */
package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.ActivitysResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

class ResultGameCallback implements BaseActivity.ResponseCallback<List<ActivitysResult>> {
    final ResultGameFragment fragment;

    ResultGameCallback(ResultGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(List<ActivitysResult> results, BaseActivity.ResultStatus status) {
        // Called first, so the pull indicator stops on every path, including the early returns.
        fragment.resultListView.onRefreshComplete();
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, "请求成功");
            if (results != null && !results.isEmpty()) {
                // The first item's status is checked as a flag for the whole reply; a value other
                // than "200" leaves results and page unchanged.
                if (!"200".equals(results.get(0).status)) {
                    fragment.resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    fragment.showToast("没有更多数据");
                    return;
                }
                
            }else if(results == null || results.size() < 1) {
                fragment.resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                fragment.showToast("没有更多数据");
                if (fragment.page == 1) {
                    fragment.results.clear();
                    fragment.resultAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Example: page 1 with 1 item replaces the list with that item, and page 2 with 1 item
            // makes the list hold 2.
            if (fragment.page == 1) {
                fragment.results.clear();
            }
            fragment.results.addAll(results);
            fragment.resultAdapter.notifyDataSetChanged();
            // A new listener is attached on every success, and it holds the whole list shown.
            fragment.resultListView.setOnItemClickListener(new ResultItemClickListener(this, fragment.results));
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, "请求失败--->" + status.toString());
            // The failed page is asked for again on the next pull-up.
            if (fragment.page > 1) {
                fragment.page--;
            }
        }
    }

}
