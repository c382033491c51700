/*
 * Fills OldWishFragment's list with a new WishAdapter when the wish request succeeds. A failed
 * request is only logged and the current adapter stays.
 */
package com.renvifen.cookies.frag;

import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.adapter.WishAdapter;
import com.renvifen.cookies.bean.WishResult;
import com.renvifen.cookies.util.Logger;

import java.util.ArrayList;
import java.util.List;

class OldWishCallback implements BaseActivity.ResponseCallback<List<WishResult>> {
    final OldWishFragment fragment;

    OldWishCallback(OldWishFragment frag) {
        fragment = frag;
    }

    @Override
    public void onResult(List<WishResult> results, BaseActivity.ResultStatus status) {
        if (status == BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, "请求成功");
            // A null answer becomes an empty list, so the adapter always gets a list and the view
            // shows no rows. 3 is passed as the third argument.
            fragment.wishAdapter = new WishAdapter(fragment.getActivity(), results == null ? new ArrayList<WishResult>() : results, 3);
            fragment.wishListView.setAdapter(fragment.wishAdapter);
        } else if (status != BaseActivity.ResultStatus.Success) {
            Logger.debug(fragment.TAG, (new StringBuilder("请求失败--->")).append(status.toString()).toString());
        }
    }
}
