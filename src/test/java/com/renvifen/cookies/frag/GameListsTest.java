/*
 * Tests the contest tab's three paged lists by hosting GameFragment in a bare BaseActivity and
 * waiting for each list's first page. The tests then drive the pull-up listeners and data
 * callbacks directly. joinList sets the shared host field that later shadow lookups use, so it
 * runs first in every test that reads host. Failure paths point requests elsewhere through the
 * cookies.server system property and restore the server with TestServer.start in a finally block,
 * so a timed-out wait cannot leave later tests on that address. The last test checks the join
 * adapter's row recycling alone.
 */
package com.renvifen.cookies.frag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.R;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.activity.GameJoinDetailActivity;
import com.renvifen.cookies.adapter.GamePagerAdapter;
import com.renvifen.cookies.adapter.JoinGameAdapter;
import com.renvifen.cookies.bean.ActivitysResult;
import com.renvifen.cookies.util.PreferenceHelper;

/** The contest tab's lists (entries open, votes, results), each paged one contest at a time. */
@RunWith(RobolectricTestRunner.class)
public class GameListsTest {

	@Before
	public void setUp() {
		TestServer.start();
		// Every list request is made for the stored user, so the id is set before any fragment
		// loads.
		PreferenceHelper.getInstance().put(RuntimeEnvironment.getApplication(), "key_userid", "10000000000");
	}

	/**
	 * Assigned by joinList, and read by the tests that look up started screens.
	 */
	private BaseActivity host;

	/** The contest tab's first page, the list of contests open for entries, once its first page is shown. */
	private JoinGameFragment joinList() throws Exception {
		host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		GameFragment game = GameFragment.newInstance();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, game).commit();
		// Runs the commit at once so the fragment's view, and the pager inside it, exist before
		// rootView is read.
		host.getSupportFragmentManager().executePendingTransactions();
		ViewPager pager = (ViewPager) game.rootView.findViewById(R.id.pager);
		final JoinGameFragment join = (JoinGameFragment) ((GamePagerAdapter) pager.getAdapter()).getItem(0);
		// Each page from the test server holds one contest, so the first page means exactly one
		// item and a second page makes two.
		Async.waitUntil(() -> join.activities.size() == 1);
		return join;
	}

	@Test
	public void rowTappedAfterPagingOpensItsOwnContest() throws Exception {
		final JoinGameFragment join = joinList();
		new JoinGameRefreshListener(join).onPullUpToRefresh(join.listView);
		Async.waitUntil(() -> join.activities.size() == 2);
		// Taps list position 1 after the second page was appended; the screen it opens must carry
		// activityId "1".
		join.listView.getRefreshableView().performItemClick(null, 1, 0);
		Intent opened = shadowOf(host).getNextStartedActivity();
		assertEquals(GameJoinDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1", opened.getStringExtra("activityId"));
	}

	@Test
	public void failedPageIsAskedForAgain() throws Exception {
		final JoinGameFragment join = joinList();
		// Requests now go to a local address the test expects to fail. The wait requires the
		// failed pull-up to leave page at 1, so the same page is asked for next time.
		System.setProperty("cookies.server", "http://127.0.0.1:9/coki/");
		try {
			new JoinGameRefreshListener(join).onPullUpToRefresh(join.listView);
			Async.waitUntil(() -> join.page == 1);
		} finally {
			// The property is global to the JVM, so the working server is restored even when the
			// wait throws.
			TestServer.start();
		}
		// The retry must now load the page that failed, taking the list to two contests.
		new JoinGameRefreshListener(join).onPullUpToRefresh(join.listView);
		Async.waitUntil(() -> join.activities.size() == 2);
	}

	@Test
	public void failedVoteOrResultPageIsAskedForAgain() throws Exception {
		joinList();
		ViewPager pager = (ViewPager) host.findViewById(R.id.pager);
		// Selecting the last tab makes the pager create the vote and result fragments, so both
		// start loading their first pages.
		pager.setCurrentItem(2);
		final VoteGameFragment votes = (VoteGameFragment) ((GamePagerAdapter) pager.getAdapter()).getItem(1);
		final ResultGameFragment results = (ResultGameFragment) ((GamePagerAdapter) pager.getAdapter()).getItem(2);
		Async.waitUntil(() -> votes.votes.size() == 1 && results.results.size() == 1);
		System.setProperty("cookies.server", "http://127.0.0.1:9/coki/");
		try {
			// Both pull-ups are fired before one shared wait, which needs each page counter still
			// at 1 after its failure.
			new VoteGameRefreshListener(votes).onPullUpToRefresh(votes.voteListView);
			new ResultRefreshListener(results).onPullUpToRefresh(results.resultListView);
			Async.waitUntil(() -> votes.page == 1 && results.page == 1);
		} finally {
			TestServer.start();
		}
	}

	@Test
	public void pageWithNoContestsEndsPaging() throws Exception {
		JoinGameFragment join = joinList();
		// An empty successful page must show the no-more-data toast and leave the list with no
		// items.
		new JoinGameDataCallback(join).onResult(new ArrayList<ActivitysResult>(), BaseActivity.ResultStatus.Success);
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(0, join.activities.size());
	}

	@Test
	public void recycledRowShowsItsLevel() {
		List<ActivitysResult> contests = new ArrayList<ActivitysResult>();
		// One contest with an empty level and one with level "1" share an adapter, so the second
		// getView can recycle the first row, whose rank label was hidden.
		for (String level : new String[] { "", "1" }) {
			ActivitysResult contest = new ActivitysResult();
			contest.competitionLevel = level;
			contests.add(contest);
		}
		JoinGameAdapter adapter = new JoinGameAdapter(RuntimeEnvironment.getApplication(), contests);
		View row = adapter.getView(0, null, null);
		assertEquals(View.GONE, row.findViewById(R.id.tv_item_join_game_rank).getVisibility());
		// Passing row back as convertView checks that binding level "1" makes the label visible
		// again instead of leaving it GONE from the earlier bind.
		TextView rank = (TextView) adapter.getView(1, row, null).findViewById(R.id.tv_item_join_game_rank);
		assertEquals(View.VISIBLE, rank.getVisibility());
		assertEquals("中倍场", rank.getText().toString());
	}
}
