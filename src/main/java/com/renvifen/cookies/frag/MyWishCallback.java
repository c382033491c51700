/*
 * Fills MyWishFragment's list with a new WishAdapter when the wish request succeeds. A failed
 * request is only logged and leaves the list as it was.
 */
package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.adapter.WishAdapter;
import com.renvifen.cookies.bean.WishResult;
import com.renvifen.cookies.util.Logger;

import java.util.List;

class MyWishCallback implements BaseActivity.ResponseCallback<List<WishResult>> {
    final MyWishFragment fragment;

    MyWishCallback(MyWishFragment frag) {
        fragment = frag;
    }

    @Override
    public void onResult(List<WishResult> results, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, "请求成功");
            // A fresh adapter replaces the old one on each success. The results are passed as
            // given, with 2 as the third argument.
            fragment.wishAdapter = new WishAdapter(fragment.getActivity(), results, 2);
            fragment.wishListView.setAdapter(fragment.wishAdapter);
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, (new StringBuilder("请求失败--->")).append(status.toString()).toString());
        }
    }
}
