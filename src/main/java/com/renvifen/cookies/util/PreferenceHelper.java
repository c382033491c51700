/*
 * Reads and writes settings in one private SharedPreferences file. The singleton holds no state:
 * every call takes a Context and opens the store by name. put writes synchronously with commit,
 * and clear wipes every key.
 */
package com.renvifen.cookies.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Descripion: 偏好设置存取
 *
 * One SharedPreferences store; get and getValue read the same keys.
 */
public class PreferenceHelper {

	private static final String PREFS_NAME = "cookies_prefs";

	private static PreferenceHelper instance;

	private PreferenceHelper() {
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls get the same instance.
	 */
	public static synchronized PreferenceHelper getInstance() {
		if (instance == null) {
			instance = new PreferenceHelper();
		}
		return instance;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Stores an Integer as an int and anything else as its text.
	 */
	public void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			// SharedPreferences treats a null string as removing the key, so a later get returns
			// the default.
			editor.putString(key, value == null ? null : value.toString());
		}
		editor.commit();
	}

	/**
	 * Returns the stored value with the type it was stored with (String or Integer), or
	 * defaultValue when the key is absent.
	 */
	public Object get(Context context, String key, Object defaultValue) {
		// getAll keeps each value's stored type, so both int and String entries come back without
		// the ClassCastException that getString would throw.
		Object value = prefs(context).getAll().get(key);
		return value == null ? defaultValue : value;
	}

	/**
	 * Returns the stored value as text, also when an int was stored.
	 */
	public String getValue(Context context, String key, String defaultValue) {
		Object value = get(context, key, defaultValue);
		// Example: put(ctx, "uid", 42) followed by getValue gives "42"; a missing key with a null
		// default gives null.
		return value == null ? null : value.toString();
	}

	// 退出登录时清空
	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}

}
