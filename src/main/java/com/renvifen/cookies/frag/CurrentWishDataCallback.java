/*
 * Shows the current wishes in one step. On success it builds a new WishAdapter over the returned
 * list, with 1 as its third argument, and sets it on listView, replacing any earlier adapter. On
 * failure it only logs the status.
 */
package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.adapter.WishAdapter;
import com.renvifen.cookies.bean.WishResult;
import com.renvifen.cookies.util.Logger;

import java.util.List;

class CurrentWishDataCallback implements BaseActivity.ResponseCallback<List<WishResult>> {

	final CurrentWishFragment fragment;

	CurrentWishDataCallback(CurrentWishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(List<WishResult> result, BaseActivity.ResultStatus status) {
		if (status == BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求成功");
			fragment.adapter = new WishAdapter(fragment.getActivity(), result, 1);
			fragment.listView.setAdapter(fragment.adapter);
		} else if (status != BaseActivity.ResultStatus.Success) {
			Logger.debug(fragment.TAG, "请求失败--->" + status.toString());
		}
	}

}
