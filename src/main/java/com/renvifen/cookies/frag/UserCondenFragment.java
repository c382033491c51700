/*
 * Displays in a grid the items announced by the user whose id comes in the host activity's intent
 * extra "uid", ten per page. loadCondens asks for the current page, and UserCondenCallback merges
 * the reply into condens and calls showCondens. UserCondenRefreshListener triggers further loads,
 * and every onResume reloads from page 1.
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
import com.renvifen.cookies.parser.CondensationParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class UserCondenFragment extends BaseFrag {

    PullToRefreshGridView pullGridView;
    
    /**
     * Inner grid of the pull-to-refresh wrapper; the adapter and item listener are set on it, not
     * on the wrapper.
     */
    GridView gridView;

    CondensationAdapter condenAdapter;

    /**
     * Shared with the adapter and the callback, and changed in place so the adapter sees each
     * update.
     */
    List<CondensationResult> condens = new ArrayList<CondensationResult>();

    public static UserCondenFragment newInstance() {
        return new UserCondenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frag_collection_condensation, container, false);

        pullGridView = (PullToRefreshGridView)rootView.findViewById(R.id.gv_conden_collection);
        // The inner grid has to be fetched before any result arrives, because showCondens uses it.
        gridView = pullGridView.getRefreshableView();
        pullGridView.setOnRefreshListener(new UserCondenRefreshListener(this));
        loadCondens();
        return rootView;
    }

    /**
     * Current page; 0 until the first load, which loadCondens raises to 1.
     */
    int page;

    protected void loadCondens() {
        // Example: with page 0, the request is sent with page=1.
        if (page < 1) {
            page = 1;
        }

        CondensationParser parser = new CondensationParser();
        HttpRequest request = new ApiRequest(getActivity(),
                "coagulate/announceCoagulates.shtml", parser, HttpRequest.HttpMethod.get);
        // targetUserId comes from the host activity's intent extra "uid", not from stored
        // preferences.
        request.addParam("token", "1")
                .addParam("targetUserId", activity.getIntent().getStringExtra("uid"))
                .addParam("page", page + "")
                .addParam("count", "10");
        ((BaseActivity) getActivity()).sendRequest(request, true, condenCallback, "加载中....");
    }

    /**
     * Set by a field initialiser, so the callback exists before the first load.
     */
    private BaseActivity.ResponseCallback<List<CondensationResult>> condenCallback = new UserCondenCallback(this);

    /**
     * Creates the adapter and item listener on the first result and only notifies the adapter
     * after that, so a single listener is attached.
     */
    final void showCondens() {
        // A null adapter means no result has been shown yet.
        if (condenAdapter == null) {
            condenAdapter = new CondensationAdapter(getActivity(), condens);
            gridView.setAdapter(condenAdapter);
            gridView.setOnItemClickListener(new UserCondenItemClickListener(this));
        } else {
            condenAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list reloads from page 1 on every return to the screen.
     */
    @Override
    public void onResume() {
        // page is set to 1 before loading so the callback clears condens; the first display also
        // sends the load started in onCreateView.
        super.onResume();
        page = 1;
        loadCondens();
    }

}
