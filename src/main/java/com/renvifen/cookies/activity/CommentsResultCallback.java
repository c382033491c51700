/*
 * Handles one page of comments for CondenDetailActivity and merges it into activity.comments,
 * which backs commentAdapter. On success with a non-null result, the keyboard is hidden and the
 * input cleared before the page is examined. The status of the first element decides whether the
 * page is kept. Page 1 replaces the list and later pages append to it. A non-"200" or empty page
 * limits the list to pull-from-start, and RefreshListener sets pageIndex and restores both
 * directions.
 */
package com.renvifen.cookies.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.renvifen.cookies.bean.CondenCommentsResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

class CommentsResultCallback implements BaseActivity.ResponseCallback<List<CondenCommentsResult>> {
    final CondenDetailActivity activity;

    CommentsResultCallback(CondenDetailActivity detailActivity) {
        this.activity = detailActivity;

    }

    @Override
    public void onResult(List<CondenCommentsResult> result, BaseActivity.ResultStatus status) {
        // Runs before any status check, so the refresh indicator stops on failures too.
        activity.scrollRefresh.onRefreshComplete();
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求成功");
            if (result != null) {
                Logger.debug(activity.TAG, result.toString());
                // 隐藏键盘
                InputMethodManager inputManager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Done on every successful non-null response, so a reload after posting a comment
                // also clears the typed text and closes the keyboard.
                inputManager.hideSoftInputFromWindow(activity.rlCommentBar.getWindowToken(), 0);
                activity.etCommentInput.setText("");
                if (result != null && result.size() > 0) {
                    // Only element 0's status is read; the status of the other elements is
                    // ignored.
                    if ("200".equals(result.get(0).status)) {
                        // With pageIndex 1 (set by a pull-down), the old rows are dropped first;
                        // otherwise a refresh would show every comment twice.
                        if (activity.pageIndex == 1) {
                            activity.comments.clear();
                        }
                        // comments holds all loaded pages, and the click listener installed below
                        // indexes that whole list.
                        activity.comments.addAll(result);
                        // 刷新列表
                        activity.commentAdapter.notifyDataSetChanged();
                        // 设置评论列表的点击事件
                        activity.lvReplies.setOnItemClickListener(new CommentItemClickListener(this, activity.comments));
                    } else {
                        // Limiting the mode to pull-from-start stops further pull-up paging until
                        // a pull-down sets it back to BOTH.
                        activity.scrollRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else if (result == null || result.size() == 0) {
                    //之前有浏览数据但刷新为0条时，需要清除之前的数据
                    activity.scrollRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // Only an empty first page clears the list; an empty later page, such as page
                    // 3 after two full pages, keeps the rows already loaded.
                    if (activity.pageIndex == 1) {
                        activity.comments.clear();
                        activity.commentAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(activity.TAG, "请求失败--->" + status.toString());
        }
    }
}
