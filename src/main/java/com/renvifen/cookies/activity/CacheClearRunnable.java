package com.renvifen.cookies.activity;

import android.app.ProgressDialog;

import com.renvifen.cookies.util.CacheUtils;

class CacheClearRunnable implements Runnable {
	final SettingClearCacheClickListener listener;
	private final ProgressDialog mBar;

	CacheClearRunnable(SettingClearCacheClickListener listener, ProgressDialog mBar) {
		this.listener = listener;
		this.mBar = mBar;
	}

	@Override
	public void run() {
		// The check runs once. Any failure reading the size leaves the dialog showing.
		try {
			// Dismiss the progress dialog once the cache is empty
			if ("0KB".equals(CacheUtils.getCacheSizeText(listener.activity))) {
				mBar.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
