package com.renvifen.cookies.frag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import android.content.Intent;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.R;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.activity.BaseActivity;
import com.renvifen.cookies.activity.CondenFilterActivity;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.util.PreferenceHelper;

/** The posts grid in a screen of the app, filtered by sport type. */
@RunWith(RobolectricTestRunner.class)
public class PostGridTest {

	@Before
	public void setUp() {
		TestServer.start();
		PreferenceHelper.getInstance().put(RuntimeEnvironment.getApplication(), "key_userid", "10000000003");
	}

	@Test
	public void postsAreFilteredBySportTypeAndOpenedByTweetId() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		CondensationFragment grid = CondensationFragment.newInstance();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commit();
		Async.waitUntil(() -> !grid.condensations.isEmpty());

		grid.leftContainer.performClick();
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals("所有", started.intent.getStringExtra("sportStyle"));
		CondenFilterActivity filter = Robolectric.buildActivity(CondenFilterActivity.class, started.intent).setup().get();
		filter.toFilter(filter.findViewById(R.id.tv_filter_item_3));
		shadowOf(host).receiveResult(started.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

		Async.waitUntil(() -> "跑步".equals(grid.sportType) && !grid.condensations.isEmpty());
		for (CondensationResult post : grid.condensations) {
			assertEquals("跑步", post.sportType);
		}

		grid.refreshGridView.getRefreshableView().performItemClick(null, 1, 1);
		Intent detail = shadowOf(host).getNextStartedActivity();
		assertEquals(grid.condensations.get(1).tweetId, detail.getStringExtra("tweetId"));
	}
}
