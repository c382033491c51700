/*
 * Application object that publishes a static instance and loads pictures for views. Every picture
 * path goes through loadBitmap. There fetch runs on TaskExecutor, reading a disk cache under the
 * cache directory or downloading into it first, and the bitmap is posted back through the
 * main-thread handler. load adds the ImageView rules: a null bitmap leaves the view as it is, and
 * a tag, when given, must still match the view's tag.
 */
package com.renvifen.cookies;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.renvifen.cookies.config.AppConfig;
import com.renvifen.cookies.executor.TaskExecutor;
import com.renvifen.cookies.util.Logger;

public class CookieApplication extends Application {

	private static final String TAG = CookieApplication.class.getSimpleName();

	private static CookieApplication instance;

	private Handler handler;

	public interface BitmapCallback {
		void onBitmapLoaded(Bitmap bitmap);
	}

	public static CookieApplication getInstance() {
		return instance;
	}

	/**
	 * The instance is known from here on: a host may build the manifest's receivers before
	 * onCreate, and MessageReceiver reads getInstance() when it is built.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// loadBitmap posts through this handler, so it needs onCreate to have run first.
		handler = new Handler(Looper.getMainLooper());
		new File(AppConfig.appDir).mkdirs();
	}

	/** User avatars: the default avatar shows until the picture arrives, and stays when there is none. */
	public void loadImageToView(String url, ImageView view) {
		view.setImageResource(R.drawable.default_avatar_3x);
		load(url, view, null);
	}

	/**
	 * No placeholder here: the view keeps whatever it showed until a picture arrives.
	 */
	public void displayImage(String url, ImageView view) {
		load(url, view, null);
	}

	/** For recycled rows: the picture is set only while the view's tag still holds this position. */
	public void loadImageWithTag(String url, ImageView view, int position) {
		// Boxed to an Integer, so the match in load succeeds only when the adapter also stored the
		// position as an Integer tag.
		load(url, view, Integer.valueOf(position));
	}

	/** Calls back on the main thread, with null when there is no picture at that address. */
	public void loadBitmap(final String url, final BitmapCallback callback) {
		TaskExecutor.getInstance().submitTask(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onBitmapLoaded(bitmap);
					}
				});
			}
		});
	}

	private void load(final String url, final ImageView view, final Object tag) {
		loadBitmap(url, new BitmapCallback() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap) {
				if (bitmap != null && (tag == null || tag.equals(view.getTag()))) {
					view.setImageBitmap(bitmap);
				}
			}
		});
	}

	/** Reads the picture from the image cache folder, downloading it there first when missing. */
	private Bitmap fetch(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		File dir = new File(getCacheDir(), "images");
		// The name is the URL's hash in hex, an underscore and the URL's length; a 30-character
		// URL whose hashCode is -1 maps to "ffffffff_30". Two URLs share a file only when both
		// parts match.
		File file = new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
		try {
			if (!file.exists()) {
				dir.mkdirs();
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				InputStream in = connection.getInputStream();
				// The download goes to a ".part" file that is renamed only after the whole body is
				// written, so an interrupted download never sits under the name the exists() check
				// looks for.
				File part = new File(dir, file.getName() + ".part");
				OutputStream out = new FileOutputStream(part);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				out.close();
				in.close();
				connection.disconnect();
				part.renameTo(file);
			}
			// decodeFile returns null for a file that is not a decodable image, and that null
			// reaches the callback like a failure.
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			Logger.debug(TAG, "图片加载失败--->" + url + " " + e);
			return null;
		}
	}
}
