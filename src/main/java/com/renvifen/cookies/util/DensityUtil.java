/*
 * Converts sizes against the display metrics: dp to pixels, the screen width, and the height that
 * fits an image to the screen width.
 */
package com.renvifen.cookies.util;

import android.app.Activity;
import android.content.Context;

/**
 * @Descripion: 尺寸换算
 *
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel. Example: 10 dp at density 2.75
		// is 27.5, which gives 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * Height of a square cover in the two-column post grid: half the screen width.
	 */
	public static int getItemImageHeight(Activity activity) {
		return getScreenWidth(activity) / 2;
	}

	/**
	 * Height at which an image of width x height shows across the full screen width. Throws
	 * NumberFormatException for non-numeric text and ArithmeticException for a zero width.
	 */
	public static int getScaledHeight(Context context, String width, String height) {
		// Fractions are dropped, so "800.7" becomes 800 and "0.5" becomes 0.
		int w = (int) Double.parseDouble(width);
		int h = (int) Double.parseDouble(height);
		// The product is taken in long so that screen width times h cannot overflow an int.
		// Example: a screen 1080 wide with width "800" and height "600" gives 810.
		return (int) ((long) getScreenWidth(context) * h / w);
	}

}
