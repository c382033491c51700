/*
 * Starts the whole program through Screens.launch with a saved login, then walks MainActivity's
 * four tabs against the TestServer backend. setUp writes the user id, account and encrypted
 * password, so start() ends on MainActivity. Each tab test clicks its tab and idles the main
 * looper so the fragment is shown. It then waits with Async.waitUntil for the list to fill before
 * it pulls, scrolls or taps rows, and checks each tap's Intent from Screens.nextIntent. The
 * back-key tests call onKeyDown directly and depend on a two-second window between presses.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.R;
import com.renvifen.cookies.Screens;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.bean.PersonChangeResult;
import com.renvifen.cookies.frag.MagazineFragment;
import com.renvifen.cookies.parser.PersonChangeResultParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PasswordEncryptor;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshBase;

/** The main screen a logged-in start reaches: its four tabs, and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * The application context, used for preferences and for the direct API calls in basicInfo.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
		// The splash logs in from these three entries; the password is kept in PasswordEncryptor's
		// form.
		PreferenceHelper.getInstance().put(context, "key_userid", "10000000000");
		PreferenceHelper.getInstance().put(context, "key_account", "13800000000");
		PreferenceHelper.getInstance().put(context, "key_password", PasswordEncryptor.encrypt("123456"));
	}

	/** The program's start with a saved login: the splash logs in and opens the main screen. */
	private MainActivity start() throws Exception {
		// Screens.next is given MainActivity, which the splash opens once its login succeeds.
		Screens.launch();
		return Screens.next(MainActivity.class);
	}

	private static int rows(AbsListView list) {
		Adapter adapter = list.getAdapter();
		// A list that has no adapter yet counts as zero rows, so waits can poll it before loading
		// ends.
		return adapter == null ? 0 : adapter.getCount();
	}

	private static void scrollToEnd(AbsListView list) {
		// Selects the last row, header included, and idles the looper so the list lays itself out
		// at its end before a pull-up.
		list.setSelection(rows(list) - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void magazinesTab() throws Exception {
		MainActivity main = start();
		// The refresh wrapper holds the list; rows are counted on the inner AbsListView.
		PullToRefreshBase<?> refresh = (PullToRefreshBase<?>) main.findViewById(R.id.lv_magazine);
		final AbsListView list = (AbsListView) refresh.getRefreshableView();
		// four magazines under the pull-down row
		Async.waitUntil(() -> rows(list) == 5);

		// Child 0 of adapter row 0 is the pull-down header's text, kept so the test can watch its
		// refreshing label and then its hiding.
		final View header = ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
		// The first magazine at the top with the empty pull-down row scrolled off, as a selection
		// leaves the list: it is still at its top.
		list.setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		// true pulls down to refresh, and false below pulls up for the next page.
		Screens.pull(refresh, true);
		assertEquals("正在刷新...", ((TextView) header).getText().toString());
		Async.waitUntil(() -> header.getVisibility() == View.GONE);
		// A refresh replaces the rows instead of adding to them, so the count stays at 5.
		assertEquals(5, rows(list));
		scrollToEnd(list);
		Screens.pull(refresh, false);
		// The four magazines all fit on page 1, so the page-2 pull toasts instead of adding rows.
		Async.waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, rows(list));

		// Position 1 is the first magazine, after the pull-down row.
		View row = list.getAdapter().getView(1, null, list);
		String title = ((TextView) row.findViewById(R.id.tv_feedTitle)).getText().toString();
		row.findViewById(R.id.iv_cover_magazine).performClick();
		Intent article = Screens.nextIntent();
		assertEquals(MagazineContentActivity.class.getName(), article.getComponent().getClassName());
		// The article Intent carries the title the row shows as feedTitle.
		assertEquals(title, article.getStringExtra("feedTitle"));
	}

	@Test
	public void failedMagazinePageIsAskedForAgain() throws Exception {
		MainActivity main = start();
		PullToRefreshBase<?> refresh = (PullToRefreshBase<?>) main.findViewById(R.id.lv_magazine);
		final AbsListView list = (AbsListView) refresh.getRefreshableView();
		Async.waitUntil(() -> rows(list) == 5);
		// page is private; reflection reads it to see the fragment raise it on a pull-up and lower
		// it again when the request fails.
		final Field page = MagazineFragment.class.getDeclaredField("page");
		page.setAccessible(true);
		// Points requests at a local address the test backend doesn't serve, so the page-2 request
		// fails; the finally block restarts TestServer for later tests.
		System.setProperty("cookies.server", "http://127.0.0.1:9/coki/");
		try {
			scrollToEnd(list);
			Screens.pull(refresh, false);
			// The page number has already risen to 2 before the request is answered.
			assertEquals(2, page.getInt(main.magazineFragment));
			// After the failure it falls back to 1, so the next pull asks for page 2 again instead
			// of skipping it.
			Async.waitUntil(() -> page.getInt(main.magazineFragment) == 1);
		} finally {
			TestServer.start();
		}
	}

	@Test
	public void postsTab() throws Exception {
		MainActivity main = start();
		main.communityTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The selected state sits on the tab's first child, and clicking one tab clears the
		// others.
		assertTrue(main.communityTab.getChildAt(0).isSelected());
		assertFalse(main.recommendTab.getChildAt(0).isSelected());
		PullToRefreshBase<?> refresh = (PullToRefreshBase<?>) main.findViewById(R.id.gv_conden);
		final AbsListView grid = (AbsListView) refresh.getRefreshableView();
		Async.waitUntil(() -> rows(grid) == 5);

		scrollToEnd(grid);
		Screens.pull(refresh, false);
		Async.waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(5, rows(grid));

		// A null view still reaches the grid's item listener; the started Intent must carry a
		// non-empty tweetId.
		grid.performItemClick(null, 0, 0);
		Intent post = Screens.nextIntent();
		assertEquals(CondenDetailActivity.class.getName(), post.getComponent().getClassName());
		assertTrue(post.getStringExtra("tweetId").length() > 0);
	}

	@Test
	public void contestsTab() throws Exception {
		MainActivity main = start();
		main.wishlistTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// The sliding tab strip keeps its tab views inside its first child, so that child's
		// children are the three tabs.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
		assertEquals(3, tabs.getChildCount());
		assertEquals("参赛", ((TextView) tabs.getChildAt(0)).getText().toString());
		// Each click moves the pager to that index at once; the tabs are clicked out of order so a
		// stale index can't pass.
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		tabs.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		tabs.getChildAt(0).performClick();
		assertEquals(0, pager.getCurrentItem());

		final AbsListView entries = (AbsListView) ((PullToRefreshBase<?>) main.findViewById(R.id.lv_wish)).getRefreshableView();
		// More than one row must be loaded before row 1 can be clicked.
		Async.waitUntil(() -> rows(entries) > 1);
		entries.performItemClick(null, 1, 0);
		Intent contest = Screens.nextIntent();
		assertEquals(GameJoinDetailActivity.class.getName(), contest.getComponent().getClassName());
		assertTrue(contest.getStringExtra("activityId").length() > 0);
	}

	@Test
	public void mineTab() throws Exception {
		MainActivity main = start();
		main.profileTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final View mine = main.myFragment.getView();
		final TextView name = (TextView) mine.findViewById(R.id.tv_name);
		// The name arrives with the profile request; the counts below are compared with what
		// obtainBasic returns now, not with fixed values.
		Async.waitUntil(() -> "酷客小王".equals(name.getText().toString()));
		PersonChangeResult basic = basicInfo("10000000000");
		assertEquals(basic.followersCount, text(mine, R.id.tv_num_fans));
		assertEquals(basic.friendsCount, text(mine, R.id.tv_num_attention));
		assertEquals(basic.level, text(mine, R.id.tv_level));
		assertEquals(basic.totalIntegral, text(mine, R.id.tv_integration));
		// The unread dot is VISIBLE only when haveUnread is "1". Otherwise it is INVISIBLE, so it
		// keeps its place in the layout.
		assertEquals("1".equals(basic.haveUnread) ? View.VISIBLE : View.INVISIBLE,
				mine.findViewById(R.id.iv_title_left_oval).getVisibility());

		// Each pair is a view id on the mine tab and the activity its click starts.
		Object[][] entries = { { R.id.ll_title_left, MessageActivity.class },
				{ R.id.ll_title_right, SettingActivity.class },
				{ R.id.iv_profileImage, PersonInfoActivity.class },
				{ R.id.rl_fans_attention, MyCommunictionActivity.class },
				{ R.id.rl_my_item_0, MyDynamicActivity.class },
				{ R.id.rl_my_item_1, CollectionListActivity.class },
				{ R.id.rl_my_item_4, FriendsInviteActivity.class },
				{ R.id.rl_my_item_5, OpinionFeedbackActivity.class } };
		for (Object[] entry : entries) {
			mine.findViewById((Integer) entry[0]).performClick();
			// The Intent is read right after each click, so it is matched to the view that started
			// it.
			Intent opened = Screens.nextIntent();
			assertEquals(((Class<?>) entry[1]).getName(), opened.getComponent().getClassName());
			if (entry[1] == MyCommunictionActivity.class) {
				// Of these entries, only the fans and following screen is checked for an extra,
				// key "mine".
				assertEquals("mine", opened.getStringExtra("key"));
			}
		}
	}

	/** The mine tab's view destroyed and made again while the tab stays attached, as a pager or back stack does. */
	@Test
	public void mineTabViewIsMadeAgain() throws Exception {
		MainActivity main = start();
		main.profileTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 2; i++) {
			main.fragmentManager.beginTransaction().detach(main.myFragment).commit();
			// executePendingTransactions runs the commit now, so the detach has destroyed the view
			// before the attach makes a new one.
			main.fragmentManager.executePendingTransactions();
			main.fragmentManager.beginTransaction().attach(main.myFragment).commit();
			main.fragmentManager.executePendingTransactions();
		}
		// The view is looked up only after the last attach, because any earlier view has been
		// destroyed.
		final TextView name = (TextView) main.myFragment.getView().findViewById(R.id.tv_name);
		Async.waitUntil(() -> "酷客小王".equals(name.getText().toString()));
	}

	@Test
	public void logoutFromSettingsGoesBackToStartScreen() throws Exception {
		MainActivity main = start();
		main.profileTab.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		main.myFragment.getView().findViewById(R.id.ll_title_right).performClick();
		SettingActivity setting = Screens.next(SettingActivity.class);
		setting.findViewById(R.id.tv_exit).performClick();
		// Logout starts StartActivity, clears the stored user id and finishes both the settings
		// screen and the main screen.
		Screens.next(StartActivity.class);
		assertEquals("登出成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("", PreferenceHelper.getInstance().get(context, "key_userid", ""));
		assertTrue(setting.isFinishing());
		assertTrue(main.isFinishing());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** What the backend says about a user's profile summary right now. */
	private PersonChangeResult basicInfo(String uid) throws Exception {
		// Asks the backend synchronously for the summary the tab shows, so the test compares
		// against the current counts.
		HttpRequest request = new ApiRequest(context, "login/obtainBasic.shtml", new PersonChangeResultParser(),
				HttpRequest.HttpMethod.post);
		request.addParam("token", "1").addParam("uid", uid);
		return (PersonChangeResult) request.getParser().parse(request.execute());
	}

	@Test
	public void backTwiceExits() throws Exception {
		MainActivity main = start();
		// The first back press only toasts and leaves the activity running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void secondBackAfterTwoSecondsAsksAgain() throws Exception {
		MainActivity main = start();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// With the toasts cleared, the assertion below proves the second press showed its own
		// toast.
		ShadowToast.reset();
		// 2100 ms of real time passes the two-second window, so the second press counts as a first
		// one again.
		Thread.sleep(2100);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}
}
