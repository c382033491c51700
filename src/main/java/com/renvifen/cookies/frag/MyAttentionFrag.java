/*
 * Shows a pull-to-refresh list of users from the payAttentionToList endpoint, pulled from either
 * end, 25 per page. The host activity's intent decides whether a target user id is added to the
 * request. The result goes to a callback built with this fragment, which can reach the
 * package-private users, page and adapter. There is no newInstance; the constructor is used
 * directly and creates the shared list.
 */
package com.renvifen.cookies.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.adapter.UserCommunicationAdapter;
import com.renvifen.cookies.bean.UserCommunicationResult;
import com.renvifen.cookies.parser.UserCommunicationListParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 关注
 */
public class MyAttentionFrag extends BaseFrag {
    PullToRefreshListView refreshListView;
    UserCommunicationAdapter adapter;
    int page;
    List<UserCommunicationResult> users;
    private BaseActivity.ResponseCallback<List<UserCommunicationResult>> callback = new MyAttentionListCallback(this);

    public MyAttentionFrag() {
        users = new ArrayList<UserCommunicationResult>();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_attention_fans, container, false);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_attention_fans);
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        //设置刷新模式和刷新listener
        refreshListView.setOnRefreshListener(new MyAttentionRefreshListener(this));
        // The adapter is bound to the users list before the first request, so later loads reach
        // the screen through it.
        adapter = new UserCommunicationAdapter(getActivity(), users);
        refreshListView.setAdapter(adapter);
        loadData();

        return rootView;
    }

    protected void loadData() {
        // page starts at 0, so the first request sends page 1.
        if (page < 1) {
            page = 1;
        }
        UserCommunicationListParser parser = new UserCommunicationListParser();
        HttpRequest request = new ApiRequest(getActivity(), "coagulate/payAttentionToList.shtml", parser, HttpRequest.HttpMethod.get);
        // count 25 sets the page size; uid comes from the stored key_userid value, with an
        // empty-string default argument.
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(getActivity(), "key_userid", "")).addParam("page", "" + page).addParam("count", "25");
        // With key "mine" or no key, only uid is sent. With key "other", the intent's targetUserId
        // is added. Any other key value also sends no target.
        if (!"mine".equals(getActivity().getIntent().getStringExtra("key"))) {
            if ("other".equals(getActivity().getIntent().getStringExtra("key"))) {
                request.addParam("targetUserId", getActivity().getIntent().getStringExtra("targetUserId"));
            }
        }
        ((BaseActivity) getActivity()).sendRequest(request, true, callback, "加载中....");
    }
}
