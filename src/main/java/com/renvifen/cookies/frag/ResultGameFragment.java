/*
 * Shows game-result activities of type "3" in a pull-to-refresh list that pages in both
 * directions. The adapter is bound to the results list once, and ResultGameCallback fills that
 * list in place. ResultRefreshListener changes page and calls loadResults again, and the callback
 * steps page back after a failed request.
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
import com.renvifen.cookies.parser.ActivitysParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ResultGameFragment extends BaseFrag {
    PullToRefreshListView resultListView;

    ActivityAdapter resultAdapter;

    /**
     * Current page number, starting at 0 until the first load; loadResults raises any value below
     * 1 to 1.
     */
    int page;

    /**
     * Shared with the adapter and the callback; it must be changed in place, because the adapter
     * holds this same list object.
     */
    List<ActivitysResult> results = new ArrayList<ActivitysResult>();

    public static ResultGameFragment newInstance() {
        return new ResultGameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_wish, container, false);
        resultListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_wish);
        // BOTH allows pull-down to reload and pull-up to fetch the next page; the callback
        // switches to pull-from-start once no more data is returned.
        resultListView.setMode(PullToRefreshBase.Mode.BOTH);
        resultListView.setOnRefreshListener(new ResultRefreshListener(this));
        // The adapter is made before the first request, so the callback can always call
        // notifyDataSetChanged on it.
        resultAdapter = new ActivityAdapter(getActivity(), results);
        resultListView.setAdapter(resultAdapter);
        // Runs with page still 0, which loadResults turns into page 1.
        loadResults();
        return rootView;
    }

    protected void loadResults() {
        // Example: the first call finds page 0 and sends page=1.
        if(page < 1) {
            page = 1;
        }
        ActivitysParser parser = new ActivitysParser();
        HttpRequest request = new ApiRequest(getActivity(), "activity/activitys.shtml", parser,
                HttpRequest.HttpMethod.get);
        // count is "1", so each page holds one activity, and page 3 asks for the third one.
        request.addParam("token", "1")
                .addParam("uid", PreferenceHelper.getInstance().getValue(getActivity(), "key_userid", ""))
                .addParam("page", page + "").addParam("count", "1")
                .addParam("activityType", "3");
        //loading设置为false
        ((BaseActivity) getActivity()).sendRequest(request, false, resultCallback);
    }

    /**
     * Set by a field initialiser, so it exists before onCreateView sends the first request.
     */
    private BaseActivity.ResponseCallback<List<ActivitysResult>> resultCallback = new ResultGameCallback(this);
    
}
