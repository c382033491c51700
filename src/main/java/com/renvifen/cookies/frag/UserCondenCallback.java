package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

class UserCondenCallback implements BaseActivity.ResponseCallback<List<CondensationResult>>{

	final UserCondenFragment fragment;
	UserCondenCallback(UserCondenFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onResult(List<CondensationResult> results, BaseActivity.ResultStatus status) {
		// The indicator is stopped first, so it ends whatever the outcome. A failure leaves condens
		// unchanged, and its page is asked for again on the next pull-up.
		fragment.pullGridView.onRefreshComplete();
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求成功");
			// An empty page stops further loading. On page 1 it also clears the grid.
			if (results == null || results.size() == 0) {
				fragment.showToast("没有更多数据");
				fragment.pullGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				if (fragment.page == 1) {
					fragment.condens.clear();
					fragment.showCondens();
				}
			} else {
				// Page 1 replaces the list and later pages append: 10 items on page 1 plus 10 on
				// page 2 gives 20.
				if (fragment.page == 1) {
					fragment.condens.clear();
				}
				fragment.condens.addAll(results);
				fragment.showCondens();
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求失败--->" + status.toString());
			if (fragment.page > 1) {
				fragment.page--;
			}
		}
	}
	
}
