/*
 * Tests taking part in an open contest. GameJoinDetailActivity shows the contest and decides on
 * sign-up. RecordActivity records the entry under a time limit and hands the video to
 * VideoUploadActivity, which sends it and returns to the contest's detail. The logged-in user is
 * set only through the key_userid preference, and each sign-up result depends on which seeded user
 * is paired with which contest id. Recording is driven by raw touch events on the record button
 * and by calling the preview surface's callbacks by hand.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.R;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.util.PreferenceHelper;

/** A contest open for entries: its detail, signing up, recording and uploading the entry video. */
@RunWith(RobolectricTestRunner.class)
public class ContestEntryTest {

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
	 * The member grid's adapter is set once the contest's reply has been shown, so waiting for it
	 * means the detail has loaded.
	 */
	private GameJoinDetailActivity openContest(String activityId) throws Exception {
		final GameJoinDetailActivity detail = Robolectric.buildActivity(GameJoinDetailActivity.class,
				new Intent(app, GameJoinDetailActivity.class).putExtra("activityId", activityId)).setup().get();
		Async.waitUntil(() -> detail.joinUserGrid.getAdapter() != null);
		return detail;
	}

	@Test
	public void openContestIsShownAndSigningUpOpensTheRecorder() throws Exception {
		logIn("10000000000");
		final GameJoinDetailActivity detail = openContest("1");
		assertEquals("城市夜跑挑战赛", detail.titleText.getText().toString());
		assertEquals("等级不限，报名消耗10积分，限20人", detail.conditionView.getText().toString());
		// The members who already joined come from the server, and the first is the seeded user
		// 10000000001.
		assertEquals("10000000001", ((CondensationResult.Users) detail.joinUserGrid.getAdapter().getItem(0)).uid);

		detail.joinStartView.performClick();
		Async.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent record = shadowOf(detail).getNextStartedActivity();
		assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals("1", record.getStringExtra("activityId"));
		// The recorder receives the contest id and its time limit as text extras.
		assertEquals("15", record.getStringExtra("seconds"));
	}

	@Test
	public void signUpRefusalsAreExplained() throws Exception {
		// Each user and contest pair hits a different refusal: wrong level, too few points, a full
		// contest, and a closed sign-up.
		assertRefused("10000000002", "2", "等级不对等");
		assertRefused("10000000002", "1", "积分不够");
		assertRefused("10000000000", "2", "比赛人数已满");
		assertRefused("10000000000", "3", "报名时间已过");
	}

	private void assertRefused(String uid, String activityId, final String toast) throws Exception {
		logIn(uid);
		GameJoinDetailActivity detail = openContest(activityId);
		detail.joinStartView.performClick();
		Async.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		// A refusal starts no screen.
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void entryVideoIsRecordedAndUploaded() throws Exception {
		logIn("10000000000");
		RecordActivity record = recorder();
		View button = record.findViewById(R.id.iv_start_record);
		// Pressing the record button starts recording.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The shadow recorder writes no file: put the recording where the recorder was told to.
		FileOutputStream out = new FileOutputStream(new File(RecordActivity.VIDEO_PATH));
		out.write("recorded video".getBytes("UTF-8"));
		out.close();
		button.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 0, 0, 0));
		// No wait is needed here, because lifting the finger starts the upload screen during the
		// dispatch itself.
		Intent upload = shadowOf(record).getNextStartedActivity();
		assertEquals(VideoUploadActivity.class.getName(), upload.getComponent().getClassName());
		assertEquals("1", upload.getStringExtra("activityId"));

		final VideoUploadActivity uploadScreen = Robolectric.buildActivity(VideoUploadActivity.class, upload).setup().get();
		// On the upload screen this button sends the video, and success starts the contest's
		// detail again.
		uploadScreen.findViewById(R.id.btn_stop_record).performClick();
		Async.waitUntil(() -> shadowOf(uploadScreen).peekNextStartedActivity() != null);
		assertEquals("报名成功！ ", ShadowToast.getTextOfLatestToast());
		final GameJoinDetailActivity detail = Robolectric.buildActivity(GameJoinDetailActivity.class,
				shadowOf(uploadScreen).getNextStartedActivity()).setup().get();
		// The reopened detail's join button now shows that the entry is under review.
		Async.waitUntil(() -> "审核中 ".equals(detail.joinStartView.getText().toString()));
	}

	@Test
	public void recordingStopsAtTheLimit() throws Exception {
		RecordActivity record = recorder();
		View button = record.findViewById(R.id.iv_start_record);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Sixteen seconds of looper time pass the 15-second limit by one, so the countdown reaches
		// zero and the recorder stops on its own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		assertEquals("剩余0秒", ((TextView) record.findViewById(R.id.tv_title_record)).getText().toString());
		Intent upload = shadowOf(record).getNextStartedActivity();
		assertEquals(VideoUploadActivity.class.getName(), upload.getComponent().getClassName());
		// Lifting the finger afterwards starts nothing more.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 16000, MotionEvent.ACTION_UP, 0, 0, 0));
		assertNull(shadowOf(record).getNextStartedActivity());
	}

	@Test
	public void cancelledPressEndsTheRecording() throws Exception {
		RecordActivity record = recorder();
		View button = record.findViewById(R.id.iv_start_record);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// A cancelled press ends the recording like a lifted finger and starts the upload screen.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_CANCEL, 0, 0, 0));
		assertEquals(VideoUploadActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void leavingTheScreenEndsTheRecording() throws Exception {
		RecordActivity record = recorder();
		View button = record.findViewById(R.id.iv_start_record);
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) record.findViewById(R.id.surfaceview)).getFakeSurfaceHolder();
		// Calling surfaceDestroyed on every callback acts as leaving the screen in the middle of a
		// recording.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceDestroyed(holder);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
		// The label shows the limit again and no upload was started, so the timer stopped along
		// with the surface.
		assertEquals("视频限制为：15秒", ((TextView) record.findViewById(R.id.tv_title_record)).getText().toString());
		assertNull(shadowOf(record).getNextStartedActivity());

		// Back on the screen, a new press records again.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		// The times 20000 and 21000 only need to come after the first press; a one-second press is
		// enough to reach the upload screen.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 20000, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 21000, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals(VideoUploadActivity.class.getName(), shadowOf(record).getNextStartedActivity().getComponent().getClassName());
	}

	/** The recorder for contest 1, limited to 15 seconds, with its preview surface made. */
	private RecordActivity recorder() {
		// Contest 1 with level 0, 20 places and a 15-second limit, all passed as strings.
		Intent start = new Intent(app, RecordActivity.class).putExtra("activityId", "1")
				.putExtra("competitionLevel", "0").putExtra("signUpNumber", "20").putExtra("seconds", "15");
		RecordActivity record = Robolectric.buildActivity(RecordActivity.class, start).setup().get();
		SurfaceView surface = (SurfaceView) record.findViewById(R.id.surfaceview);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		// Each callback is given surfaceCreated by hand, so the activity has a ready preview
		// before the first press.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return record;
	}
}
