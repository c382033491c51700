/*
 * Checks the settings screen against a running TestServer, with a user id and nickname stored in
 * preferences by setUp so the profile line has something to show. The test seeds the app cache
 * directory with one file, opens the screen and confirms the formatted size. It then accepts the
 * clear prompt and checks the size label, the emptied directory and the dismissed progress dialog.
 * A second tap with the cache already empty must open no new dialog at all.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.util.PreferenceHelper;

/** The settings screen as the mine tab opens it: the profile line, the cache size and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
		// These are written before buildActivity because the screen shows the stored nickname as
		// soon as setup() returns, as the first assertion expects.
		PreferenceHelper.getInstance().put(context, "key_userid", "10000000002");
		PreferenceHelper.getInstance().put(context, "key_nickName", "篮球少年");
	}

	@Test
	public void cacheSizeIsShownAndCleared() throws Exception {
		FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "picture.jpg"));
		// 2048 zero bytes is exactly 2 units of 1024 bytes, which the label formats with two
		// decimals as "2.00KB"; with 1000-byte units it would read 2.05.
		out.write(new byte[2048]);
		out.close();
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
				new Intent(context, SettingActivity.class)).setup().get();
		assertEquals("篮球少年", ((TextView) setting.findViewById(R.id.tv_setting_name)).getText().toString());
		assertEquals("2.00KB", setting.cacheSizeView.getText().toString());

		setting.findViewById(R.id.rl_setting_item_2).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否要清除缓存？", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Clearing completes after the click returns, so the main looper is drained before the
		// label and the directory are checked.
		shadowOf(Looper.getMainLooper()).idle();
		// An empty cache is shown as "0KB", without the two decimals a non-zero size gets.
		assertEquals("0KB", setting.cacheSizeView.getText().toString());
		assertEquals(0, context.getCacheDir().list().length);
		// After clearing, the latest dialog is the progress dialog, and it must have been
		// dismissed once clearing ended.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertFalse(progress.isShowing());

		// an empty cache asks nothing
		setting.findViewById(R.id.rl_setting_item_2).performClick();
		// The same instance means the second tap opened neither a prompt nor a progress dialog.
		assertSame(progress, ShadowDialog.getLatestDialog());
	}
}
