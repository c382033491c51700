package com.renvifen.cookies.activity;

import android.view.View;
import android.widget.ImageView;

import com.renvifen.cookies.CookieApplication;

class PictureLongClickListener implements View.OnLongClickListener {
	final PictureLookActivity activity;
	private final String imagePath;
	private final ImageView imageView;

	PictureLongClickListener(PictureLookActivity activity, String imagePath, ImageView imageView) {
		this.activity = activity;
		this.imagePath = imagePath;
		this.imageView = imageView;
	}

	@Override
	public boolean onLongClick(View v) {
		// The popup appears later, from PictureLoadCallback, once the bitmap is delivered.
		CookieApplication.getInstance().loadBitmap(imagePath,
				new PictureLoadCallback(this, imageView));
		// The long press is consumed, so the ordinary click (which closes the viewer) does not fire.
		return true;
	}
}
