/*
 * Walks the forgotten-password flow against TestServer. A phone user is first registered with
 * direct API posts. FindPasswordActivity then asks for an SMS code, and the PasswordVerifyActivity
 * it starts takes the code and a new password. The StubServer from TestServer.start exposes the
 * code sent to each phone, which the tests type in or deliberately avoid. Outcomes are checked by
 * posting to login.shtml directly and reading the returned status.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.stubserver.StubServer;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PasswordEncryptor;

/** Forgotten password: FindPasswordActivity as the login screen opens it, then PasswordVerifyActivity. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Kept from setUp so the tests can read the SMS codes it issued.
	 */
	private StubServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
	}

	@Test
	public void passwordIsResetWithTheSmsCode() throws Exception {
		// Each test uses its own phone number, so the registrations don't collide.
		String phone = "13911110001";
		register(context, server, phone, "oldpass");
		final FindPasswordActivity find = findPassword(phone);
		// The verify screen is started only after the code request succeeds, so waiting on the
		// started queue also waits for the toast.
		Async.waitUntil(() -> shadowOf(find).peekNextStartedActivity() != null);
		assertEquals("获取验证码成功！", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(find).getNextStartedActivity();
		assertEquals(PasswordVerifyActivity.class.getName(), next.getComponent().getClassName());

		final PasswordVerifyActivity verify = Robolectric.buildActivity(PasswordVerifyActivity.class, next).setup().get();
		// Resending gives a new code and starts the count-down.
		verify.codeButton.performClick();
		Async.waitUntil(() -> verify.countDownTimer.isRunning());
		// The button stays disabled while the count-down runs.
		assertFalse(verify.codeButton.isEnabled());
		// Read after the resend, so it is the code last sent to the phone.
		verify.codeEdit.setText(server.getSmsCode(phone));
		verify.passwordEdit.setText("newpass");
		verify.confirmInfoView.performClick();
		Async.waitUntil(() -> verify.isFinishing());
		assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
		// Success finishes the verify screen and also the find screen behind it.
		assertTrue(find.isFinishing());
		// The new password logs in with "200", and the old one now gets "020104" instead.
		assertEquals("200", post(context, "login/login.shtml", "account", phone, "type", "0", "password",
				PasswordEncryptor.encrypt("newpass")));
		assertEquals("020104", post(context, "login/login.shtml", "account", phone, "type", "0", "password",
				PasswordEncryptor.encrypt("oldpass")));
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		String phone = "13911110002";
		register(context, server, phone, "oldpass");
		final FindPasswordActivity find = findPassword(phone);
		Async.waitUntil(() -> shadowOf(find).peekNextStartedActivity() != null);
		PasswordVerifyActivity verify = Robolectric.buildActivity(PasswordVerifyActivity.class,
				shadowOf(find).getNextStartedActivity()).setup().get();
		String code = server.getSmsCode(phone);
		// Chooses a six-digit code that is certain to differ from the real one.
		verify.codeEdit.setText(code.equals("000000") ? "000001" : "000000");
		verify.passwordEdit.setText("newpass");
		verify.confirmInfoView.performClick();
		Async.waitUntil(() -> "验证码错误！！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(verify.isFinishing());
		// A refused code leaves the stored password as it was.
		assertEquals("200", post(context, "login/login.shtml", "account", phone, "type", "0", "password",
				PasswordEncryptor.encrypt("oldpass")));
		// a volume key leaves both screens open; back closes them
		KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
		find.dispatchKeyEvent(volume);
		verify.dispatchKeyEvent(volume);
		assertFalse(find.isFinishing());
		assertFalse(verify.isFinishing());
		verify.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(verify.isFinishing());
	}

	@Test
	public void unregisteredPhoneGetsNoCode() throws Exception {
		final FindPasswordActivity find = findPassword("13911119999");
		Async.waitUntil(() -> "该个手机号没有注册!".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(find).getNextStartedActivity());
		// No code is recorded for an unregistered phone, so getSmsCode returns null for it.
		assertNull(server.getSmsCode("13911119999"));
	}

	private FindPasswordActivity findPassword(String phone) {
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
				new Intent(context, FindPasswordActivity.class)).setup().get();
		find.phoneEdit.setText(phone);
		// The click sends the code request for the typed phone; callers wait for its outcome
		// themselves.
		find.findPasswordText.performClick();
		return find;
	}

	/** Registers a phone user on the stand-in the way the register screens do. */
	static void register(Context context, StubServer server, String phone, String password) throws Exception {
		// validate.shtml sends the SMS code, and the register post reads it back from server.
		assertEquals("200", post(context, "validate.shtml", "phoneNum", phone));
		assertEquals("200", post(context, "login/register.shtml", "phoneNum", phone, "verCode",
				server.getSmsCode(phone), "password", PasswordEncryptor.encrypt(password), "nickName", "小跑"));
	}

	/** Posts the name/value pairs and returns the answer's status. */
	static String post(Context context, String path, String... params) throws Exception {
		HttpRequest request = new ApiRequest(context, path, new BaseBeanParser(), HttpRequest.HttpMethod.post);
		// params alternate name and value; an odd count would read past the end and throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.addParam(params[i], params[i + 1]);
		}
		// Runs synchronously and returns only the status, so post(context, "validate.shtml",
		// "phoneNum", phone) gives "200" when it succeeds.
		return ((BaseBean) request.getParser().parse(request.execute())).status;
	}
}
