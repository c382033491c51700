/*
 * Shows a magazine feed in a pull-to-refresh list that can be pulled from either end, under a
 * title bar. onCreateView binds a MagazineAdapter over the magazines list and starts the first
 * load. loadData requests the magazine endpoint for the current page and hands the result to a
 * callback built with this fragment, which can reach the package-private list, page and adapter.
 */
package com.renvifen.cookies.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.adapter.MagazineAdapter;
import com.renvifen.cookies.bean.MagazineResult;
import com.renvifen.cookies.parser.MagazineFeedParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 杂志fragment
 */
public class MagazineFragment extends BaseFrag {
    PullToRefreshListView listView;
    MagazineAdapter adapter;
    int page;
    List<MagazineResult> magazines;
    private BaseActivity.ResponseCallback<List<MagazineResult>> callback = new MagazineDataCallback(this);

    public MagazineFragment() {
        magazines = new ArrayList<MagazineResult>();
    }

    public static MagazineFragment newInstance() {
        return new MagazineFragment();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_magazine, container, false);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_magazine);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新模式和刷新listener
        listView.setOnRefreshListener(new MagazineRefreshListener(this));

        // findView works here because rootView was assigned when the layout was inflated.
        titleText = (TextView) findView(R.id.tv_title);
        titleText.setText("杂志");
        adapter = new MagazineAdapter(getActivity(), magazines);
        listView.setAdapter(adapter);
        loadData();
        return rootView;
    }

    protected void loadData() {
        // page starts at 0, so the first request sends page 1; values below 1 are raised to 1.
        if (page < 1) {
            page = 1;
        }
        MagazineFeedParser parser = new MagazineFeedParser();
        HttpRequest request = new ApiRequest(getActivity(), "magazine/magazines.shtml", parser, HttpRequest.HttpMethod.get);
        // There is no type filter here, and count sets 10 items per page. The three-argument
        // sendRequest is used, without a loading text.
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(getActivity(), "key_userid", "")).addParam("page", "" + page).addParam("count", "10");
        ((BaseActivity) getActivity()).sendRequest(request, false, callback);
    }
}
