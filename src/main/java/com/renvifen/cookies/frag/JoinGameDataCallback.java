package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.ActivitysResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

/**
 * Applies one page of joinable activities to the fragment's list, or ends paging.
 */
class JoinGameDataCallback implements BaseActivity.ResponseCallback<List<ActivitysResult>> {

	final JoinGameFragment fragment;

	JoinGameDataCallback(JoinGameFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<ActivitysResult> result, BaseActivity.ResultStatus status) {
		// The indicator is stopped first so it ends on every outcome, including failures and early
		// returns.
		fragment.listView.onRefreshComplete();

		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求成功");
			// Null or an empty list counts as no data. Otherwise the first entry's status decides.
			if (result != null && result.size() > 0) {
				// A non-"200" status ends paging. Pull-up is disabled and the list is kept.
				if (!"200".equals(result.get(0).status)) {
					fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					fragment.showToast("没有更多数据");
					return;
				}
			} else if(result == null || result.size() < 1){
				fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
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
			// Each successful load installs a new click listener over the whole list shown.
			fragment.listView.setOnItemClickListener(new JoinGameItemClickListener(this, fragment.activities));
			
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求失败--->" + status.toString());
			// The failed page is asked for again on the next pull-up.
			if (fragment.page > 1) {
				fragment.page--;
			}
		}
	}

}
