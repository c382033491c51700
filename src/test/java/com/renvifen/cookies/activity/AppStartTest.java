/*
 * Tests the way into the app: launch from the launcher, the move from the splash to the start
 * screen or straight to the main screen, login, registration with an SMS code, and the demo login.
 * Each test starts the shared test server and seeds or reads the user's login through
 * PreferenceHelper. It follows the screens with Screens and Async, because server replies arrive
 * on background threads and are posted back to the main looper. Expected names and ids come from
 * the test server's seeded data.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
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

import com.renvifen.cookies.Async;
import com.renvifen.cookies.Screens;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.stubserver.StubServer;
import com.renvifen.cookies.util.PasswordEncryptor;
import com.renvifen.cookies.util.PreferenceHelper;

/** The program's start: splash, the start screen, logging in and registering. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private StubServer server;

	@Before
	public void setUp() {
		server = TestServer.start();
	}

	/**
	 * Reads a preference as text, returning an empty string for a key that was never written; the
	 * cast assumes the value is a String.
	 */
	private String pref(String key) {
		return (String) PreferenceHelper.getInstance().get(context, key, "");
	}

	@Test
	public void firstStartShowsSplashThenStartScreen() throws Exception {
		WelcomeActivity welcome = Screens.launch();
		StartActivity start = Screens.next(StartActivity.class);
		// The splash finishes itself once it has started the next screen.
		assertTrue(welcome.isFinishing());
		assertEquals("登录", start.loginButton.getText().toString());
	}

	@Test
	public void savedLoginLogsInFromSplash() throws Exception {
		// A saved user id, account and digested password make the splash log in by itself instead
		// of showing the start screen.
		PreferenceHelper.getInstance().put(context, "key_userid", "10000000000");
		PreferenceHelper.getInstance().put(context, "key_account", "13800000000");
		PreferenceHelper.getInstance().put(context, "key_password", PasswordEncryptor.encrypt("123456"));
		Screens.launch();
		assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
		// The nickname from the login reply is already stored by the time the main screen is
		// started.
		assertEquals("酷客小王", pref("key_nickName"));
		// the profile, fetched after the main screen opened
		Async.waitUntil(() -> "北京".equals(pref("key_location")));
	}

	@Test
	public void savedLoginThatNoLongerWorksGoesToStartScreen() throws Exception {
		PreferenceHelper.getInstance().put(context, "key_userid", "10000000000");
		PreferenceHelper.getInstance().put(context, "key_account", "13800000000");
		// This is the same account with the digest of a different password, so the server refuses
		// it.
		PreferenceHelper.getInstance().put(context, "key_password", PasswordEncryptor.encrypt("654321"));
		Screens.launch();
		// the splash gives up, and the start screen tries the saved login once more
		Screens.next(StartActivity.class);
		Async.waitUntil(() -> "用户名或者密码错误！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registerWithSmsCodeLandsLoggedIn() throws Exception {
		Screens.launch();
		StartActivity start = Screens.next(StartActivity.class);
		// Registration runs over two screens: the phone number on RegisterActivity, then the code,
		// password and nickname on RegisterInEndActivity.
		start.registerLayout.performClick();
		RegisterActivity register = Screens.next(RegisterActivity.class);
		register.phoneInput.setText("13912345678");
		register.registerView.performClick();
		RegisterInEndActivity end = Screens.next(RegisterInEndActivity.class);
		assertEquals("获取验证码成功！！", ShadowToast.getTextOfLatestToast());
		// The code is read back from the test server, which issued it for this phone, rather than
		// guessed.
		end.verifyCodeInput.setText(server.getSmsCode("13912345678"));
		end.passwordInput.setText("abc123");
		end.nicknameInput.setText("新跑友");
		end.registerButton.performClick();
		assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
		assertTrue(end.isFinishing());
		assertEquals(PasswordEncryptor.encrypt("abc123"), pref("key_password"));
		assertEquals("新跑友", pref("key_nickName"));
		// The server assigns the new user id, so the test checks only that it is not empty.
		assertTrue(pref("key_userid").length() > 0);
		// the profile is fetched for the new user, and the next start logs in from the splash
		Async.waitUntil(() -> "13912345678".equals(pref("key_phonenum")));
		assertEquals("注册成功！！", ShadowToast.getTextOfLatestToast());
		// A second launch proves that the saved login now works from the splash.
		Screens.launch();
		assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
	}

	@Test
	public void registerChecksFieldsInOrder() {
		// The screen is built directly, with the phoneNum extra that the first registration screen
		// would pass.
		RegisterInEndActivity end = Robolectric.buildActivity(RegisterInEndActivity.class,
				new Intent(context, RegisterInEndActivity.class).putExtra("phoneNum", "13912340000"))
				.setup().get();
		// Each click shows a toast for the first empty field only, in the order code, password,
		// nickname; filling one field moves the toast on to the next.
		end.registerButton.performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		end.verifyCodeInput.setText("123456");
		end.registerButton.performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		end.passwordInput.setText("abc123");
		end.registerButton.performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registeredPhoneGetsNoCode() throws Exception {
		Screens.launch();
		Screens.next(StartActivity.class).registerLayout.performClick();
		RegisterActivity register = Screens.next(RegisterActivity.class);
		// This is the seeded user's phone number, which is already registered.
		register.phoneInput.setText("13800000000");
		register.registerView.performClick();
		Async.waitUntil(() -> "该账号已注册！！".equals(ShadowToast.getTextOfLatestToast()));
		// No next screen was started after the refusal.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void wrongSmsCodeIsRefused() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
				new Intent(context, RegisterActivity.class)).setup().get();
		register.phoneInput.setText("13912340001");
		register.registerView.performClick();
		RegisterInEndActivity end = Screens.next(RegisterInEndActivity.class);
		String code = server.getSmsCode("13912340001");
		// Picks a code that is sure to differ from the issued one: 111111 when the issued code is
		// 000000, otherwise 000000.
		end.verifyCodeInput.setText(code.equals("000000") ? "111111" : "000000");
		end.passwordInput.setText("abc123");
		end.nicknameInput.setText("跑友");
		end.registerButton.performClick();
		Async.waitUntil(() -> "验证码错误！！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!end.isFinishing());
	}

	@Test
	public void loginWithPhoneAndPassword() throws Exception {
		Screens.launch();
		Screens.next(StartActivity.class).loginButton.performClick();
		LoginActivity login = Screens.next(LoginActivity.class);
		login.phoneInput.setText("13800000001");
		login.passwordInput.setText("111111");
		login.loginButton.performClick();
		assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
		assertTrue(login.isFinishing());
		// These are the id and account of the seeded user with this phone.
		assertEquals("10000000001", pref("key_userid"));
		assertEquals("13800000001", pref("key_account"));
		// the password is kept as the digest the server compares, never as typed
		assertEquals(PasswordEncryptor.encrypt("111111"), pref("key_password"));
		Screens.launch();
		assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
	}

	@Test
	public void loginErrorsAreShown() throws Exception {
		Screens.launch();
		Screens.next(StartActivity.class).loginButton.performClick();
		final LoginActivity login = Screens.next(LoginActivity.class);
		login.phoneInput.setText("13800000001");
		// The first attempt uses a wrong password for an existing phone; the second uses an
		// unknown phone with the same password.
		login.passwordInput.setText("000000");
		login.loginButton.performClick();
		Async.waitUntil(() -> "用户名或者密码错误！".equals(ShadowToast.getTextOfLatestToast()));
		login.phoneInput.setText("13999999999");
		login.loginButton.performClick();
		Async.waitUntil(() -> "用户不存在！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!login.isFinishing());
		// A failed login stores no user id.
		assertEquals("", pref("key_userid"));
	}

	@Test
	public void demoLoginScreenLogsIn() throws Exception {
		DemoActivity demo = Robolectric.buildActivity(DemoActivity.class, new Intent(context, DemoActivity.class))
				.setup().get();
		// the fixed user id is stored as text, as every reader of key_userid casts it to String
		Async.waitUntil(() -> "26387".equals(PreferenceHelper.getInstance().get(context, "key_userid", "")));
		// Clearing the preferences means the second wait passes only if the button click stores
		// the id again.
		PreferenceHelper.clear(context);
		demo.loginButton.performClick();
		Async.waitUntil(() -> "26387".equals(PreferenceHelper.getInstance().get(context, "key_userid", "")));
	}
}
