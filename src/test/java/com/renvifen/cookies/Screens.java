/*
 * Drives the app's screens in Robolectric the way the system would. launch() starts the launcher
 * activity. next() and nextIntent() take each Intent a screen starts, waiting through Async for
 * background replies, and next() builds that activity from the Intent. Each call consumes the
 * oldest started Intent, so calls must follow the app's own order. pull() sends a touch gesture to
 * a pull-to-refresh view.
 */
package com.renvifen.cookies;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.renvifen.cookies.activity.WelcomeActivity;

/** Runs the app the way the system would: from the launcher, then each screen an Intent asks for. */
public final class Screens {

	private Screens() {
	}

	/** Launches the program (WelcomeActivity, the launcher screen) and lets its 2 s splash run out. */
	public static WelcomeActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(app, WelcomeActivity.class);
		// setup() takes the activity through create, start and resume before it is returned.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return welcome;
	}

	/** Waits until some screen asks for another one, and returns that Intent. */
	public static Intent nextIntent() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		// peek leaves the Intent queued, and the get below removes it, so each started Intent is
		// returned only once.
		Async.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	/** Waits for the next started screen, checks its class and creates it with its Intent. */
	public static <T extends Activity> T next(Class<T> expected) throws Exception {
		Intent intent = nextIntent();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** A finger's pull on a pull-to-refresh view: down from the top (refresh) or up at the end (next page). */
	public static void pull(View view, boolean down) {
		// The distance is 200 dp in pixels, so density 1.5 gives 300 px; it points downward when
		// down is true.
		float dy = (down ? 1 : -1) * 200 * view.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		float y = 300;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + dy / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y + dy, 0));
	}
}
