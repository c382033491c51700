/*
 * Shows vote activities of type "2" in a pull-to-refresh list that pages in both directions. The
 * adapter is bound once to votes, VoteGameRefreshListener handles pulls, and the parsed reply from
 * each request goes to VoteGameDataCallback. Each request asks for one activity per page and shows
 * a loading message.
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

/**
 * 投票
 */
public class VoteGameFragment extends BaseFrag {
    PullToRefreshListView voteListView;

    ActivityAdapter voteAdapter;

    /**
     * Current page, 0 until the first load; loadVotes raises any value below 1 to 1.
     */
    int page;

    /**
     * Handed to the adapter as the same object, so changes must be made in place for the list to
     * show them.
     */
    List<ActivitysResult> votes = new ArrayList<ActivitysResult>();

    public static VoteGameFragment newInstance() {
        return new VoteGameFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_wish, container, false);
        voteListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_wish);
        // BOTH allows pull-down and pull-up from the start.
        voteListView.setMode(PullToRefreshBase.Mode.BOTH);
        voteListView.setOnRefreshListener(new VoteGameRefreshListener(this));
        // The adapter exists before the first request, so any reply can be applied to it.
        voteAdapter = new ActivityAdapter(getActivity(), votes);
        voteListView.setAdapter(voteAdapter);
        
        // Runs with page 0, which loadVotes turns into page 1.
        loadVotes();
        return rootView;
    }

    protected void loadVotes() {
        // Example: the first call finds page 0 and requests page=1.
        if(page < 1) {
            page = 1;
        }
        ActivitysParser parser = new ActivitysParser();
        HttpRequest request = new ApiRequest(getActivity(), "activity/activitys.shtml", parser,
                HttpRequest.HttpMethod.get);
        // count is "1", so page n asks for the n-th vote activity; activityType "2" sets this list
        // apart from ResultGameFragment's "3".
        request.addParam("token", "1")
                .addParam("uid", PreferenceHelper.getInstance().getValue(getActivity(), "key_userid", ""))
                .addParam("page", page + "").addParam("count", "1")
                .addParam("activityType", "2");
        ((BaseActivity) getActivity()).sendRequest(request, true, voteCallback, "加载中....");
    }

    /**
     * Set by a field initialiser, so it exists before onCreateView sends the first request.
     */
    private BaseActivity.ResponseCallback<List<ActivitysResult>> voteCallback = new VoteGameDataCallback(this);
    
}
