/*
 * Drives the app's push receiver by broadcasting text-message intents inside Robolectric, then
 * reads the notifications it posts back through the shadow NotificationManager. A second test
 * registers for push and waits until the test server holds the device token under the stored user
 * id. Broadcasts are delivered on the main looper, so each send idles that looper before anything
 * is asserted.
 */
package com.renvifen.cookies.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.activity.GameJoinDetailActivity;
import com.renvifen.cookies.activity.GameResultDetailActivity;
import com.renvifen.cookies.activity.GameVoteDetailActivity;
import com.renvifen.cookies.stubserver.StubServer;
import com.renvifen.cookies.util.PreferenceHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/** Pushes through the XG stand-in's broadcast, and the device token's upload. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
	}

	private void push(String title, String activityId) {
		// setPackage limits the broadcast to this app's own receiver.
		app.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName())
				.putExtra(XGPushBaseReceiver.EXTRA_TYPE, XGPushBaseReceiver.TYPE_TEXT_MESSAGE)
				.putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
				.putExtra(XGPushBaseReceiver.EXTRA_CONTENT,
						"{\"activityId\":\"" + activityId + "\",\"content\":\"" + title + "啦\"}"));
		// Runs the queued broadcast, so the receiver has posted its notification before the caller
		// looks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertOpens(int id, Class<?> screen, String activityId, String content) {
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Looks the notification up by id. The test expects one fixed id for each kind of push.
		Notification notification = shadowOf(manager).getNotification(id);
		assertEquals(content, notification.tickerText.toString());
		// getSavedIntent gives the Intent wrapped in the PendingIntent, which is the screen a tap
		// would open.
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(screen.getName(), opened.getComponent().getClassName());
		assertEquals(activityId, opened.getStringExtra("activityId"));
	}

	@Test
	public void eachPushShowsANotificationThatOpensItsContest() {
		push("视频通过", "1");
		push("视频未通过", "2");
		push("投票开始", "3");
		push("比赛结束", "4");
		// Ids 0 to 3 match the four push kinds. The last three asserts cover ids 1 to 3 only after
		// id 0 has been checked, so all four notifications coexist.
		assertOpens(0, GameJoinDetailActivity.class, "1", "视频通过啦");
		assertOpens(1, GameJoinDetailActivity.class, "2", "视频未通过啦");
		assertOpens(2, GameVoteDetailActivity.class, "3", "投票开始啦");
		assertOpens(3, GameResultDetailActivity.class, "4", "比赛结束啦");

		// A later push of the same kind replaces the notification, which then opens its own contest.
		push("投票开始", "2");
		// Id 2 now opens contest "2", not "3", so the replacement carries the new activityId and
		// not the old one.
		assertOpens(2, GameVoteDetailActivity.class, "2", "投票开始啦");
	}

	@Test
	public void registeringUploadsTheDeviceToken() throws Exception {
		final StubServer server = TestServer.start();
		// The upload is keyed by user id, so one must be stored before registering.
		PreferenceHelper.getInstance().put(app, "key_userid", "10000000003");
		XGPushManager.registerPush(app.getApplicationContext());
		shadowOf(Looper.getMainLooper()).idle();
		final String token = XGPushConfig.getToken(app);
		// Polls the server until it holds the same token for that user, instead of checking once.
		Async.waitUntil(() -> token.equals(server.getDeviceToken("10000000003")));
	}
}
