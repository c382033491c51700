/*
 * Walks the login flow end to end inside Robolectric against a local stub backend. Each step
 * clicks, asks Screens for the intent the last activity fired, builds that activity, runs the main
 * looper for a second so replies land, and prints the visible texts and any new toast. The main
 * screen's bottom tabs are then clicked in turn on the same activity.
 */
package com.renvifen.cookies;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvifen.cookies.stubserver.StubServer;

/**
 * Runs the program: starts the backend stand-in, launches WelcomeActivity under Robolectric and
 * prints each screen it reaches with the texts it shows. From the start screen it logs in (the
 * account: -Drun.account / -Drun.password, a seed account by default) and visits the four tabs.
 * Not a test: run it with {@code mvn -q test -Dtest=AppRun}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

	/**
	 * The last toast printed, so a toast still reported as latest on a later screen is not
	 * repeated.
	 */
	private String lastToast;

	@Test
	public void run() throws Exception {
		StubServer server = TestServer.start();
		System.out.println("[run] backend stand-in at " + server.getBaseUrl());

		Activity welcome = Screens.launch();
		print(welcome);
		Activity start = next();
		start.findViewById(R.id.tv_login_cookies).performClick();
		Activity login = next();
		((EditText) login.findViewById(R.id.et_phoneNum)).setText(System.getProperty("run.account", "13800000000"));
		((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("run.password", "123456"));
		System.out.println("[run] logging in as " + System.getProperty("run.account", "13800000000"));
		login.findViewById(R.id.tv_login_confirm).performClick();
		Activity main = next();
		// No next() here: each click is followed only by settle and a print of the same main
		// activity.
		int[] tabs = { R.id.ll_main_btm_community, R.id.ll_main_btm_wishlist, R.id.ll_main_btm_profile };
		for (int tab : tabs) {
			main.findViewById(tab).performClick();
			settle();
			print(main);
		}
	}

	/** Waits for the screen the last one asked for, starts it, lets its requests end and prints it. */
	private Activity next() throws Exception {
		Intent intent = Screens.nextIntent();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		settle();
		print(activity);
		return activity;
	}

	/** Runs the main looper for a second, so the screen's requests answer and their results show. */
	private static void settle() throws InterruptedException {
		// Idling every 20 ms for a second lets replies from background threads, posted to the main
		// looper, run and update the screen.
		long end = System.currentTimeMillis() + 1000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private void print(Activity activity) {
		String toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && !toast.equals(lastToast)) {
			System.out.println("[run]   toast: " + toast);
			lastToast = toast;
		}
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("[run] " + activity.getClass().getSimpleName() + ": "
				+ (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
	}

	private static void collect(View view, List<String> texts) {
		// Views that are not visible are skipped together with everything under them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// An empty field prints its hint instead, e.g. a blank password box shows its hint
			// text.
			if (text.length() == 0) {
				text = ((TextView) view).getHint();
			}
			if (text != null && text.toString().trim().length() > 0) {
				// Newlines become spaces so each screen prints on one line.
				texts.add(text.toString().trim().replace('\n', ' '));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
