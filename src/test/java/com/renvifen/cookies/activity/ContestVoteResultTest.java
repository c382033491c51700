/*
 * Tests contests past sign-up. GameVoteDetailActivity lists entries to vote for and pages through
 * them, and GameResultDetailActivity shows a finished contest's ranking. GameShareActivity
 * collects a contest and reports back through an activity result, and PlayNetVedioActivity plays
 * an entry's video. Cells are checked by calling an adapter's getView directly, and the ranking
 * order and medal display are also tested without any screen. Server replies are awaited with
 * Async, and shown dialogs are used to count requests.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.R;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.adapter.GameResultAdapter;
import com.renvifen.cookies.bean.ResultGameDetailResult;
import com.renvifen.cookies.util.PreferenceHelper;

/** Voting, a finished contest's results, collecting a contest and playing an entry's video. */
@RunWith(RobolectricTestRunner.class)
public class ContestVoteResultTest {

	private Context app;

	@Before
	public void setUp() {
		TestServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	private void logIn(String uid) {
		PreferenceHelper.getInstance().put(app, "key_userid", uid);
	}

	/**
	 * Contest 4 is the finished one; resultAdapter stays null until the ranking has arrived.
	 */
	private GameResultDetailActivity openResults() throws Exception {
		final GameResultDetailActivity result = Robolectric.buildActivity(GameResultDetailActivity.class,
				new Intent(app, GameResultDetailActivity.class).putExtra("activityId", "4")
						.putExtra("activityName", "游泳接力赛")).setup().get();
		Async.waitUntil(() -> result.resultAdapter != null);
		return result;
	}

	/**
	 * Returns the text of a cell's vote mark.
	 */
	private static String label(View cell) {
		return ((TextView) cell.findViewById(R.id.tv_favorite_gv)).getText().toString();
	}

	@Test
	public void entryIsVotedForOnce() throws Exception {
		logIn("10000000000");
		final GameVoteDetailActivity vote = Robolectric.buildActivity(GameVoteDetailActivity.class,
				new Intent(app, GameVoteDetailActivity.class).putExtra("activityId", "3")
						.putExtra("activityName", "健身打卡大赛")).setup().get();
		Async.waitUntil(() -> vote.voteList.size() == 3);
		assertEquals("健身打卡大赛", vote.titleText.getText().toString());
		GridView grid = vote.refreshGrid.getRefreshableView();
		ListAdapter adapter = grid.getAdapter();

		// getView builds a fresh cell for position 1 on each call, so every check reads the
		// adapter's current data rather than a stale view.
		adapter.getView(1, null, grid).findViewById(R.id.rl_mark_gv).performClick();
		Async.waitUntil(() -> "投票成功，积分+2".equals(ShadowToast.getTextOfLatestToast()));
		// Only the voted entry changes its label; its neighbour still offers a vote.
		assertEquals("投票", label(adapter.getView(0, null, grid)));
		View voted = adapter.getView(1, null, grid);
		assertEquals("已投票", label(voted));

		// The dialog count is used as a count of requests: if it is unchanged after clicking a
		// cell already voted for, no second vote was sent.
		int requests = ShadowDialog.getShownDialogs().size();
		voted.findViewById(R.id.rl_mark_gv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(requests, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void collectingAfterPagingReloadsFromTheFirstPage() throws Exception {
		logIn("10000000001");
		final GameVoteDetailActivity vote = Robolectric.buildActivity(GameVoteDetailActivity.class,
				new Intent(app, GameVoteDetailActivity.class).putExtra("activityId", "3")).setup().get();
		Async.waitUntil(() -> vote.voteList.size() == 3);
		// Calls the pull-up listener directly to ask for page 2; the server has no more entries,
		// so the toast says there is no more data.
		new GameVotePullListener(vote).onPullUpToRefresh(vote.refreshGrid);
		Async.waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

		vote.rightButton.performClick();
		ShadowActivity.IntentForResult started = shadowOf(vote).getNextStartedActivityForResult();
		final GameShareActivity share = Robolectric.buildActivity(GameShareActivity.class, started.intent).setup().get();
		share.favoriteButton.performClick();
		Async.waitUntil(() -> share.isFinishing());
		// Delivers the share screen's RESULT_OK to the vote screen, which then reloads.
		shadowOf(vote).receiveResult(started.intent, Activity.RESULT_OK, null);
		Async.waitUntil(() -> "1".equals(vote.isFavorites));
		// There are still three entries, because the reload starts from the first page instead of
		// adding to what was already paged.
		assertEquals(3, vote.voteList.size());
	}

	@Test
	public void failedVotePageIsAskedForAgain() throws Exception {
		logIn("10000000000");
		final GameVoteDetailActivity vote = Robolectric.buildActivity(GameVoteDetailActivity.class,
				new Intent(app, GameVoteDetailActivity.class).putExtra("activityId", "3")).setup().get();
		Async.waitUntil(() -> vote.voteList.size() == 3);
		// Points requests at an address where they fail, so the page-2 request is sure to fail.
		System.setProperty("cookies.server", "http://127.0.0.1:9/coki/");
		try {
			new GameVotePullListener(vote).onPullUpToRefresh(vote.refreshGrid);
			// The page number moves to 2 as soon as the request is made, before any reply arrives.
			assertEquals(2, vote.page);
			// After the failure the page goes back to 1, so the next pull asks for page 2 again.
			Async.waitUntil(() -> vote.page == 1);
		} finally {
			// TestServer.start sets the server properties again, undoing the redirection even if
			// an assertion failed.
			TestServer.start();
		}
	}

	@Test
	public void finishedContestShowsResultsInRankOrder() throws Exception {
		logIn("10000000002");
		GameResultDetailActivity result = openResults();
		assertEquals("游泳接力赛", result.titleText.getText().toString());
		assertEquals("酷客小王", result.nickNameView.getText().toString());
		assertEquals("共得到 12 酷友投票", result.voteView.getText().toString());
		assertEquals(2, result.resultAdapter.getCount());
		// Entries arrive sorted by rank, so ranks 2 and 3 come first and second.
		assertEquals("2", ((ResultGameDetailResult) result.resultAdapter.getItem(0)).rank);
		assertEquals("3", ((ResultGameDetailResult) result.resultAdapter.getItem(1)).rank);
	}

	@Test
	public void entriesWithoutRankSortLast() {
		List<ResultGameDetailResult> results = new ArrayList<ResultGameDetailResult>();
		for (String rank : new String[] { "3", "", "1", "2" }) {
			ResultGameDetailResult r = new ResultGameDetailResult();
			r.rank = rank;
			results.add(r);
		}
		// Ranks 3, empty, 1, 2 sort to 1, 2, 3, empty: numbers go up and an empty rank goes last.
		Collections.sort(results, new RankComparator(null));
		assertEquals("1", results.get(0).rank);
		assertEquals("2", results.get(1).rank);
		assertEquals("3", results.get(2).rank);
		assertEquals("", results.get(3).rank);
	}

	@Test
	public void recycledResultCellShowsItsMedal() {
		List<ResultGameDetailResult> results = new ArrayList<ResultGameDetailResult>();
		for (String rank : new String[] { "1", "2", "4" }) {
			ResultGameDetailResult r = new ResultGameDetailResult();
			r.rank = rank;
			r.user.nickName = "酷友";
			results.add(r);
		}
		GameResultAdapter adapter = new GameResultAdapter(app, results);
		// Position 1 has rank 2 and shows no medal; the same cell is then reused for position 0,
		// rank 1, which must make the medal visible again.
		View cell = adapter.getView(1, null, null);
		assertEquals(View.INVISIBLE, cell.findViewById(R.id.iv_user_model).getVisibility());
		assertEquals(View.VISIBLE, adapter.getView(0, cell, null).findViewById(R.id.iv_user_model).getVisibility());
	}

	@Test
	public void contestIsCollectedFromItsShareScreen() throws Exception {
		logIn("10000000002");
		final GameResultDetailActivity result = openResults();
		result.rightButton.performClick();
		ShadowActivity.IntentForResult started = shadowOf(result).getNextStartedActivityForResult();
		assertEquals(1103, started.requestCode);

		final GameShareActivity share = Robolectric.buildActivity(GameShareActivity.class, started.intent).setup().get();
		assertEquals("收藏", share.favoriteText.getText().toString());
		share.favoriteButton.performClick();
		Async.waitUntil(() -> share.isFinishing());
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		// The share screen finishes with RESULT_OK, and receiveResult then hands that result to
		// the result screen.
		assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());

		shadowOf(result).receiveResult(started.intent, Activity.RESULT_OK, null);
		// isFavorites turns to 1 once the result has been handled.
		Async.waitUntil(() -> "1".equals(result.isFavorites));
	}

	@Test
	public void entryVideoIsPlayed() throws Exception {
		logIn("10000000002");
		GameResultDetailActivity result = openResults();
		result.titleImageView.performClick();
		Intent play = shadowOf(result).getNextStartedActivity();
		PlayNetVedioActivity player = Robolectric.buildActivity(PlayNetVedioActivity.class, play).setup().get();
		ShadowVideoView video = shadowOf(player.videoView);
		// The player plays exactly the uri extra it was started with, which is an mp4 address.
		assertTrue(video.getVideoURIString().endsWith(".mp4"));
		assertEquals(play.getStringExtra("uri"), video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals("酷客小王", player.nickNameView.getText().toString());
		// The stop button pauses the video rather than stopping it.
		player.stopButton.performClick();
		assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
	}
}
