/*
 * Applies a page of collected magazines to the fragment. The pull indicator is stopped first. On
 * success, a null list or a first entry whose status is not "200" limits pulling to start-only and
 * shows a toast. Otherwise page 1 replaces magazines, later pages append, and the adapter is
 * notified. On failure the page counter steps back.
 */
package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.bean.MagazineResult;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

import java.util.List;

class CollectionMagazineDataCallback implements BaseActivity.ResponseCallback<List<MagazineResult>> {

	final CollectionMagazineFragment fragment;

	CollectionMagazineDataCallback(CollectionMagazineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<MagazineResult> result, BaseActivity.ResultStatus status) {
		fragment.refreshListView.onRefreshComplete();

		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求成功");
			if (result != null) {
				if (!"200".equals(result.get(0).status)) {
					fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					fragment.showToast("没有更多数据");
					return;
				}
			} else if(result == null){
				fragment.refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				fragment.showToast("没有更多数据");
				if (fragment.page == 1) {
					fragment.magazines.clear();
					fragment.adapter.notifyDataSetChanged();
				}
				return;
			}
				
			// Page 1 clears the list before adding, so a refresh replaces the old entries instead
			// of stacking under them.
			if (fragment.page == 1) {
				fragment.magazines.clear();
			}
			
			
			fragment.magazines.addAll(result);
			fragment.adapter.notifyDataSetChanged();
			
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求失败--->" + status.toString());
			// The failed page is asked for again on the next pull-up.
			if (fragment.page > 1) {
				fragment.page--;
			}
		}
	}

}
