/*
 * Lists the user's collected magazines in a pull-to-refresh list that can be pulled from either
 * end. onCreateView binds a MagazineAdapter over the magazines list once, then loadMagazines
 * requests the collection-list endpoint for the current page. The result goes to a callback built
 * with this fragment, which can reach the package-private list, page and adapter.
 */
package com.renvifen.cookies.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.adapter.MagazineAdapter;
import com.renvifen.cookies.bean.MagazineResult;
import com.renvifen.cookies.parser.FavoriteMagazineParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 收藏-杂志fragment
 */
public class CollectionMagazineFragment extends BaseFrag {
    PullToRefreshListView refreshListView;
    MagazineAdapter adapter;
    int page;
    List<MagazineResult> magazines;
    private BaseActivity.ResponseCallback<List<MagazineResult>> callback = new CollectionMagazineDataCallback(this);

    public CollectionMagazineFragment() {
        magazines = new ArrayList<MagazineResult>();
    }

    public static CollectionMagazineFragment newInstance() {
        return new CollectionMagazineFragment();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_collection_magazine, container, false);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_magazine);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新模式和刷新listener
        refreshListView.setOnRefreshListener(new CollectionMagazineRefreshListener(this));
        // The adapter is bound before any data arrives, so later changes reach the screen through
        // this same adapter.
        adapter = new MagazineAdapter(getActivity(), magazines);
        refreshListView.setAdapter(adapter);
        loadMagazines();
        return rootView;
    }

    protected void loadMagazines() {
        // page starts at 0, so the first request sends page 1; values below 1 are always raised to
        // 1.
        if (page < 1) {
            page = 1;
        }
        FavoriteMagazineParser parser = new FavoriteMagazineParser();
        HttpRequest request = new ApiRequest(getActivity(), "login/collectionList.shtml", parser, HttpRequest.HttpMethod.get);
        // Same endpoint as the sibling collection fragments; only favoritesType and the parser
        // differ, and count sets 10 items per page.
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(getActivity(), "key_userid", "")).addParam("page", "" + page).addParam("count", "10").addParam("favoritesType", "1");
        ((BaseActivity) getActivity()).sendRequest(request, true, callback, "加载中....");
    }
}
