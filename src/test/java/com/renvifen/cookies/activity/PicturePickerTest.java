/*
 * Checks two picker screens on their own, built the way their callers start them: the birthday
 * picker's result when confirmed untouched, and the picture picker's copy of a gallery pick. jpeg
 * makes the small JPEG images that this and the other tests feed to the pickers.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

/** The birthday picker and the picture picker as their callers start them. */
@RunWith(RobolectricTestRunner.class)
public class PicturePickerTest {

	@Test
	public void birthdayConfirmedUnchangedReturnsTheShownDate() {
		BrithdayPickerActivity activity = Robolectric.buildActivity(BrithdayPickerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BrithdayPickerActivity.class)).setup().get();
		// The picker opens on the current date, so today's fields give the expected text.
		Calendar today = Calendar.getInstance();
		activity.confirmButton.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// Calendar months count from 0, so one is added (a month field of 2 shows as 3), and the
		// fields are joined by two spaces.
		assertEquals(today.get(Calendar.YEAR) + "  " + (today.get(Calendar.MONTH) + 1) + "  "
				+ today.get(Calendar.DAY_OF_MONTH), shadowOf(activity).getResultIntent().getStringExtra("brithday"));
	}

	@Test
	public void postPictureIsPickedFromTheGallery() throws Exception {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ProfileImageActivity.class).putExtra("key", 1101);
		ProfileImageActivity activity = Robolectric.buildActivity(ProfileImageActivity.class, start).setup().get();
		activity.pickPhotoButton.performClick();
		Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());

		Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
		byte[] jpeg = jpeg(64, 48);
		// The shadow content resolver returns these bytes when the screen opens the picked URI.
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg));
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		String path = shadowOf(activity).getResultIntent().getStringExtra("picturePath");
		// The result file has exactly the JPEG's length, so the picture was copied byte for byte,
		// not re-encoded.
		assertEquals(jpeg.length, new File(path).length());
		// The copy must also still decode as an image.
		assertNotNull(BitmapFactory.decodeFile(path));
	}

	/**
	 * Builds a solid red width x height image and compresses it as JPEG at quality 90; callers use
	 * it for 64x48, 60x40, 40x60 and 800x600 pictures.
	 */
	static byte[] jpeg(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}
}
