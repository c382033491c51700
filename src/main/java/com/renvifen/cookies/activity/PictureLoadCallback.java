/*
 * Receives the bitmap that PictureLongClickListener asked CookieApplication to load. It builds the
 * activity's popup from that bitmap and then shows the popup centred over the long-pressed image
 * view.
 */
package com.renvifen.cookies.activity;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

import com.renvifen.cookies.CookieApplication;

class PictureLoadCallback implements CookieApplication.BitmapCallback {
	final PictureLongClickListener parent;
	private final ImageView imageView;

	PictureLoadCallback(PictureLongClickListener parent, ImageView imageView) {
		this.parent = parent;
		this.imageView = imageView;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		parent.activity.showPopupWindow(bitmap);
		parent.activity.popupWindow.showAtLocation(imageView, Gravity.CENTER, 0, 0);
	}

}
