/*
 * Runs through a Handler after a cache clear and dismisses the progress dialog only if the cache
 * size text then reads exactly 0KB. If measuring throws, the error is printed and the dialog stays
 * open.
 */
package com.renvifen.cookies.activity;

import android.app.ProgressDialog;

import com.renvifen.cookies.util.CacheUtils;

class CacheClearRunnable implements Runnable {
	final SettingClearCacheClickListener listener;
	private final ProgressDialog progressDialog;

	CacheClearRunnable(SettingClearCacheClickListener listener, ProgressDialog progressDialog) {
		this.listener = listener;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		try {
			// Dismiss the progress dialog once the cache is empty
			if ("0KB".equals(CacheUtils.getCacheSizeText(listener.activity))) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
