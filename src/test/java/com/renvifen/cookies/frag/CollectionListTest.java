/*
 * Opens the collections screen for a stored user against TestServer and reaches each collection
 * fragment through the pager adapter's fixed positions: magazines at 0, posts at 1 and contests at
 * 2. Loading is asynchronous, so each test waits with Async.waitUntil until the fragment lists
 * hold data before clicking. Started screens are read from the shadow's queue, and
 * getNextStartedActivity takes them one at a time. Each check must therefore follow its own click.
 * The second test feeds the contest callback an empty page directly.
 */
package com.renvifen.cookies.frag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.R;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.activity.CollectionListActivity;
import com.renvifen.cookies.activity.CondenDetailActivity;
import com.renvifen.cookies.activity.GameJoinDetailActivity;
import com.renvifen.cookies.activity.GameResultDetailActivity;
import com.renvifen.cookies.activity.GameVoteDetailActivity;
import com.renvifen.cookies.activity.MagazineContentActivity;
import com.renvifen.cookies.adapter.CollectionPagerAdapter;
import com.renvifen.cookies.bean.ActivitysResult;
import com.renvifen.cookies.util.PreferenceHelper;

/** The "mine" tab's collections: collected magazines, posts and contests, each opened from its tab. */
@RunWith(RobolectricTestRunner.class)
public class CollectionListTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void collectionsAreShownAndOpened() throws Exception {
		// The collections are requested for the stored user, so the id is put in preferences
		// before the activity is built.
		PreferenceHelper.getInstance().put(context, "key_userid", "10000000000");
		CollectionListActivity activity = Robolectric.buildActivity(CollectionListActivity.class,
				new Intent(context, CollectionListActivity.class)).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// The casts tie each pager position to one fragment type; reordering the tabs makes them
		// throw ClassCastException.
		CollectionPagerAdapter pages = (CollectionPagerAdapter) pager.getAdapter();
		CollectionMagazineFragment magazines = (CollectionMagazineFragment) pages.getItem(0);
		CollectionCondenFragment posts = (CollectionCondenFragment) pages.getItem(1);
		CollectionGameFragment contests = (CollectionGameFragment) pages.getItem(2);
		// All three lists load at once, and clicking before they fill would index into empty
		// adapters.
		Async.waitUntil(() -> !magazines.magazines.isEmpty() && !posts.condens.isEmpty()
				&& !contests.activities.isEmpty());

		ListView magazineList = magazines.refreshListView.getRefreshableView();
		// The row is built straight from the adapter because the list may not be laid out; the
		// cover image in it, not the row, is what opens the magazine.
		magazines.adapter.getView(0, null, magazineList).findViewById(R.id.iv_cover_magazine).performClick();
		Intent magazine = shadowOf(activity).getNextStartedActivity();
		assertEquals(MagazineContentActivity.class.getName(), magazine.getComponent().getClassName());
		assertEquals(magazines.magazines.get(0).feedid, magazine.getStringExtra("feedid"));

		// The grid has no header row, so position 0 is post 0.
		posts.gridView.performItemClick(null, 0, 0);
		Intent post = shadowOf(activity).getNextStartedActivity();
		assertEquals(CondenDetailActivity.class.getName(), post.getComponent().getClassName());
		assertEquals(posts.condens.get(0).tweetId, post.getStringExtra("tweetId"));

		// Row 1 of the list is contest 0: row 0 is the pull-down header.
		contests.refreshListView.getRefreshableView().performItemClick(null, 1, 1);
		ActivitysResult first = contests.activities.get(0);
		// Follows the rule the list uses to choose a screen: activityType "1" opens the join
		// detail, "2" the vote detail, and any other value, null included, the result detail.
		Class<?> screen = "1".equals(first.activityType) ? GameJoinDetailActivity.class
				: "2".equals(first.activityType) ? GameVoteDetailActivity.class : GameResultDetailActivity.class;
		Intent contest = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), contest.getComponent().getClassName());
		assertEquals(first.activityId, contest.getStringExtra("activityId"));
	}

	@Test
	public void pageWithNoContestsEndsPaging() throws Exception {
		PreferenceHelper.getInstance().put(context, "key_userid", "10000000000");
		CollectionListActivity activity = Robolectric.buildActivity(CollectionListActivity.class,
				new Intent(context, CollectionListActivity.class)).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		CollectionGameFragment contests = (CollectionGameFragment) ((CollectionPagerAdapter) pager.getAdapter()).getItem(2);
		Async.waitUntil(() -> !contests.activities.isEmpty());
		// An empty successful page is handed straight to the callback. It must show the
		// no-more-data toast, and the next check shows the list then holds no contests even though
		// the first page had filled it.
		new CollectionGameDataCallback(contests).onResult(new ArrayList<ActivitysResult>(), BaseActivity.ResultStatus.Success);
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(0, contests.activities.size());
	}
}
