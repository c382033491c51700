/*
 * Confirms a cache clear from the settings dialog. It wipes both caches, closes the dialog and
 * shows a cancellable progress dialog. It then posts a CacheClearRunnable that closes that
 * progress dialog once the size reads 0KB, and refreshes the cache size label.
 */
package com.renvifen.cookies.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.renvifen.cookies.util.CacheUtils;

class SettingClearCacheClickListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingClearCacheClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		CacheUtils.clearAllCache(activity);
		CacheUtils.clearCustomCaches(activity);
		dialog.dismiss();
		final ProgressDialog progressDialog = new ProgressDialog(activity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("请稍等。。");
		progressDialog.setCancelable(true);
		progressDialog.show();
		// new Handler() binds to the looper of the thread running this click, which is the UI
		// thread, so the size check runs after this method returns.
		new Handler().post(new CacheClearRunnable(this, progressDialog));
		try {
			activity.cacheSize = CacheUtils.getCacheSizeText(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// If measuring fails, the label shows the earlier cacheSize value.
		activity.cacheSizeView.setText(activity.cacheSize);
	}
}
