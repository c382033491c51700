/*
 * Lists the user's collected games in a pull-to-refresh list that can be pulled from either end.
 * onCreateView binds an ActivityAdapter over the activities list once, then loadActivities
 * requests the collection-list endpoint for the current page. The result goes to a callback built
 * with this fragment, and that callback can reach the package-private list, page and adapter.
 */
package com.renvifen.cookies.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.adapter.ActivityAdapter;
import com.renvifen.cookies.bean.ActivitysResult;
import com.renvifen.cookies.parser.FavoriteActivitysParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 收藏-比赛fragment
 */
public class CollectionGameFragment extends BaseFrag {

    PullToRefreshListView refreshListView;
    ActivityAdapter adapter;
    int page;
    String activityType;
    List<ActivitysResult> activities;
    private BaseActivity.ResponseCallback<List<ActivitysResult>> callback = new CollectionGameDataCallback(this);

    public CollectionGameFragment() {
        activities = new ArrayList<ActivitysResult>();
    }

    public static CollectionGameFragment newInstance() {
        return new CollectionGameFragment();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_wish, container, false);

        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_wish);

        //设置刷新模式和刷新listener
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The listener is constructed with this fragment, so it can act on its page and call
        // loadActivities.
        refreshListView.setOnRefreshListener(new CollectionGameRefreshListener(this));

        // The adapter is attached before the first request, so the list is already bound while it
        // is still empty.
        adapter = new ActivityAdapter(getActivity(), activities);
        refreshListView.setAdapter(adapter);
        loadActivities();
        return rootView;
    }

    protected void loadActivities() {
        // page defaults to 0, so the first request asks for page 1; any value below 1 is raised to
        // 1.
        if (page < 1) {
            page = 1;
        }
        FavoriteActivitysParser parser = new FavoriteActivitysParser();
        HttpRequest request = new ApiRequest(getActivity(), "login/collectionList.shtml", parser, HttpRequest.HttpMethod.get);
        // The endpoint and parameters match the other collection fragments except favoritesType
        // and the parser; count fixes the page size at 10.
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(getActivity(), "key_userid", "")).addParam("page", "" + page).addParam("count", "10").addParam("favoritesType", "3");
        ((BaseActivity) getActivity()).sendRequest(request, true, callback, "加载中....");
    }
}
