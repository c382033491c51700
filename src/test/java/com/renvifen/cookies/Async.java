/*
 * Lets a test wait for background work by draining the main looper, where results are posted, and
 * checking a condition until it holds or 15 seconds pass.
 */
package com.renvifen.cookies;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import android.os.Looper;

/** Requests run on TaskExecutor and post their results to the main looper: run it until done. */
public final class Async {

	private Async() {
	}

	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			// The short pause gives background requests time to finish before the next check.
			Thread.sleep(20);
		}
	}
}
