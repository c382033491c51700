/*
 * Tests the feedback and password-change screens, each of which sends one request to the test
 * server and then finishes or shows a toast, depending on the answer. The password test checks the
 * change against the server with a direct login request, then gives the shared seeded user its
 * password back, so the order of the three changes matters. The last test points the server
 * property at a failing address and leaves it there, relying on the next @Before to restore it.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.bean.LoginResult;
import com.renvifen.cookies.parser.LoginDetailParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PasswordEncryptor;
import com.renvifen.cookies.util.PreferenceHelper;

/** Screens of a logged-in user that send one request to the backend and show its answer. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndPasswordTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
	}

	@Test
	public void feedbackIsSent() throws Exception {
		PreferenceHelper.getInstance().put(context, "key_userid", "10000000001");
		final OpinionFeedbackActivity activity = Robolectric.buildActivity(OpinionFeedbackActivity.class,
				new Intent(context, OpinionFeedbackActivity.class)).setup().get();
		activity.feedbackEdit.setText("希望增加夜跑活动");
		// The title bar's right-hand text is the submit button.
		activity.titleRightText.performClick();
		Async.waitUntil(() -> activity.isFinishing());
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordIsChangedOnlyWithTheRightOldOne() throws Exception {
		PreferenceHelper.getInstance().put(context, "key_userid", "10000000003");
		// User 10000000003's password is 333333, so 000000 as the old password is refused.
		final PasswordChangeActivity wrong = change("000000", "abcdef");
		Async.waitUntil(() -> "旧密码错误！！！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!wrong.isFinishing());

		final PasswordChangeActivity right = change("333333", "abcdef");
		Async.waitUntil(() -> right.isFinishing());
		assertEquals("修改密码成功！！", ShadowToast.getTextOfLatestToast());
		// The stored password follows the change and is kept as a digest.
		assertEquals(PasswordEncryptor.encrypt("abcdef"), PreferenceHelper.getInstance().get(context, "key_password", ""));
		// Login answers 200 with the new password and a different status with the old one.
		assertEquals("200", login("13800000003", "abcdef"));
		assertEquals("020104", login("13800000003", "333333"));

		// Gives the shared seed user its password back.
		final PasswordChangeActivity back = change("abcdef", "333333");
		Async.waitUntil(() -> back.isFinishing());
	}

	@Test
	public void mismatchedNewPasswordsAreNotSent() {
		PasswordChangeActivity activity = Robolectric.buildActivity(PasswordChangeActivity.class,
				new Intent(context, PasswordChangeActivity.class)).setup().get();
		activity.oldPasswordEdit.setText("333333");
		activity.newPasswordEdit.setText("abcdef");
		activity.newPasswordAgainEdit.setText("abcdeg");
		activity.confirmButton.performClick();
		assertEquals("两次输入的新密码不相同", ShadowToast.getTextOfLatestToast());
		// No loading dialog was created, so no request was sent.
		assertEquals(null, activity.loadingDialog);
	}

	@Test
	public void unreachableServerEndsTheRequestAsFailed() throws Exception {
		System.setProperty("cookies.server", "http://127.0.0.1:9/coki/");
		final PasswordChangeActivity activity = change("333333", "abcdef");
		// The loading dialog shows as soon as the request starts and is hidden when it fails.
		assertTrue(activity.loadingDialog.isShowing());
		Async.waitUntil(() -> "修改密码失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!activity.loadingDialog.isShowing());
	}

	/**
	 * Fills both new-password fields with the same value, so only the old password decides the
	 * outcome, then submits; the caller waits for the result.
	 */
	private PasswordChangeActivity change(String oldPassword, String newPassword) {
		PasswordChangeActivity activity = Robolectric.buildActivity(PasswordChangeActivity.class,
				new Intent(context, PasswordChangeActivity.class)).setup().get();
		activity.oldPasswordEdit.setText(oldPassword);
		activity.newPasswordEdit.setText(newPassword);
		activity.newPasswordAgainEdit.setText(newPassword);
		activity.confirmButton.performClick();
		return activity;
	}

	/**
	 * Logs in without any screen: it builds the ApiRequest, runs it on the test thread, and
	 * returns the parsed status.
	 */
	private String login(String phone, String password) throws Exception {
		HttpRequest request = new ApiRequest(context, "login/login.shtml", new LoginDetailParser(),
				HttpRequest.HttpMethod.post);
		request.addParam("account", phone).addParam("type", "0").addParam("password", PasswordEncryptor.encrypt(password));
		return ((LoginResult) request.getParser().parse(request.execute())).status;
	}
}
