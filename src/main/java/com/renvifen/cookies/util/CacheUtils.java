/*
 * Measures and empties cache folders. getCacheSizeText sums the internal and external cache trees
 * with getFolderSize and formats the total, clearAllCache empties the same two trees, and
 * clearCustomCaches empties the video folder. The folders themselves are kept; only their contents
 * are deleted.
 */
package com.renvifen.cookies.util;

import android.content.Context;

import com.renvifen.cookies.config.AppConfig;

import java.io.File;
import java.util.Locale;

/**
 * @Descripion: 缓存大小与清理
 *
 */
public class CacheUtils {

	/**
	 * Size of the app's cache folder (which holds the image cache) plus its external cache folder,
	 * as text such as "12.5KB" or "3.02MB"; exactly "0KB" when both are empty.
	 */
	public static String getCacheSizeText(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		// getExternalCacheDir can return null when external storage is unavailable, and
		// getFolderSize counts null as 0.
		size += getFolderSize(context.getExternalCacheDir());
		return formatSize(size);
	}

	/**
	 * Empties the two folders getCacheSizeText measures.
	 */
	public static void clearAllCache(Context context) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
	}

	/**
	 * Empties the app's own cache folder for recorded videos. Saved pictures
	 * (AppConfig.imageDownloadCacheDir) are the user's and stay.
	 */
	public static void clearCustomCaches(Context context) {
		deleteContents(new File(AppConfig.videoCacheDir));
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		// listFiles returns null for a folder it cannot read, and such a folder counts as 0.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					// Emptied first because File.delete fails on a directory that is not empty.
					deleteContents(child);
				}
				// The result of delete is not checked, so a file that cannot be removed stays
				// without notice.
				child.delete();
			}
		}
	}

	private static String formatSize(long size) {
		if (size == 0) {
			return "0KB";
		}
		// Example: 1536 bytes is 1.5 KB and gives "1.50KB". 500 bytes gives "0.49KB", and 3145728
		// bytes gives "3.00MB". Locale.US keeps a dot as the decimal mark.
		double kiloByte = size / 1024.0;
		if (kiloByte < 1024) {
			return String.format(Locale.US, "%.2fKB", kiloByte);
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1024) {
			return String.format(Locale.US, "%.2fMB", megaByte);
		}
		double gigaByte = megaByte / 1024;
		return String.format(Locale.US, "%.2fGB", gigaByte);
	}

}
