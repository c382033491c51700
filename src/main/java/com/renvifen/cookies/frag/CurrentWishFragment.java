/*
 * Loads the first page of wishes into a pull-to-refresh list. onCreateView inflates its own view
 * without assigning rootView, so BaseFrag's findView would throw if called here. It looks up the
 * list and immediately sends the request, whose result goes to a callback built with this
 * fragment. This class sets no adapter or refresh listener.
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

/**
 * @Description 最新愿望fragment
 */
public class CurrentWishFragment extends BaseFrag {

    PullToRefreshListView listView;
    WishAdapter adapter;
    private BaseActivity.ResponseCallback<List<WishResult>> callback = new CurrentWishDataCallback(this);

    public static CurrentWishFragment newInstance() {
        return new CurrentWishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_wish, container, false);

        listView = (PullToRefreshListView) view.findViewById(R.id.lv_wish);

        loadData();
        return view;
    }

    protected void loadData() {
        WishParser parser = new WishParser();
        HttpRequest request = new ApiRequest(getActivity(), "wish/wishs.shtml", parser, HttpRequest.HttpMethod.get);
        // Every parameter is a literal, including uid, page 1 and count 10, so every call requests
        // the same page.
        request.addParam("token", "1").addParam("uid", "10000000000").addParam("page", "1").addParam("count", "10").addParam("wishType", "0");
        ((BaseActivity) getActivity()).sendRequest(request, true, callback, "加载中....");
    }
}
