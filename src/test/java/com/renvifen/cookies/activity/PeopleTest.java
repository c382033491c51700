/*
 * Drives the person page and the screens it opens through Robolectric against TestServer, with the
 * viewer fixed as user 10000000002. Each test builds PersonShowActivity through person(), which
 * waits until the profile has loaded. It then clicks views and reads the intent each click queued
 * with shadowOf(...).getNextStartedActivity. That call takes intents off a queue, so the order of
 * clicks and reads must match. A screen built from that intent carries the flow on, and toasts
 * show whether a server call succeeded.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.EmptyProvider;
import com.renvifen.cookies.R;
import com.renvifen.cookies.Screens;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.adapter.ProfilePagerAdapter;
import com.renvifen.cookies.adapter.WishAdapter;
import com.renvifen.cookies.bean.UserCommunicationResult;
import com.renvifen.cookies.frag.UserCondenFragment;
import com.renvifen.cookies.util.PreferenceHelper;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshGridView;
import com.renvifen.cookies.widget.refreshlistview.PullToRefreshListView;

/** A person's page and what is reached from it, who follows whom, and inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

	/**
	 * The uid the screens act as, so person(VIEWER) opens the viewer's own page.
	 */
	private static final String VIEWER = "10000000002";

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Started before every test so each request reaches the server;
		// failedPullUpOfPostsIsAskedForAgain starts it again after redirecting requests away from
		// it.
		TestServer.start();
		// Screens read key_userid to know who is looking, which decides for example whether the
		// follows row is shown.
		PreferenceHelper.getInstance().put(context, "key_userid", VIEWER);
	}

	@Test
	public void personPageShowsProfilePostsAndWishes() throws Exception {
		PersonShowActivity page = person("10000000001");
		assertEquals("跑步达人", page.nameView.getText().toString());
		assertEquals("5", page.levelView.getText().toString());
		assertEquals(View.VISIBLE, page.fansAttentionLayout.getVisibility());

		GridView posts = ((PullToRefreshGridView) page.findViewById(R.id.gv_conden_collection)).getRefreshableView();
		// The grid fills only after the server answers, so the click waits until at least two
		// posts are bound.
		Async.waitUntil(() -> posts.getAdapter() != null && posts.getAdapter().getCount() >= 2);
		posts.performItemClick(null, 0, 0);
		// This read takes the post click's intent off the queue, so the read after the wish click
		// gets the wish's intent and not this one.
		assertTrue(shadowOf(page).getNextStartedActivity().hasExtra("tweetId"));

		ListView wishes = ((PullToRefreshListView) page.findViewById(R.id.lv_wish)).getRefreshableView();
		Async.waitUntil(() -> wishes.getAdapter() != null && wishes.getAdapter().getCount() > 1);
		// The list wraps its adapter in a HeaderViewListAdapter, so the WishAdapter is unwrapped
		// to build a row directly.
		WishAdapter adapter = (WishAdapter) ((HeaderViewListAdapter) wishes.getAdapter()).getWrappedAdapter();
		// A freshly built row for item 0 gives both the title to compare and the image view whose
		// click opens that wish.
		View row = adapter.getView(0, null, wishes);
		String title = ((TextView) row.findViewById(R.id.tv_item_wish_title)).getText().toString();
		row.findViewById(R.id.iv_item_wish_title).performClick();

		Intent started = shadowOf(page).getNextStartedActivity();
		WishOldActivity wish = Robolectric.buildActivity(WishOldActivity.class, started).setup().get();
		// The title on WishOldActivity must equal the row's title, which shows the intent carried
		// that wish.
		assertEquals(title, ((TextView) wish.findViewById(R.id.tv_wish_title)).getText().toString());
	}

	@Test
	@Config(qualifiers = "h2000dp")
	public void failedPullUpOfPostsIsAskedForAgain() throws Exception {
		PersonShowActivity page = person("10000000001");
		PullToRefreshGridView refresh = (PullToRefreshGridView) page.findViewById(R.id.gv_conden_collection);
		GridView posts = refresh.getRefreshableView();
		Async.waitUntil(() -> posts.getAdapter() != null && posts.getAdapter().getCount() >= 2);
		// The seed has one page of posts, so only the fragment's page number shows which page is next.
		Field pageNumber = UserCondenFragment.class.getDeclaredField("page");
		pageNumber.setAccessible(true);
		Object fragment = ((ProfilePagerAdapter) ((ViewPager) page.findViewById(R.id.pager)).getAdapter()).getItem(0);

		// cookies.server is pointed at an address the test expects to fail, so the pull-up request
		// errors.
		System.setProperty("cookies.server", "http://127.0.0.1:9/coki/");
		try {
			// Pulling up raises the fragment's page to 2 at once, before any answer arrives.
			Screens.pull(refresh, false);
			assertEquals(2, pageNumber.getInt(fragment));
			// After the failed request the fragment steps page back to 1, so the next pull asks
			// for page 2 again instead of skipping it.
			Async.waitUntil(() -> pageNumber.getInt(fragment) == 1);
		} finally {
			// Starting TestServer again sends requests back to it; being in finally, this happens
			// even when an assertion above throws.
			TestServer.start();
		}
	}

	@Test
	public void ownPageHidesTheFollowsRow() throws Exception {
		// On the viewer's own page fansAttentionLayout is GONE, where another person's page shows
		// it VISIBLE.
		assertEquals(View.GONE, person(VIEWER).fansAttentionLayout.getVisibility());
	}

	@Test
	public void unknownPersonIsRefused() throws Exception {
		Robolectric.buildActivity(PersonShowActivity.class,
				new Intent(context, PersonShowActivity.class).putExtra("uid", "19999999999")).setup();
		// The activity reports an unknown uid only by this toast, so the test waits for that exact
		// text.
		Async.waitUntil(() -> ShadowToast.showedToast("获取个人展示界面失败"));
	}

	@Test
	public void personIsFollowedFromTheirPage() throws Exception {
		PersonShowActivity page = person("10000000003");
		int fans = Integer.parseInt(page.fansCountView.getText().toString());
		// following is "1" when the viewer already follows this person; the test works from either
		// state and toggles it.
		boolean following = "1".equals(page.following);
		page.rightImage.performClick();
		// rightImage opens PersonMoreActivity for a result, and that intent builds the next
		// screen.
		IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
		PersonMoreActivity more = Robolectric.buildActivity(PersonMoreActivity.class, started.intent).setup().get();
		assertEquals(following ? "取消关注" : "关注", more.attentionButton.getText().toString());

		more.attentionButton.performClick();
		// The screen finishes once the server has answered the follow or unfollow.
		Async.waitUntil(() -> more.isFinishing());
		assertEquals(following ? "取消关注成功！！" : "关注成功 ！！", ShadowToast.getTextOfLatestToast());
		PersonShowActivity again = person("10000000003");
		// The count is read from a freshly opened page, so it reflects the server: 12 fans and not
		// yet followed gives 13, already followed gives 11.
		assertEquals(fans + (following ? -1 : 1), Integer.parseInt(again.fansCountView.getText().toString()));
	}

	@Test
	public void personIsReportedFromTheirPage() throws Exception {
		PersonShowActivity page = person("10000000003");
		page.rightImage.performClick();
		PersonMoreActivity more = Robolectric.buildActivity(PersonMoreActivity.class,
				shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
		more.reportButton.performClick();
		// The report button finishes PersonMoreActivity straight away and starts ReportActivity
		// with the person's uid as targetId.
		assertTrue(more.isFinishing());
		Intent started = shadowOf(more).getNextStartedActivity();
		assertEquals("10000000003", started.getStringExtra("targetId"));
		assertEquals("1", started.getStringExtra("reportType"));

		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, started).setup().get();
		// A reason must be chosen before sending; toStyle(itemLayout4) selects one as a tap would.
		report.toStyle(report.itemLayout4);
		report.rightButton.performClick();
		Async.waitUntil(() -> report.isFinishing());
		assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void whoAUserFollowsAndTheirFans() throws Exception {
		PersonShowActivity page = person("10000000001");
		page.fansAttentionLayout.performClick();
		Intent started = shadowOf(page).getNextStartedActivity();
		// The extra key "other" tells the lists screen it shows another user's lists.
		assertEquals("other", started.getStringExtra("key"));
		MyCommunictionActivity lists = Robolectric.buildActivity(MyCommunictionActivity.class, started).setup().get();

		ListView follows = list(lists, 0);
		Async.waitUntil(() -> follows.getAdapter().getCount() > 1);
		// Item 1 is clicked, and the uid sent to the started page must be the uid of the adapter's
		// item 1.
		follows.performItemClick(null, 1, 1);
		assertEquals(((UserCommunicationResult) follows.getAdapter().getItem(1)).uid,
				shadowOf(lists).getNextStartedActivity().getStringExtra("uid"));

		// The right title switches to the fans tab, which adds the second fragment that
		// list(lists, 1) waits for.
		lists.findViewById(R.id.tv_switch_title_right).performClick();
		ListView fans = list(lists, 1);
		Async.waitUntil(() -> fans.getAdapter().getCount() > 1);
		// The last row is clicked so a position other than the first is checked; with 5 rows it is
		// position 4.
		int last = fans.getAdapter().getCount() - 1;
		fans.performItemClick(null, last, last);
		assertEquals(((UserCommunicationResult) fans.getAdapter().getItem(last)).uid,
				shadowOf(lists).getNextStartedActivity().getStringExtra("uid"));
	}

	@Test
	public void friendsAreInvitedByWeChat() {
		FriendsInviteActivity invite = Robolectric.buildActivity(FriendsInviteActivity.class,
				new Intent(context, FriendsInviteActivity.class)).setup().get();
		invite.momentsLayout.performClick();
		// Before the package is installed, the click only toasts and starts nothing.
		assertEquals("您没有安装微信客户端", ShadowToast.getTextOfLatestToast());

		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		// Registering a package with that name in the shadow package manager makes the app treat
		// it as installed.
		shadowOf(context.getPackageManager()).installPackage(weChat);
		invite.momentsLayout.performClick();
		// Now the click starts an intent aimed at that package, with the share title as an extra.
		Intent sent = shadowOf(invite).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("酷客运动 - 你的专属移动赛场。", sent.getStringExtra("wx_message_title"));
	}

	@Test
	public void friendsAreInvitedFromTheAddressBook() throws Exception {
		// Registers Contacts under the contacts authority, so the address friends screen's query
		// gets its two rows.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		FriendsInviteActivity invite = Robolectric.buildActivity(FriendsInviteActivity.class,
				new Intent(context, FriendsInviteActivity.class)).setup().get();
		invite.wechatLayout.performClick();
		AddressFriendsActivity friends = Robolectric.buildActivity(AddressFriendsActivity.class,
				shadowOf(invite).getNextStartedActivity()).setup().get();
		Async.waitUntil(() -> friends.listView.getAdapter() != null);
		// Both cursor rows appear in order, so position 1 is the second row.
		assertEquals(2, friends.listView.getAdapter().getCount());
		View row = friends.listView.getAdapter().getView(1, null, friends.listView);
		assertEquals("李雷", ((TextView) row.findViewById(R.id.tv_address_friends_name)).getText().toString());

		friends.listView.performItemClick(row, 1, 1);
		Intent sms = shadowOf(friends).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// Clicking the row starts an SMS compose to that contact's number, taken from the second
		// cursor row.
		assertEquals(Uri.parse("smsto:13900000002"), sms.getData());
	}

	/** The address book: two phone numbers. */
	public static class Contacts extends EmptyProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// addRow needs rows as long as the projection, so the screen's query must ask for
			// three columns: an id, a name and a number, in that order.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] {"11", "韩梅梅", "13900000001"});
			cursor.addRow(new Object[] {"12", "李雷", "13900000002"});
			return cursor;
		}
	}

	/** Opens a person's page the way the app does, by "uid", and waits for the profile. */
	private PersonShowActivity person(String uid) throws Exception {
		PersonShowActivity page = Robolectric.buildActivity(PersonShowActivity.class,
				new Intent(context, PersonShowActivity.class).putExtra("uid", uid)).setup().get();
		// following is set once the profile answer arrives, so a non-null value marks the page as
		// loaded.
		Async.waitUntil(() -> page.following != null);
		return page;
	}

	/** The list of the n-th fragment added to the screen (0: follows, 1: fans). */
	private static ListView list(MyCommunictionActivity lists, int n) throws Exception {
		ViewGroup content = (ViewGroup) lists.findViewById(R.id.fragment_switcher_content);
		// The n-th fragment may not be attached yet, so this waits until the container has more
		// than n children.
		Async.waitUntil(() -> content.getChildCount() > n);
		return ((PullToRefreshListView) content.getChildAt(n).findViewById(R.id.lv_attention_fans)).getRefreshableView();
	}
}
