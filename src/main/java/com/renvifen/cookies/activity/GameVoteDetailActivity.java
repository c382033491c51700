/*
 * Lists the participants of one game activity in a pull-to-refresh grid. The activity id and title
 * come from the launching intent. initData requests one page of ten participations, using the
 * current page number, and hands the parsed list to voteCallback. refreshAdapter binds voteList to
 * the grid. The pull listener and the share button listener are given this instance.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.adapter.VoteDetailAdapter;
import com.renvifen.cookies.bean.VoteGameDetailResult;
import com.renvifen.cookies.parser.VoteGameDetailListParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

public class GameVoteDetailActivity extends BaseActivity {
	/**
	 * This is the backing list for the grid adapter; it is created once and passed to the adapter
	 * when the adapter is first built.
	 */
	List<VoteGameDetailResult> voteList = new ArrayList<VoteGameDetailResult>();
	private GridView voteGrid;
	private VoteDetailAdapter voteAdapter;
	PullToRefreshGridView refreshGrid;

	String isFavorites;
	String activityId;
	TextView titleView;
	ImageView backgroundImage;
	/**
	 * Starts at 0 and is raised to 1 by initData before any request, so the first request asks for
	 * page 1.
	 */
	int page;

	private BaseActivity.ResponseCallback<List<VoteGameDetailResult>> voteCallback = new GameVoteCallback(
			this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_game_vote_detail);
	}

	@Override
	protected void initViews() {
		refreshGrid = (PullToRefreshGridView) findViewById(R.id.gv_game_vote_detail);
		voteGrid = (GridView) refreshGrid.getRefreshableView();
		refreshGrid.setOnRefreshListener(new GameVotePullListener(this));

		leftImage.setImageResource(R.drawable.btn_back_normal);
		rightImage.setImageResource(R.drawable.btn_share_normal);
		// The title bar's text is BaseActivity's titleText; this class's own titleView is never assigned.
		titleText.setText(getIntent()
				.getStringExtra("activityName"));
		rightImage.setImageResource(R.drawable.btn_share_normal);
		activityId = getIntent().getStringExtra("activityId");
	}

	@Override
	protected void initListeners() {
		rightButton.setOnClickListener(new GameVoteShareClickListener(this));
	}

	@Override
	protected void initData() {
		// Any value below 1 is clamped, so page 0 or a negative page becomes page 1.
		if (page < 1) {
			page = 1;
		}

		VoteGameDetailListParser parser = new VoteGameDetailListParser();
		HttpRequest request = new ApiRequest(this, "activity/activityParticipations.shtml",
				parser, HttpRequest.HttpMethod.get);
		request.addParam("token", "1").addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
				.addParam("activityId", activityId)
				.addParam("page", "" + page).addParam("count", "" + 10);
		sendRequest(request, true, voteCallback, "加载中....");
	}

	final void refreshAdapter() {
		// The adapter is built on first use and attached to the grid; later calls only notify it,
		// so changes must be made to the same voteList instance.
		if (voteAdapter == null) {
			voteAdapter = new VoteDetailAdapter(this, voteList, activityId);
			voteGrid.setAdapter(voteAdapter);
		} else {
			voteAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A 1103 result reloads from page 1, which replaces the list shown.
		if (resultCode == RESULT_OK && requestCode == 1103) {
			page = 1;
			initData();
		}
	}
}
