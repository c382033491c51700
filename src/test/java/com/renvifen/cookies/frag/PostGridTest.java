/*
 * Tests the posts grid fragment hosted in a bare BaseActivity against TestServer. It covers
 * filtering by sport type through the filter screen's result, reloading after a new post is
 * published, and retrying a failed next page. open adds the fragment and waits for its first page.
 * pullUp scrolls to the last item, triggers a pull-up through Screens.pull, and waits until a new
 * loading dialog has appeared and been dismissed. Results from started screens are delivered with
 * receiveResult, and the server address is swapped through the cookies.server system property.
 */
package com.renvifen.cookies.frag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.AbsListView;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.R;
import com.renvifen.cookies.Screens;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.activity.CondenCreateActivity;
import com.renvifen.cookies.activity.CondenFilterActivity;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.MediaUtils;
import com.renvifen.cookies.util.PreferenceHelper;

/** The posts grid in a screen of the app, filtered by sport type. */
@RunWith(RobolectricTestRunner.class)
public class PostGridTest {

	@Before
	public void setUp() {
		TestServer.start();
		// Posts are requested for this stored user, and the new-post test publishes under the same
		// uid.
		PreferenceHelper.getInstance().put(RuntimeEnvironment.getApplication(), "key_userid", "10000000003");
	}

	@Test
	public void postsAreFilteredBySportTypeAndOpenedByTweetId() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		CondensationFragment grid = CondensationFragment.newInstance();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commit();
		// The first page arrives asynchronously, so the test waits for items before clicking
		// anything.
		Async.waitUntil(() -> !grid.condensations.isEmpty());

		grid.leftContainer.performClick();
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		// The filter screen is started for a result and is handed the grid's current filter, which
		// before any choice is the value checked here.
		assertEquals("所有", started.intent.getStringExtra("sportStyle"));
		CondenFilterActivity filter = Robolectric.buildActivity(CondenFilterActivity.class, started.intent).setup().get();
		// toFilter is called directly with the third item's view; the following wait expects it to
		// select "跑步".
		filter.toFilter(filter.findViewById(R.id.tv_filter_item_3));
		// The filter screen's own result code and intent are passed to the host, so the grid
		// handles exactly what that screen returned.
		shadowOf(host).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

		// Both conditions are needed: the new sport type alone could be seen before the filtered
		// page replaced the old items.
		Async.waitUntil(() -> "跑步".equals(grid.sportType) && !grid.condensations.isEmpty());
		for (CondensationResult post : grid.condensations) {
			assertEquals("跑步", post.sportType);
		}

		// Position 1 maps to condensations.get(1), because the grid has no header row to shift
		// positions.
		grid.refreshGridView.getRefreshableView().performItemClick(null, 1, 1);
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(grid.condensations.get(1).tweetId, detail.getStringExtra("tweetId"));
	}

	@Test
	public void newPostAfterPagingReloadsTheFirstPage() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		CondensationFragment grid = open(host);
		pullUp(host, grid);

		grid.rightContainer.performClick();
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(CondenCreateActivity.class.getName(), started.intent.getComponent().getClassName());
		// The post the create screen publishes before it returns RESULT_OK.
		String content = URLEncoder.encode("雨后骑行二十公里", "utf-8");
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		// The request is run before the result is delivered, so the reload that RESULT_OK starts
		// can find the new post on the server; the cover is a small blank bitmap sent as Base64
		// JPEG.
		HttpRequest request = new ApiRequest(host, "coagulate/startCoagulate.shtml", new BaseBeanParser(), HttpRequest.HttpMethod.post);
		request.addParam("token", "1").addParam("uid", "10000000003").addParam("sportType", "骑行").addParam("tweetContent", content)
				.addParam("tweetTitle", "").addParam("videoSource", "").addParam("coverSource", MediaUtils.toBase64Jpeg(picture))
				.addParam("photoName", "1.jpg");
		request.execute();
		// RESULT_OK with no data intent is all the grid needs to reload from its first page.
		shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null);

		// The reload shows the host's loading dialog; once it is dismissed, the first page is back
		// in the list.
		Async.waitUntil(() -> !host.loadingDialog.isShowing());
		assertEquals(content, grid.condensations.get(0).tweetContent);
		Set<String> ids = new HashSet<String>();
		for (CondensationResult post : grid.condensations) {
			ids.add(post.tweetId);
		}
		// Equal counts mean the reloaded page replaced the paged items instead of being added to
		// them, so no tweetId appears twice.
		assertEquals(grid.condensations.size(), ids.size());
	}

	@Test
	public void failedNextPageIsAskedForAgain() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		CondensationFragment grid = open(host);
		// The next pull-up goes to a failing address, and that page must not count as loaded.
		System.setProperty("cookies.server", "http://127.0.0.1:9/coki/");
		pullUp(host, grid);
		TestServer.start();
		pullUp(host, grid);
		// One failed pull and one successful pull end on page 2, so the failed page was asked for
		// again rather than skipped.
		assertEquals(2, grid.page);
	}

	private static CondensationFragment open(BaseActivity host) throws Exception {
		CondensationFragment grid = CondensationFragment.newInstance();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commit();
		Async.waitUntil(() -> !grid.condensations.isEmpty());
		return grid;
	}

	/** Scrolls the grid to its end and pulls up there, then waits for that page's answer. */
	private static void pullUp(BaseActivity host, CondensationFragment grid) throws Exception {
		AbsListView view = grid.refreshGridView.getRefreshableView();
		view.setSelection(view.getCount() - 1);
		// Draining the main looper applies the selection before the pull starts.
		shadowOf(Looper.getMainLooper()).idle();
		// The current dialog is kept because it may already be dismissed; waiting only for a
		// hidden dialog would pass at once, so the wait first needs a different instance from a
		// new request.
		Dialog before = host.loadingDialog;
		Screens.pull(grid.refreshGridView, false);
		Async.waitUntil(() -> host.loadingDialog != before && !host.loadingDialog.isShowing());
	}
}
