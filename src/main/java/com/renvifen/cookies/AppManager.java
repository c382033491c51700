/*
 * Holds one shared list of the open screens: each BaseActivity adds itself in onCreate and removes
 * itself in onDestroy. The other methods finish screens from that list by position, by class or
 * all at once. clear() and keep() share the kept list. clear copies the open screens at once but
 * finishes them on the main looper's next turn. So any keep() calls made in the same main-thread
 * pass, before that turn, decide which classes survive.
 */
package com.renvifen.cookies;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the open screens, so that a flow can close several of them at once (log in, log out,
 * password reset, video upload) and the app can exit.
 */
public class AppManager {

	/**
	 * Created eagerly when the class loads, so every caller of getInstance() gets this same
	 * object.
	 */
	private static final AppManager instance = new AppManager();

	/**
	 * Kept in addActivity order, so the last entry is the screen created most recently; an entry
	 * leaves only through removeActivity or exitApp, not when finish() is called.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	/** Classes named by keep() since the last clear(); their screens stay open. */
	private final List<Class<?>> kept = new ArrayList<Class<?>>();

	private AppManager() {
	}

	public static AppManager getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Closes every open screen. A caller may name, with keep() right after, the screens that stay:
	 * they are spared, because the closing runs on the main thread's next turn.
	 */
	public void clear() {
		final List<Activity> open = new ArrayList<Activity>(activities);
		// Drops names left by an earlier keep(), so only keep() calls made after this clear()
		// spare screens.
		kept.clear();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Activity activity : open) {
					if (!kept.contains(activity.getClass())) {
						activity.finish();
					}
				}
				// Emptied again after the pass, so the names spare screens in this clear() only.
				kept.clear();
			}
		});
	}

	public void keep(Class<?> cls) {
		kept.add(cls);
	}

	/** Closes the screen opened last. */
	public void finishCurrent() {
		if (!activities.isEmpty()) {
			// The finished screen stays in the list until its onDestroy runs removeActivity, so a
			// second call in the same pass finishes the same screen again.
			activities.get(activities.size() - 1).finish();
		}
	}

	public void finishActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			// Compares exact classes, so a subclass of cls is not finished.
			if (activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}

	public void exitApp(Context context) {
		// Loops over a copy, so removeActivity changing the list cannot disturb the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
