/*
 * Saves the popup's bitmap through the activity's saveBitmap to a new file in the image download
 * cache directory. The file is named by the current time in milliseconds with a .jpg suffix.
 */
package com.renvifen.cookies.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.renvifen.cookies.config.AppConfig;
import com.renvifen.cookies.util.FileUtils;

import java.io.File;

class PictureSaveClickListener implements View.OnClickListener {
	final PictureLookActivity activity;
	private final Bitmap bitmap;

	PictureSaveClickListener(PictureLookActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void onClick(View v) {
		File file = FileUtils.createFile(AppConfig.imageDownloadCacheDir + "/"
				+ System.currentTimeMillis() + ".jpg");
		activity.saveBitmap(file, bitmap);
	}
}
