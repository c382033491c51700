/*
 * Opens MessageActivity for seeded users of the TestServer backend and checks paging, row actions
 * and clearing. open() stores the uid and waits until the activity's messages list fills. The
 * helpers then find rows by message type, bind row views straight from messageAdapter, and pull up
 * with raw touch events on the refresh view. Tests that change backend state use their own user or
 * undo the change.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.R;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.bean.MessageResult;
import com.renvifen.cookies.util.PreferenceHelper;

/** The message list of the "mine" tab: reading, clearing, and what a tap on each kind of row does. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
	}

	private MessageActivity open(String uid) throws Exception {
		PreferenceHelper.getInstance().put(context, "key_userid", uid);
		final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
				new Intent(context, MessageActivity.class)).setup().get();
		// Waits for at least one message, so open can't be used for a user with none; that is why
		// the cleared user's second screen is built by hand.
		Async.waitUntil(() -> !activity.messages.isEmpty());
		return activity;
	}

	/** At the end of the list, a finger dragged upwards and lifted. */
	private static void pullUp(MessageActivity activity) {
		ListView list = activity.refreshListView.getRefreshableView();
		// Selects the last row so the list sits at its end before the drag.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		View view = activity.refreshListView;
		// A 350-pixel upward drag at x 50, with one middle step at 225 and each event 10 ms after
		// the last.
		float fromY = 400;
		float toY = 50;
		long t = SystemClock.uptimeMillis();
		// Dispatched on the refresh wrapper, which owns the pull gesture, not on the inner list.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	private static int positionOf(MessageActivity activity, String type) {
		for (int i = 0; i < activity.messages.size(); i++) {
			if (type.equals(activity.messages.get(i).type)) {
				return i;
			}
		}
		// Fails the test outright when the user's messages hold no row of that type.
		throw new AssertionError("no message of type " + type);
	}

	private static View row(MessageActivity activity, int position) {
		ListView list = activity.refreshListView.getRefreshableView();
		// Binds a new row with a null convertView, whatever the list has laid out.
		return activity.messageAdapter.getView(position, null, list);
	}

	@Test
	public void messagesAreReadPageByPage() throws Exception {
		MessageActivity activity = open("10000000000");
		assertEquals("消息通知", activity.titleText.getText().toString());
		int shown = activity.messages.size();
		assertEquals(shown, activity.messageAdapter.getCount());
		// Type "3" rows are replies; the row shows the reply text and the replier's nickname.
		View reply = row(activity, positionOf(activity, "3"));
		assertEquals("坚持就是胜利", ((TextView) reply.findViewById(R.id.tv_message_reply_content)).getText().toString());
		assertEquals("跑步达人", ((TextView) reply.findViewById(R.id.tv_message_reply_nickName)).getText().toString());

		// The seed user has fewer than ten messages: pulling up asks for page 2, which is empty.
		pullUp(activity);
		// currentPage rises to 2 as soon as the pull sends the request.
		assertEquals(2, activity.currentPage);
		Async.waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		// The empty page adds nothing to messages.
		assertEquals(shown, activity.messages.size());
	}

	@Test
	public void failedPageIsAskedForAgain() throws Exception {
		MessageActivity activity = open("10000000000");
		// Points requests at a local address the test backend doesn't serve, so the page-2 request
		// fails; finally restarts TestServer.
		System.setProperty("cookies.server", "http://127.0.0.1:9/coki/");
		try {
			pullUp(activity);
			assertEquals(2, activity.currentPage);
			// The failure sets currentPage back to 1, so the next pull asks for page 2 again.
			Async.waitUntil(() -> activity.currentPage == 1);
		} finally {
			TestServer.start();
		}
	}

	@Test
	public void eachKindOfRowActs() throws Exception {
		MessageActivity activity = open("10000000000");

		// A follow notice follows the user back, or unfollows one already followed; a second tap
		// puts the shared seed state back.
		int follow = positionOf(activity, "2");
		// In type "2" follow notices, notice.user.following of "1" means already followed; it
		// decides which label and toast the test expects.
		MessageResult notice = activity.messages.get(follow);
		TextView button = (TextView) row(activity, follow).findViewById(R.id.tv_message_system_user_attention);
		String before = button.getText().toString();
		String after = "1".equals(notice.user.following) ? "加关注" : "已关注";
		assertEquals("1".equals(notice.user.following) ? "已关注" : "加关注", before);
		button.performClick();
		Async.waitUntil(() -> after.equals(button.getText().toString()));
		assertEquals("已关注".equals(after) ? "关注成功 ！！" : "取消关注成功！！", ShadowToast.getTextOfLatestToast());
		// The activity updates the message's own user.following, and the reused-row check below
		// depends on that.
		assertEquals("已关注".equals(after) ? "1" : "0", notice.user.following);
		// Kept from before the second tap, bound while the button still showed the after label.
		View shown = row(activity, follow);
		button.performClick();
		Async.waitUntil(() -> before.equals(button.getText().toString()));
		// A row bound in the other state and reused for this notice shows the state now.
		View reused = activity.messageAdapter.getView(follow, shown, activity.refreshListView.getRefreshableView());
		assertEquals(before, ((TextView) reused.findViewById(R.id.tv_message_system_user_attention)).getText().toString());

		// A reply opens the post replied to.
		row(activity, positionOf(activity, "3")).performClick();
		Intent post = shadowOf(activity).getNextStartedActivity();
		assertEquals(CondenDetailActivity.class.getName(), post.getComponent().getClassName());
		assertEquals("3", post.getStringExtra("tweetId"));

		// A contest notice opens the contest on the screen of its phase (contest 3 is voting).
		row(activity, positionOf(activity, "4")).performClick();
		// The contest Intent is not started at once, so the test waits; peek leaves the Intent in
		// the queue for the next line.
		Async.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent contest = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameVoteDetailActivity.class.getName(), contest.getComponent().getClassName());
		assertEquals("3", contest.getStringExtra("activityId"));
	}

	@Test
	public void messagesAreClearedAfterConfirming() throws Exception {
		// No other test here reads this user, because clearing deletes its messages on the
		// backend.
		MessageActivity activity = open("10000000003");
		activity.rightButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否清除推送消息？", shadowOf(dialog).getMessage().toString());
		// The negative button only dismisses the dialog and keeps every message.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertTrue(!activity.messages.isEmpty());

		activity.rightButton.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Async.waitUntil(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
		// Clearing empties the adapter without a reload.
		assertEquals(0, activity.messageAdapter.getCount());

		// A new screen for the same user loads an empty first page, which shows the backend
		// cleared the messages too.
		MessageActivity again = Robolectric.buildActivity(MessageActivity.class,
				new Intent(context, MessageActivity.class)).setup().get();
		Async.waitUntil(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, again.messages.size());
	}
}
