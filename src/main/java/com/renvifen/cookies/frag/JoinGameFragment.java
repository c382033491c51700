/*
 * Shows game activities in a pull-to-refresh list that can be pulled from either end. onCreateView
 * binds a JoinGameAdapter over the activities list and starts the first load. loadData requests
 * the activities endpoint for the current page and passes the result to a callback built with this
 * fragment, which can reach the package-private list, page and adapter.
 */
package com.renvifen.cookies.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.adapter.JoinGameAdapter;
import com.renvifen.cookies.bean.ActivitysResult;
import com.renvifen.cookies.parser.ActivitysParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 参与比赛fragment
 */
public class JoinGameFragment extends BaseFrag {
    PullToRefreshListView listView;
    JoinGameAdapter adapter;
    int page;
    List<ActivitysResult> activities;
    private BaseActivity.ResponseCallback<List<ActivitysResult>> callback = new JoinGameDataCallback(this);

    public JoinGameFragment() {
        activities = new ArrayList<ActivitysResult>();
    }

    public static JoinGameFragment newInstance() {
        return new JoinGameFragment();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_wish, container, false);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_wish);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新模式和刷新listener
        listView.setOnRefreshListener(new JoinGameRefreshListener(this));

        adapter = new JoinGameAdapter(getActivity(), activities);
        listView.setAdapter(adapter);
        loadData();
        return rootView;
    }

    protected void loadData() {
        // page defaults to 0, so the first request asks for page 1.
        if (page < 1) {
            page = 1;
        }
        ActivitysParser parser = new ActivitysParser();
        HttpRequest request = new ApiRequest(getActivity(), "activity/activitys.shtml", parser, HttpRequest.HttpMethod.get);
        // count is 1, so each request asks for a single item per page, and activityType is fixed
        // at 1. This uses the three-argument sendRequest, which has no loading text.
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(getActivity(), "key_userid", "")).addParam("page", "" + page).addParam("count", "1").addParam("activityType", "1");
        ((BaseActivity) getActivity()).sendRequest(request, false, callback);
    }
}
