/*
 * Shows condensation items in a pull-to-refresh grid with a filter button and a create button in
 * the title bar. loadData POSTs the current page and sportType filter, and its callback, built
 * with this fragment, works with the package-private list and page. showCondens binds the grid the
 * first time it runs and afterwards only refreshes it. The two buttons start other screens for a
 * result, and onActivityResult either reloads from page 1 with a new filter or reloads with the
 * current one. The request codes used in onClick and in onActivityResult must stay in step.
 */
package com.renvifen.cookies.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.activity.CondenCreateActivity;
import com.renvifen.cookies.activity.CondenFilterActivity;
import com.renvifen.cookies.adapter.CondensationAdapter;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.parser.CondensationParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 凝聚fragment
 */
public class CondensationFragment extends BaseFrag implements View.OnClickListener {

    private GridView gridView;
    PullToRefreshGridView refreshGridView;
    CondensationAdapter adapter;
    String sportType;
    int page;
    List<CondensationResult> condensations;
    /**
     * Built with this fragment at field initialization, before any request is sent.
     */
    private BaseActivity.ResponseCallback<List<CondensationResult>> callback = new CondensationDataCallback(this);

    public CondensationFragment() {
        condensations = new ArrayList<CondensationResult>();
    }

    public static CondensationFragment newInstance() {
        return new CondensationFragment();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_condensation, container, false);
        // findView needs rootView, which is assigned on the line above; moving this lookup earlier
        // would throw.
        titleText = (TextView) findView(R.id.tv_title);
        titleText.setText("凝聚");
        leftContainer = (LinearLayout) findView(R.id.ll_title_left);
        leftContainer.setOnClickListener(this);
        leftIcon = (ImageView) findView(R.id.iv_title_left);
        leftIcon.setImageResource(R.drawable.btn_filter_normal);
        rightContainer = (LinearLayout) findView(R.id.ll_title_right);
        rightContainer.setOnClickListener(this);
        rightIcon = (ImageView) findView(R.id.iv_title_right);
        rightIcon.setImageResource(R.drawable.btn_new_normal);

        refreshGridView = (PullToRefreshGridView) findView(R.id.gv_conden);
        gridView = refreshGridView.getRefreshableView();
        //设置刷新listener
        refreshGridView.setOnRefreshListener(new CondensationRefreshListener(this));

        // The initial filter value. It is sent as sportType and later passed to the filter screen
        // under sportStyle.
        sportType = "所有";
        loadData(sportType);
        return rootView;
    }

    protected void loadData(String style) {
        // page is 0 on the first call, so the first request asks for page 1.
        if (page < 1) {
            page = 1;
        }
        CondensationParser parser = new CondensationParser();
        // Unlike the collection lists, this list is fetched with POST, and the filter value is
        // sent as sportType.
        HttpRequest request = new ApiRequest(getActivity(), "coagulate/coagulates.shtml", parser, HttpRequest.HttpMethod.post);
        request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(getActivity(), "key_userid", "")).addParam("page", "" + page).addParam("count", "10").addParam("sportType", style);
        ((BaseActivity) getActivity()).sendRequest(request, true, callback, "加载中....");
    }

    final void showCondens() {
        // The adapter and item click listener are created on the first call only; later calls
        // notify the existing adapter.
        if (null == adapter) {
            adapter = new CondensationAdapter(getActivity(), condensations);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new CondensationItemClickListener(this));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left:
                Intent intent = new Intent(getActivity(), CondenFilterActivity.class);
                intent.putExtra("sportStyle", sportType);
                // Request code 1 must match the filter branch of onActivityResult. The zoom
                // transition is applied to the host activity right after the new screen starts.
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                break;
            case R.id.ll_title_right:
                // Request code 1120 must match the second branch of onActivityResult.
                startActivityForResult(new Intent(getActivity(), CondenCreateActivity.class), 1120);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when they are RESULT_OK. The filter branch expects a non-null
        // Intent that carries a "style" extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                sportType = data.getStringExtra("style");
                // Clearing the list and setting page back to 1 makes the new filter start from its
                // first page. In this class, the refresh mode is set to BOTH only here.
                condensations.clear();
                page = 1;
                refreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
                loadData(sportType);
            } else if (requestCode == 1120) {//重新加载和当前filter相同的内容
                // Reloads page 1 with the current sportType, and unlike the filter branch it does
                // not clear condensations.
                page = 1;
                loadData(sportType);
            }
        }
    }
}
