/*
 * Lists wishes of type "2" in a pull-to-refresh list: the view is inflated, then one request for
 * the first page of ten is sent through the host BaseActivity, and the parsed list is passed to
 * MyWishCallback.
 */
package com.renvifen.cookies.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.adapter.WishAdapter;
import com.renvifen.cookies.bean.WishResult;
import com.renvifen.cookies.parser.WishParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshListView;

import java.util.List;

public class MyWishFragment extends BaseFrag {

    PullToRefreshListView wishListView;

    WishAdapter wishAdapter;

    public static MyWishFragment newInstance() {
        return new MyWishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept in a local and returned; rootView is not assigned here.
        View contentView = inflater.inflate(R.layout.frag_wish, container, false);
        wishListView = (PullToRefreshListView) contentView.findViewById(R.id.lv_wish);
        // The request is sent while the view is being created, so wishListView is already assigned
        // when the callback runs.
        loadWishes();
        return contentView;
    }

    protected void loadWishes() {
        WishParser wishParser = new WishParser();
        HttpRequest request = new ApiRequest(getActivity(), "wish/wishs.shtml",
                wishParser, HttpRequest.HttpMethod.get);
        // Page and count are fixed, so each call asks for the same first ten wishes; wishType "2"
        // sets this list apart from OldWishFragment.
        request.addParam("token", "1").addParam("uid", "10000000000").addParam("page", "1")
                .addParam("count", "10").addParam("wishType", "2");
        ((BaseActivity) getActivity()).sendRequest(request, true, wishCallback, "加载中....");
    }

    /**
     * Set by a field initialiser, so it exists before loadWishes first runs.
     */
    private BaseActivity.ResponseCallback<List<WishResult>> wishCallback = new MyWishCallback(this);
    
}
