/*
 * Drives MagazineContentActivity and MagazineShareActivity under Robolectric against the
 * TestServer backend, with a blank Activity as the screen that starts each one. Each test logs a
 * user in by writing key_userid into preferences. It fetches the real magazine list through
 * ApiRequest and clicks the matching row's cover, so the article is built from the Intent the list
 * itself makes. openSheet then clicks the article's share button and builds the sheet from the
 * Intent that click started. Grid cells 0, 1 and 2 cover timeline sharing, friend sharing and
 * favouriting, and favourite results travel back to the article through receiveResult.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.R;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.adapter.MagazineAdapter;
import com.renvifen.cookies.bean.MagazineResult;
import com.renvifen.cookies.parser.MagazineFeedParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** A magazine's article page and its share sheet: favourite state, favouriting, sharing to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class MagazineShareTest {

	/**
	 * The Activity that adapters and requests are built against; openArticle reads the article's
	 * Intent from this Activity's shadow queue.
	 */
	private Activity host;

	@Before
	public void setUp() {
		// Started before anything else, so requests from the host and from the screens reach the
		// test backend.
		TestServer.start();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Stores the uid where the screens look for the logged-in user;
	 * favouriteFailsWithoutALoggedInUser passes an empty uid to mean nobody is logged in.
	 */
	private void logIn(String uid) {
		PreferenceHelper.getInstance().put(RuntimeEnvironment.getApplication(), "key_userid", uid);
	}

	/** Taps the cover of the list row for feedid, as the magazine list shows it to the logged-in user. */
	@SuppressWarnings("unchecked")
	private MagazineContentActivity openArticle(String uid, String feedid) throws Exception {
		// Runs synchronously through execute(), so the rows exist before the loop; page 1 with
		// count 10 holds every magazine used here.
		HttpRequest request = new ApiRequest(host, "magazine/magazines.shtml", new MagazineFeedParser(),
				HttpRequest.HttpMethod.get);
		request.addParam("token", "1").addParam("uid", uid).addParam("page", "1").addParam("count", "10");
		List<MagazineResult> rows = (List<MagazineResult>) request.getParser().parse(request.execute());
		MagazineAdapter adapter = new MagazineAdapter(host, rows);
		// Every row whose feedid matches is clicked; if none matches, nothing is started and
		// buildActivity gets a null Intent.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (feedid.equals(adapter.getMagazine(i).feedid)) {
				// A view bound with null convertView and parent is enough to reach the cover's
				// click listener, which starts the article from host.
				adapter.getView(i, null, null).findViewById(R.id.iv_cover_magazine).performClick();
			}
		}
		Intent intent = shadowOf(host).getNextStartedActivity();
		return Robolectric.buildActivity(MagazineContentActivity.class, intent).setup().get();
	}

	/** The article's share button, then the sheet it starts, once the favourite state has arrived. */
	private MagazineShareActivity openSheet(final MagazineContentActivity article) throws Exception {
		// The share button starts the sheet from the article itself, so the Intent is read from
		// the article's shadow, not host's.
		article.rightButton.performClick();
		Intent intent = shadowOf(article).getNextStartedActivity();
		final MagazineShareActivity sheet = Robolectric.buildActivity(MagazineShareActivity.class, intent).setup().get();
		// The adapter is set only once the favourite request has answered, so cell() can't be read
		// before this; after a failed load it stays null.
		Async.waitUntil(() -> sheet.shareGrid.getAdapter() != null);
		return sheet;
	}

	/**
	 * Binds a fresh view for the cell and reads its label; cell 2 carries the favourite state.
	 */
	private static String cell(MagazineShareActivity sheet, int position) {
		return ((TextView) sheet.shareGrid.getAdapter().getView(position, null, sheet.shareGrid)
				.findViewById(R.id.ItemText)).getText().toString();
	}

	private static void tap(MagazineShareActivity sheet, int position) {
		// Goes through the grid's item-click listener with a null view, so the listener has to
		// work from the position alone.
		sheet.shareGrid.performItemClick(null, position, position);
	}

	@Test
	public void articleOpensFromItsListRow() throws Exception {
		logIn("10000000002");
		MagazineContentActivity article = openArticle("10000000002", "2");
		WebView webView = (WebView) article.findViewById(R.id.webView);
		// The URL is the cookies.server property plus the feedid, so feedid 2 loads
		// ...magazine/article/2.html.
		assertEquals(System.getProperty("cookies.server") + "magazine/article/2.html", shadowOf(webView).getLastLoadedUrl());
		assertEquals("杂志", article.titleText.getText().toString());
	}

	@Test
	public void sheetShowsTheFavouriteState() throws Exception {
		logIn("10000000000");
		MagazineShareActivity sheet = openSheet(openArticle("10000000000", "1"));
		assertEquals("朋友圈", cell(sheet, 0));
		assertEquals("微信好友", cell(sheet, 1));
		// For this user and magazine the backend already reports a favourite, so cell 2 shows the
		// favourited label.
		assertEquals("已收藏", cell(sheet, 2));
	}

	@Test
	public void favouriteIsMadeAndTakenBack() throws Exception {
		// Its own uid and feedid keep this favourite change away from the other tests, and the
		// test ends with the favourite taken back.
		logIn("10000000003");
		MagazineContentActivity article = openArticle("10000000003", "3");
		MagazineShareActivity sheet = openSheet(article);
		assertEquals("收藏", cell(sheet, 2));

		tap(sheet, 2);
		// The sheet finishes only after the favourite request has answered, with the toast and the
		// result already set.
		Async.waitUntil(sheet::isFinishing);
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		Intent result = shadowOf(sheet).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
		// Delivers the sheet's result to the article by hand; the article takes its isFavorites
		// from the result's extra.
		shadowOf(article).receiveResult(sheet.getIntent(), Activity.RESULT_OK, result);
		assertEquals("1", article.isFavorites);

		// The next sheet is opened from the same article after the result, and its cell 2 now
		// shows the favourited label.
		sheet = openSheet(article);
		assertEquals("已收藏", cell(sheet, 2));
		tap(sheet, 2);
		Async.waitUntil(sheet::isFinishing);
		assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("0", shadowOf(sheet).getResultIntent().getStringExtra("isFavorites"));
		// No result reaches the article this time, so the third sheet's label can only come from
		// the favourite state it loads from the backend.
		assertEquals("收藏", cell(openSheet(article), 2));
	}

	@Test
	public void favouriteFailsWithoutALoggedInUser() throws Exception {
		logIn("");
		MagazineShareActivity sheet = openSheet(openArticle("", "4"));
		tap(sheet, 2);
		Async.waitUntil(sheet::isFinishing);
		assertEquals("收藏失败！", ShadowToast.getTextOfLatestToast());
		// Even when favouriting fails, the sheet finishes with isFavorites "0" in its result.
		assertEquals("0", shadowOf(sheet).getResultIntent().getStringExtra("isFavorites"));
	}

	@Test
	public void unknownMagazineShowsTheLoadError() throws Exception {
		logIn("10000000000");
		// Built straight from an Intent carrying only feedid 999, which the backend has no
		// magazine for, without going through the article.
		Intent intent = new Intent(host, MagazineShareActivity.class).putExtra("feedid", "999");
		final MagazineShareActivity sheet = Robolectric.buildActivity(MagazineShareActivity.class, intent).setup().get();
		// The test waits for the error toast because there is no adapter to wait on.
		Async.waitUntil(() -> "获取杂志收藏信息失败".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(sheet.shareGrid.getAdapter());
	}

	@Test
	public void sharingNeedsTheWeChatApp() throws Exception {
		logIn("10000000001");
		MagazineShareActivity sheet = openSheet(openArticle("10000000001", "2"));
		// No package named com.tencent.mm is installed here, so the tap only toasts and starts
		// nothing.
		tap(sheet, 0);
		assertEquals("您没有安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(sheet).getNextStartedActivity());
	}

	@Test
	public void sharingHandsThePageToWeChat() throws Exception {
		// The sheet looks for a package with this name before it shares.
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
		logIn("10000000001");
		final MagazineShareActivity sheet = openSheet(openArticle("10000000001", "2"));

		tap(sheet, 0);
		// Waiting after each tap keeps the timeline and friend Intents apart in the
		// started-activity queue.
		Intent timeline = waitForStart(sheet);
		tap(sheet, 1);
		Intent session = waitForStart(sheet);

		// Reads the WeChat request back out of the Intent extras with the SDK class that wrote it.
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.fromBundle(timeline.getExtras());
		assertEquals(ConstantsAPI.ACTION_REQUEST, timeline.getAction());
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals(System.getProperty("cookies.server") + "magazine/article/2.html", req.message.mediaObject.webpageUrl);
		assertEquals("篮球场上的体能训练", req.message.title);
		assertEquals("折返跑与核心力量，让你的突破更快。", req.message.description);
		assertTrue(req.message.thumbData.length > 0);
		// The same req is refilled from the second bundle; only the scene is compared for the
		// friend share.
		req.fromBundle(session.getExtras());
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
	}

	/**
	 * Polls the shadow's queue. getNextStartedActivity removes what it returns, so the one-element
	 * array keeps the Intent the lambda took.
	 */
	private static Intent waitForStart(final Activity activity) throws Exception {
		final Intent[] started = new Intent[1];
		Async.waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}
}
