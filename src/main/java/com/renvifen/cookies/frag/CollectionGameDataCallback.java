package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.ActivitysResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

/**
 * Applies one page of collected activities to the fragment's list, or ends paging.
 */
class CollectionGameDataCallback implements BaseActivity.ResponseCallback<List<ActivitysResult>> {

	final CollectionGameFragment fragment;

	CollectionGameDataCallback(CollectionGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<ActivitysResult> result, BaseActivity.ResultStatus status) {
		// The indicator is stopped first so it ends on every outcome, including failures and early
		// returns.
		fragment.refreshListView.onRefreshComplete();

		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求成功");
			// Null or an empty list counts as no data here. Otherwise the first entry's status decides.
			if (result != null && result.size() > 0) {
				// A non-"200" status ends paging. Pull-up is disabled and the list is kept.
				if (!"200".equals(result.get(0).status)) {
					fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					fragment.showToast("没有更多数据");
					return;
				}
			} else if(result == null || result.size() < 1){
				fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				fragment.showToast("没有更多数据");
				// A null or empty first page clears old entries.
				if (fragment.page == 1) {
					fragment.activities.clear();
					fragment.adapter.notifyDataSetChanged();
				}
				return;
			}
				
			// Page 1 replaces the list and later pages append.
			if (fragment.page == 1) {
				fragment.activities.clear();
			}
			
			
			fragment.activities.addAll(result);
			fragment.adapter.notifyDataSetChanged();
			// Each successful load installs a new click listener over all the pages loaded.
			fragment.refreshListView.setOnItemClickListener(new CollectionGameItemClickListener(this, fragment.activities));
			
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求失败--->" + status.toString());
			// The failed page is asked for again on the next pull-up.
			if (fragment.page > 1) {
				fragment.page--;
			}
		}
	}

}
