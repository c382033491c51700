/*
 * Drives the terms page and the one-field profile editors under Robolectric. Each test builds its
 * activity from an intent made by intent(), acts on its views, then reads back through the shadow
 * what the screen loaded or returned. The editors are checked by assertResult, which needs the
 * screen to be finishing with RESULT_OK and the edited value under the given extra key. The gender
 * cancel path is checked on its own for RESULT_CANCELED. Each test builds its own activity, so the
 * tests share no state.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

/** The service terms and the one-field editors that PersonInfoActivity starts for a result. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFieldScreensTest {

	/**
	 * Builds an explicit intent on the Robolectric application context. Extras the screen reads at
	 * creation, such as the value to prefill, must be put on it before setup() runs onCreate.
	 */
	private static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	@Test
	public void serviceTermsPageIsShown() throws Exception {
		ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class, intent(ServiceActivity.class)).setup().get();
		WebView webView = (WebView) activity.findViewById(com.renvifen.cookies.R.id.webView);
		// Robolectric records the load rather than rendering it, so this check only proves which
		// asset was requested. The following lines open the same asset to prove it exists and
		// holds HTML.
		assertEquals("file:///android_asset/fuwu.html", shadowOf(webView).getLastLoadedUrl());
		InputStream in = activity.getAssets().open("fuwu.html");
		// The \A delimiter matches only at the start of input, so next() returns the whole stream
		// as one token; an empty asset would throw instead of returning an empty string.
		String page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		assertTrue(page.contains("<html"));
	}

	@Test
	public void descriptionIsEditedAndReturned() {
		DescChangeActivity activity = Robolectric.buildActivity(DescChangeActivity.class,
				intent(DescChangeActivity.class).putExtra("desc", "旧的签名")).setup().get();
		// The prefill comes from the "desc" extra, so a screen that ignored the extra fails here,
		// before any edit is made.
		assertEquals("旧的签名", activity.descEdit.getText().toString());
		activity.descEdit.setText("每天跑五公里");
		// The title's right text acts as the save button for this editor; the nickname editor is
		// saved through nickNameView instead.
		activity.titleRightText.performClick();
		assertResult(activity, "desc", "每天跑五公里");
	}

	@Test
	public void genderIsPickedAndReturned() {
		GenderPickerActivity activity = Robolectric.buildActivity(GenderPickerActivity.class,
				intent(GenderPickerActivity.class)).setup().get();
		// Choosing an option alone returns nothing; only the confirm click finishes the screen
		// with the choice.
		activity.femaleButton.performClick();
		activity.confirmButton.performClick();
		assertResult(activity, "gender", "女");
	}

	@Test
	public void genderCancelReturnsNothing() {
		GenderPickerActivity activity = Robolectric.buildActivity(GenderPickerActivity.class,
				intent(GenderPickerActivity.class)).setup().get();
		// Cancel must finish without setting a result, which leaves the default RESULT_CANCELED
		// for the caller.
		activity.cancelButton.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void nickNameIsEditedAndReturned() {
		NickNameChangeActivity activity = Robolectric.buildActivity(NickNameChangeActivity.class,
				intent(NickNameChangeActivity.class).putExtra("nickName", "小明")).setup().get();
		assertEquals("小明", activity.nickNameEdit.getText().toString());
		activity.nickNameEdit.setText("跑步的小明");
		activity.nickNameView.performClick();
		assertResult(activity, "nickName", "跑步的小明");
	}

	@Test
	public void titleBackClosesTheScreen() {
		NickNameChangeActivity activity = Robolectric.buildActivity(NickNameChangeActivity.class,
				intent(NickNameChangeActivity.class)).setup().get();
		// Only finishing is checked here; the result code after going back is not asserted.
		activity.titleLeftLayout.performClick();
		assertTrue(activity.isFinishing());
	}

	/**
	 * The result is read from the shadow, which keeps what setResult was given, so this must be
	 * called after the click that finishes the screen.
	 */
	private static void assertResult(Activity activity, String key, String value) {
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals(value, shadowOf(activity).getResultIntent().getStringExtra(key));
	}
}
