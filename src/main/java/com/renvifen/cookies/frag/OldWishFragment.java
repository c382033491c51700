/*
 * Lists wishes of type "1" in a pull-to-refresh list. Creating the view sends one request for the
 * first page of ten through the host BaseActivity, and OldWishCallback receives the parsed list.
 * The request differs from MyWishFragment's only in the wishType value.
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

public class OldWishFragment extends BaseFrag {

    PullToRefreshListView wishListView;

    WishAdapter wishAdapter;

    public static OldWishFragment newInstance() {
        return new OldWishFragment();
    }

    /**
     * Like MyWishFragment, the wishes are requested as soon as the view is made.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.frag_wish, container, false);
        wishListView = (PullToRefreshListView) contentView.findViewById(R.id.lv_wish);
        loadWishes();
        return contentView;
    }

    /**
     * Builds a GET to wish/wishs.shtml and shows a loading message until the reply arrives.
     */
    protected void loadWishes() {
        WishParser wishParser = new WishParser();
        HttpRequest request = new ApiRequest(getActivity(), "wish/wishs.shtml", wishParser, HttpRequest.HttpMethod.get);
        // page "1" and count "10" are constants, so repeat calls return the same first ten items;
        // wishType "1" is what separates this list from the one in MyWishFragment.
        request.addParam("token", "1").addParam("uid", "10000000000").addParam("page", "1")
                .addParam("count", "10").addParam("wishType", "1");
        ((BaseActivity) getActivity()).sendRequest(request, true, wishCallback, "加载中....");
    }

    /**
     * Set by a field initialiser, so the callback is ready before onCreateView sends the request.
     */
    private BaseActivity.ResponseCallback<List<WishResult>> wishCallback = new OldWishCallback(this);

}
