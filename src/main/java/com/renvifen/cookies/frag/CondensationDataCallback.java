/*
 * Merges a page of condensations into CondensationFragment and redraws through showCondens. The
 * refresh indicator is stopped first. On success, a null or empty list shows a toast and limits
 * pulling to start-only, clearing the grid only on page 1. A non-empty list replaces the data on
 * page 1 and appends otherwise. On failure page drops by one when above 1.
 */
package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

class CondensationDataCallback implements BaseActivity.ResponseCallback<List<CondensationResult>> {

	final CondensationFragment fragment;

	CondensationDataCallback(CondensationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<CondensationResult> result, BaseActivity.ResultStatus status) {
		fragment.refreshGridView.onRefreshComplete();

		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "\u8bf7\u6c42\u6210\u529f");
			if (result == null || result.size() == 0) {
				fragment.showToast("没有更多数据");
				fragment.refreshGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				if (fragment.page == 1) {
					fragment.condensations.clear();
					// Redrawing here empties the grid when a first page comes back with nothing.
					fragment.showCondens();
				}
			} else {
				if (fragment.page == 1) {
					fragment.condensations.clear();
				}
				fragment.condensations.addAll(result);
				fragment.showCondens();
			}
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "\u8bf7\u6c42\u5931\u8d25--->" + status.toString());
			// The failed page is asked for again on the next pull-up.
			if (fragment.page > 1) {
				fragment.page--;
			}
		}
	}

}
