/*
 * Thin static wrappers over the debug and info levels of android.util.Log.
 */
package com.renvifen.cookies.util;

import android.util.Log;

/**
 * @Descripion: 日志
 *
 */
public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

}
