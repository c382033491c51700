/*
 * Exercises WeChat login inside Robolectric. A click on the start screen either refuses when no
 * WeChat package is installed or sends an auth request intent to that package. A SendAuth answer
 * delivered to WXEntryActivity then either completes sign-in against the test server or is dropped
 * on cancel. Outcomes are read from saved preferences, the latest toast and the next started
 * activity. setUp starts the test server before every test so the sign-in calls get answers.
 */
package com.renvifen.cookies.wxapi;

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
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.R;
import com.renvifen.cookies.Screens;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.activity.MainActivity;
import com.renvifen.cookies.activity.StartActivity;
import com.renvifen.cookies.util.PreferenceHelper;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/** Logging in with WeChat from the start screen; WeChat's answer comes back to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
	}

	private String pref(String key) {
		// Reads a saved preference as a String, or "" when the key was never written.
		return (String) PreferenceHelper.getInstance().get(context, key, "");
	}

	/** The Intent WeChat sends back: the answer's toBundle in the extras. */
	private WXEntryActivity answer(int errCode, String code) {
		SendAuth.Resp resp = new SendAuth.Resp();
		// errCode picks the branch the entry screen takes. code is what sign-in exchanges, and it
		// is null for a cancel.
		resp.errCode = errCode;
		resp.code = code;
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		Intent intent = new Intent(context, WXEntryActivity.class).putExtras(bundle);
		// setup runs the activity through create, start and resume, so the answer has been handled
		// before get returns.
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	@Test
	public void withoutWeChatAppLoginIsRefused() throws Exception {
		Screens.launch();
		// No WeChat package is installed in this test, so the click must not send a request.
		Screens.next(StartActivity.class).findViewById(R.id.tv_login_weixin).performClick();
		assertEquals("您没有安装微信客户端", ShadowToast.getTextOfLatestToast());
		// No activity was started, which means no auth request went out.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void authAnswerCompletesLogin() throws Exception {
		// A package named com.tencent.mm in the shadow package manager is what makes the app treat
		// WeChat as present.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		weChat.applicationInfo = new ApplicationInfo();
		weChat.applicationInfo.packageName = "com.tencent.mm";
		shadowOf(context.getPackageManager()).installPackage(weChat);

		Screens.launch();
		Screens.next(StartActivity.class).findViewById(R.id.tv_login_weixin).performClick();
		Intent request = Screens.nextIntent();
		assertEquals("com.tencent.mm", request.getPackage());
		// The request must be an auth command that asks for the user-info scope.
		assertEquals(ConstantsAPI.COMMAND_SENDAUTH, request.getIntExtra(ConstantsAPI.EXTRA_REQ_TYPE, 0));
		assertEquals("snsapi_userinfo", request.getStringExtra("wx_auth_scope"));

		WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_OK, "wx-code-1");
		// the screen stays while the sign-in runs, and closes once its login has opened the main screen
		assertFalse(entry.isFinishing());
		// Taking the next started intent here shows sign-in has already opened the main screen by
		// the time the assertions run.
		assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
		assertTrue(entry.isFinishing());
		assertEquals("微信跑友", entry.nickName);
		assertEquals("微信跑友", pref("key_nickName"));
		assertEquals("1", pref("key_type"));
		// The user id is assigned by the server, so only its presence is checked.
		assertTrue(pref("key_userid").length() > 0);
		// the profile, fetched with the new user id
		Async.waitUntil(() -> "wx-unionid-1".equals(pref("key_account")));
	}

	@Test
	public void cancelledAnswerLogsNobodyIn() throws Exception {
		// A cancel carries no code.
		WXEntryActivity entry = answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
		assertEquals("取消", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// No user id was stored, so nobody is logged in.
		assertEquals("", pref("key_userid"));
	}
}
