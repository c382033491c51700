/*
 * Exercises PersonInfoActivity end to end. A fresh phone is registered and logged in through the
 * real request classes, every field is edited through the picker screen it opens, and the saved
 * profile is then read back from the server. Each picker is started for a result: startedFor
 * checks which screen and request code the click asked for, the picker is built from that intent
 * and driven, and giveBack hands its result to the info screen as the system would. The edits
 * build up on the info screen in turn, and the final save click sends them.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ListView;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.EmptyProvider;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.bean.PersonResult;
import com.renvifen.cookies.parser.LoginDetailParser;
import com.renvifen.cookies.parser.PersonResultParser;
import com.renvifen.cookies.stubserver.StubServer;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PasswordEncryptor;
import com.renvifen.cookies.util.PreferenceHelper;

/** The personal info screen as the settings screen opens it, with the pickers it starts. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private StubServer server;

	@Before
	public void setUp() {
		// The StubServer handle is kept so logIn can register phones on it.
		server = TestServer.start();
	}

	@Test
	public void everyFieldIsChangedAndSaved() throws Exception {
		// Each test registers its own phone, so the two tests never share a user.
		String uid = logIn("13922220001");
		final PersonInfoActivity info = open();
		assertEquals("小跑", info.nickNameEdit.getText().toString());

		info.nickNameLayout.performClick();
		IntentForResult started = startedFor(info, NickNameChangeActivity.class, 1003);
		NickNameChangeActivity nick = Robolectric.buildActivity(NickNameChangeActivity.class, started.intent).setup().get();
		assertEquals("小跑", nick.nickNameEdit.getText().toString());
		nick.nickNameEdit.setText("夜跑的小跑");
		nick.nickNameView.performClick();
		giveBack(info, started, nick);
		// The new nick name shows on the info screen as soon as the result is delivered, before
		// anything is saved.
		assertEquals("夜跑的小跑", info.nickNameEdit.getText().toString());

		info.descLayout.performClick();
		started = startedFor(info, DescChangeActivity.class, 1005);
		DescChangeActivity desc = Robolectric.buildActivity(DescChangeActivity.class, started.intent).setup().get();
		desc.descEdit.setText("晚上十点 跑步&游泳");
		desc.titleRightText.performClick();
		giveBack(info, started, desc);

		info.genderLayout.performClick();
		started = startedFor(info, GenderPickerActivity.class, 1009);
		GenderPickerActivity gender = Robolectric.buildActivity(GenderPickerActivity.class, started.intent).setup().get();
		gender.femaleButton.performClick();
		gender.confirmButton.performClick();
		giveBack(info, started, gender);

		info.birthdayLayout.performClick();
		started = startedFor(info, BrithdayPickerActivity.class, 1011);
		BrithdayPickerActivity birthday = Robolectric.buildActivity(BrithdayPickerActivity.class, started.intent).setup().get();
		// DatePicker months count from 0, so month 6 is July and is saved as 7 in "1998  7  9".
		birthday.datePicker.updateDate(1998, 6, 9);
		birthday.confirmButton.performClick();
		giveBack(info, started, birthday);

		info.locationLayout.performClick();
		started = startedFor(info, CityPickerActivity.class, 1007);
		CityPickerActivity city = Robolectric.buildActivity(CityPickerActivity.class, started.intent).setup().get();
		ListView provinces = (ListView) city.cityPicker.getChildAt(0);
		ListView cities = (ListView) city.cityPicker.getChildAt(1);
		// Position 2 in the province list and then position 3 in the city list give the location
		// later checked as saved.location.
		provinces.performItemClick(null, 2, 2);
		cities.performItemClick(null, 3, 3);
		city.confirmButton.performClick();
		giveBack(info, started, city);

		// Registered just before the photo step, so the camera intent's output can be resolved
		// through MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		info.profileImageLayout.performClick();
		started = startedFor(info, ProfileImageActivity.class, 1001);
		ProfileImageActivity picture = Robolectric.buildActivity(ProfileImageActivity.class, started.intent).setup().get();
		picture.takePhotoButton.performClick();
		// The photo screen asks for the camera with a for-result intent whose EXTRA_OUTPUT names
		// where the photo goes.
		Intent camera = shadowOf(picture).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writing an 800x600 JPEG to that path plays the camera's part.
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			out.write(PicturePickerTest.jpeg(800, 600));
		}
		// The result carries no intent, so ProfileImageActivity has to take the photo from the
		// EXTRA_OUTPUT file.
		shadowOf(picture).receiveResult(camera, Activity.RESULT_OK, null);
		giveBack(info, started, picture);

		info.titleRightText.performClick();
		// The screen finishes after the save request returns, so the test waits for that before
		// reading the toast and broadcast.
		Async.waitUntil(() -> info.isFinishing());
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		// The first broadcast sent in this test announces the new profile image.
		assertEquals("action_profileImaeUrl_succ",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
		// The nick name is kept decoded in preferences, as logIn stores it.
		assertEquals("夜跑的小跑", PreferenceHelper.getInstance().get(context, "key_nickName", ""));

		PersonResult saved = personal(uid);
		// The server keeps nickName and desc URL-encoded, so they are decoded before comparing;
		// the space and "&" in desc show the encoding survives the round trip.
		assertEquals("夜跑的小跑", URLDecoder.decode(saved.nickName, "utf-8"));
		assertEquals("晚上十点 跑步&游泳", URLDecoder.decode(saved.desc, "utf-8"));
		assertEquals("女", saved.gender);
		assertEquals("1998  7  9", saved.brithday);
		assertEquals("上海 静安区", saved.location);
		// The image URL saved on the server must be the one kept in preferences.
		assertEquals(saved.profileImaeUrl, PreferenceHelper.getInstance().get(context, "key_profileImageUrl", ""));
		Bitmap avatar;
		// The avatar is downloaded from the saved URL, so its size shows what the server received:
		// 800x600 in, 400x300 stored.
		try (InputStream in = new URL(saved.profileImaeUrl).openStream()) {
			avatar = BitmapFactory.decodeStream(in);
		}
		// The 800x600 photo is halved before it is sent.
		assertEquals(400, avatar.getWidth());
		assertEquals(300, avatar.getHeight());
	}

	@Test
	public void emptyNickNameIsNotSent() throws Exception {
		logIn("13922220002");
		PersonInfoActivity info = open();
		info.nickNameEdit.setText("");
		info.titleRightText.performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		// loadingDialog stays null, which shows the empty name is refused before any request
		// starts.
		assertNull(info.loadingDialog);
		assertTrue(!info.isFinishing());
	}

	private PersonInfoActivity open() {
		return Robolectric.buildActivity(PersonInfoActivity.class, new Intent(context, PersonInfoActivity.class)).setup().get();
	}

	/** Registers the phone on the stand-in and stores the login as the login screen does; returns the uid. */
	private String logIn(String phone) throws Exception {
		// PasswordResetTest.register gives the phone an account with password "secret" on this
		// server.
		PasswordResetTest.register(context, server, phone, "secret");
		HttpRequest request = new ApiRequest(context, "login/login.shtml", new LoginDetailParser(), HttpRequest.HttpMethod.post);
		// The password is sent through PasswordEncryptor.encrypt, along with account and type.
		request.addParam("account", phone).addParam("type", "0").addParam("password", PasswordEncryptor.encrypt("secret"));
		// execute runs the request on the test thread and the parser turns the reply into a
		// LoginResult.
		LoginResult login = (LoginResult) request.getParser().parse(request.execute());
		PreferenceHelper.getInstance().put(context, "key_userid", login.uid);
		PreferenceHelper.getInstance().put(context, "key_account", phone);
		PreferenceHelper.getInstance().put(context, "key_phonenum", phone);
		// The nick name arrives URL-encoded and is stored decoded.
		PreferenceHelper.getInstance().put(context, "key_nickName", URLDecoder.decode(login.nickName, "utf-8"));
		return login.uid;
	}

	private PersonResult personal(String uid) throws Exception {
		// Reads the profile straight from the server, so the assertions check what was saved, not
		// what a screen shows.
		HttpRequest request = new ApiRequest(context, "login/obtainPersonal.shtml", new PersonResultParser(), HttpRequest.HttpMethod.post);
		request.addParam("token", "1").addParam("uid", uid);
		return (PersonResult) request.getParser().parse(request.execute());
	}

	private static IntentForResult startedFor(Activity caller, Class<?> screen, int requestCode) {
		// Takes the next for-result start off the shadow's queue; checking class and request code
		// makes a wrong route fail here, next to the click that caused it.
		IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		return started;
	}

	/**
	 * The system's media provider, as far as the camera intent needs it: Android turns a file
	 * EXTRA_OUTPUT into a media URI by scanning the file; here the scan gives the file's URI back.
	 */
	public static class MediaProvider extends EmptyProvider {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			// Whatever method is called, arg is treated as a file path and returned as a file URI
			// under EXTRA_STREAM.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
	}

	/** Hands the picker's result to its caller, as the system does when the picker finishes. */
	private static void giveBack(Activity caller, IntentForResult started, Activity picker) {
		// A picker hands back its result by finishing, so one that hasn't finished fails here
		// instead of delivering a result it never set.
		assertTrue(picker.isFinishing());
		// The start intent lets the shadow match the request code, so the caller's
		// onActivityResult sees the picker's code and data under it.
		shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}
}
