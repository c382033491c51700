/*
 * Merges a page of vote activities into VoteGameFragment and keeps tap handling in step with the
 * list. The refresh indicator is stopped first. On success, a null or empty list, or a first entry
 * whose status is not "200", limits pulling to start-only and shows a toast, and the empty case
 * also clears page 1. Otherwise page 1 replaces votes, later pages append, the adapter is
 * notified, and a new VoteGameItemClickListener is set over votes. On failure page drops by one
 * when above 1.
 */
package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.ActivitysResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

class VoteGameDataCallback implements BaseActivity.ResponseCallback<List<ActivitysResult>> {

	final VoteGameFragment fragment;

	VoteGameDataCallback(VoteGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<ActivitysResult> result, BaseActivity.ResultStatus status) {
		fragment.voteListView.onRefreshComplete();

		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求成功");
			if (result != null && result.size() > 0) {
				if (!"200".equals(result.get(0).status)) {
					fragment.voteListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					fragment.showToast("没有更多数据");
					return;
				}
			} else if(result == null || result.size() < 1){
				fragment.voteListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				fragment.showToast("没有更多数据");
				if (fragment.page == 1) {
					fragment.votes.clear();
					fragment.voteAdapter.notifyDataSetChanged();
				}
				return;
			}
				
			if (fragment.page == 1) {
				fragment.votes.clear();
			}
				
			fragment.votes.addAll(result);
			fragment.voteAdapter.notifyDataSetChanged();
			fragment.voteListView.setOnItemClickListener(new VoteGameItemClickListener(this, fragment.votes));
			
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求失败--->" + status.toString());
			// The failed page is asked for again on the next pull-up.
			if (fragment.page > 1) {
				fragment.page--;
			}
		}
	}

}
