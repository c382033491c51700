/*
 * Shows the user's collected condensation items in a pull-to-refresh grid. onCreateView inflates
 * the layout, attaches a refresh listener and starts the first load. loadCondens sends a GET to
 * the collection-list endpoint for the current page, and the response goes to a callback built
 * with this fragment. The fields are package-private so same-package helpers like that callback
 * can reach the list, page and adapter, and showCondens binds or refreshes the grid from condens.
 */
package com.renvifen.cookies.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.adapter.CondensationAdapter;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.parser.CollectionCondenParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 收藏-凝聚fragment
 */
public class CollectionCondenFragment extends BaseFrag {
    PullToRefreshGridView refreshGridView;
    CondensationAdapter adapter;
    GridView gridView;
    List<CondensationResult> condens;
    int page;
    /**
     * Created during field initialization with this fragment, so it already exists when
     * onCreateView triggers the first request.
     */
    private BaseActivity.ResponseCallback<List<CondensationResult>> callback = new CollectionCondenCallback(this);

    public CollectionCondenFragment() {
        condens = new ArrayList<CondensationResult>();
    }

    public static CollectionCondenFragment newInstance() {
        return new CollectionCondenFragment();
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_collection_condensation, container, false);
        refreshGridView = (PullToRefreshGridView) rootView.findViewById(R.id.gv_conden_collection);
        gridView = refreshGridView.getRefreshableView();
        //设置刷新listener
        refreshGridView.setOnRefreshListener(new CollectionCondenRefreshListener(this));
        loadCondens();
        return rootView;
    }

    protected void loadCondens() {
        // page starts at the int default 0, so the first call sends page 1; a page already set to
        // 3 is sent unchanged.
        if (page < 1) {
            page = 1;
        }
        CollectionCondenParser parser = new CollectionCondenParser();
        HttpRequest request = new ApiRequest(getActivity(), "login/collectionList.shtml", parser, HttpRequest.HttpMethod.get);
        // The other collection fragments use the same endpoint and fixed parameters; only
        // favoritesType and the parser differ.
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(getActivity(), "key_userid", "")).addParam("page", "" + page).addParam("count", "10").addParam("favoritesType", "2");
        ((BaseActivity) getActivity()).sendRequest(request, true, callback, "加载中....");
    }

    final void showCondens() {
        // Unlike the list-based collection fragments, the adapter and item click listener are
        // created lazily on the first call, so the grid has no adapter until showCondens runs.
        // Later calls only notify the existing adapter.
        if (null == adapter) {
            adapter = new CondensationAdapter(getActivity(), condens);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new CollectionCondenItemClickListener(this));
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
