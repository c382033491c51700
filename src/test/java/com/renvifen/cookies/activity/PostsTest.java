/*
 * Drives the post flows against TestServer with the viewer fixed as 10000000002. It covers
 * CondenCreateActivity publishing, with its checks and retry, the picture viewer's delete, and
 * CondenDetailActivity with its likes, follows, comments, favourite, report and picture save.
 * detail() opens a post and waits until its owner is known, postsOf fetches the viewer's posts
 * straight from the server, and addPicture adds a picture by answering the picker's result. Where
 * it matters a result is checked twice, by the toast and by reopening the screen or reading the
 * list back, so the server's stored state is tested as well as the screen.
 */
package com.renvifen.cookies.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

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
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import com.renvifen.cookies.Async;
import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.TestServer;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.config.AppConfig;
import com.renvifen.cookies.parser.CondensationParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.PreferenceHelper;

/** A post: writing one, its detail screen and what is done from there. The viewer is 篮球少年. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest {

	/**
	 * The uid the screens act as; its posts are read back through postsOf(VIEWER).
	 */
	private static final String VIEWER = "10000000002";

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestServer.start();
		// key_userid makes the screens act as the viewer.
		PreferenceHelper.getInstance().put(context, "key_userid", VIEWER);
	}

	@Test
	public void postWithPicturesIsPublished() throws Exception {
		// The app starts on a device without its folder, where the picked pictures' copies go.
		if (new File(AppConfig.appDir).exists()) {
			try (Stream<Path> paths = Files.walk(Paths.get(AppConfig.appDir))) {
				// Files.walk lists a directory before its contents, so the reverse order deletes
				// files first and each directory once it is empty.
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		((CookieApplication) context).onCreate();
		CondenCreateActivity create = Robolectric.buildActivity(CondenCreateActivity.class,
				new Intent(context, CondenCreateActivity.class)).setup().get();
		// Two pictures with swapped sizes, one landscape and one portrait.
		addPicture(create, 60, 40);
		addPicture(create, 40, 60);
		Object counter = PreferenceHelper.getInstance().get(context, "counter", 0);
		// The counter preference names the latest copy in appDir, so counter 2 gives 2.JPG, and
		// that file must hold data.
		assertTrue(new File(AppConfig.appDir, counter + ".JPG").length() > 0);

		create.sortLayout.performClick();
		IntentForResult sort = shadowOf(create).getNextStartedActivityForResult();
		CondenStyleActivity style = Robolectric.buildActivity(CondenStyleActivity.class, sort.intent).setup().get();
		style.toStyle(style.styleLayout2);
		// The style screen's result is handed back to the create screen as the system would.
		shadowOf(create).receiveResult(sort.intent, shadowOf(style).getResultCode(), shadowOf(style).getResultIntent());
		assertEquals("跑步", create.sortText.getText().toString());

		create.feelingEdit.setText("傍晚跑了八公里");
		create.titleRightText.performClick();
		// Publishing finishes the screen once the server has accepted the post.
		Async.waitUntil(() -> create.isFinishing());
		assertEquals("发布成功，积分+5", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

		// postsOf reads the first page of the viewer's posts, and the new post is expected first.
		CondensationResult newest = postsOf(VIEWER).get(0);
		assertEquals("傍晚跑了八公里", URLDecoder.decode(newest.tweetContent, "utf-8"));
		assertEquals("跑步", newest.sportType);
		CondenDetailActivity detail = detail(newest.tweetId);
		// Two pictures were added, so the detail shows a second photo and no third.
		assertEquals(View.VISIBLE, detail.ivPhoto2.getVisibility());
		assertEquals(View.GONE, detail.ivPhoto3.getVisibility());
	}

	@Test
	public void postNeedsPictureThenSportTypeThenText() throws Exception {
		CondenCreateActivity create = Robolectric.buildActivity(CondenCreateActivity.class,
				new Intent(context, CondenCreateActivity.class)).setup().get();
		// The checks run in order: picture, sport type, text. Each click fixes one gap and the
		// next message appears.
		create.titleRightText.performClick();
		assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());
		addPicture(create, 60, 40);
		create.titleRightText.performClick();
		assertEquals("请选择运动类型", ShadowToast.getTextOfLatestToast());
		create.sortText.setText("游泳");
		create.titleRightText.performClick();
		assertEquals("请填写运动心得", ShadowToast.getTextOfLatestToast());
		// None of the three clicks got as far as the loading dialog, so no request was made.
		assertEquals(null, create.loadingDialog);
	}

	@Test
	public void postIsPublishedAgainAfterAFailedRequest() throws Exception {
		CondenCreateActivity create = Robolectric.buildActivity(CondenCreateActivity.class,
				new Intent(context, CondenCreateActivity.class)).setup().get();
		addPicture(create, 60, 40);
		addPicture(create, 40, 60);
		create.sortText.setText("游泳");
		create.feelingEdit.setText("下午游了一千米");
		// cookies.server is pointed at an address the test expects to fail, so the first publish
		// fails.
		System.setProperty("cookies.server", "http://127.0.0.1:9/coki/");
		create.titleRightText.performClick();
		// The loading dialog, created by the click, closes when the request fails, and the screen
		// stays open with the post still filled in.
		Async.waitUntil(() -> !create.loadingDialog.isShowing());
		assertFalse(create.isFinishing());

		// With TestServer started again, the same click succeeds.
		TestServer.start();
		create.titleRightText.performClick();
		Async.waitUntil(() -> create.isFinishing());
		// The retry still sends both pictures.
		assertEquals(2, detail(postsOf(VIEWER).get(0).tweetId).middleImages.size());
	}

	@Test
	public void pictureIsDeletedBeforePublishing() throws Exception {
		CondenCreateActivity create = Robolectric.buildActivity(CondenCreateActivity.class,
				new Intent(context, CondenCreateActivity.class)).setup().get();
		addPicture(create, 60, 40);
		addPicture(create, 40, 60);
		ViewGroup row = (ViewGroup) create.findViewById(R.id.hlv_picture);
		// Clicking the second picture opens the viewer on it.
		row.getChildAt(1).findViewById(R.id.itemImage).performClick();

		// The viewer gets a parcelled copy, so when the row drops to one child the deletion
		// reached the create screen through the app's own route, not through a shared list.
		Intent look = parcelled(shadowOf(create).getNextStartedActivity());
		PictureLookCondenActivity viewer = Robolectric.buildActivity(PictureLookCondenActivity.class, look).setup().get();
		assertEquals("2 / 2", viewer.pageIndicator.getText().toString());
		viewer.findViewById(R.id.tv_title_right).performClick();
		// btn_pick_photo in the confirm dialog confirms the delete.
		viewer.confirmDialog.getContentView().findViewById(R.id.btn_pick_photo).performClick();
		// Runs the main looper's queued tasks so the deletion's follow-up work is done before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("1 / 1", viewer.pageIndicator.getText().toString());
		assertEquals(1, row.getChildCount());
	}

	@Test
	public void detailShowsTextPicturesCommentsAndCounts() throws Exception {
		CondenDetailActivity detail = detail("1");
		// Comments load separately, so the test waits for them before comparing counts.
		Async.waitUntil(() -> detail.commentAdapter.getCount() > 0);
		assertEquals("今天跑了十公里，状态不错！", detail.tvContent.getText().toString());
		assertEquals("跑步达人", detail.tvUserName.getText().toString());
		assertEquals("跑步", detail.tvStyle.getText().toString());
		assertEquals(View.VISIBLE, detail.ivPhoto2.getVisibility());
		assertEquals(View.GONE, detail.ivPhoto3.getVisibility());
		assertEquals(2, detail.middleImages.size());
		// The reply count shown must equal the number of comments listed.
		assertEquals(detail.commentAdapter.getCount(), Integer.parseInt(detail.tvReplyNum.getText().toString()));
		assertTrue(detail.llProfile.getChildCount() > 0);
	}

	@Test
	public void postIsLikedThenUnliked() throws Exception {
		// Post 4 has no likers: the likers row is hidden until the viewer likes it.
		CondenDetailActivity detail = detail("4");
		assertEquals(View.GONE, detail.llProfile.getVisibility());
		detail.llTitleLike.performClick();
		Async.waitUntil(() -> "点赞成功 ！！".equals(ShadowToast.getTextOfLatestToast()));
		// After the like succeeds, the likers row fills with the viewer's single entry.
		Async.waitUntil(() -> detail.llProfile.getChildCount() == 1);
		assertEquals(View.VISIBLE, detail.llProfile.getVisibility());
		// Opened again, so that the second tap starts from the state the server now holds.
		detail("4").llTitleLike.performClick();
		Async.waitUntil(() -> "取消点赞成功！！".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void authorIsFollowedFromThePost() throws Exception {
		CondenDetailActivity detail = detail("4");
		String before = detail.tvUserAttention.getText().toString();
		detail.tvUserAttention.performClick();
		// The test waits until the text changes, from whichever state it started in.
		Async.waitUntil(() -> !before.equals(detail.tvUserAttention.getText().toString()));
		assertEquals("已关注".equals(before) ? "取消关注成功！！" : "关注成功 ！！", ShadowToast.getTextOfLatestToast());
		// Reopening the post must show the same state, which shows the server stored the change.
		assertEquals(detail.tvUserAttention.getText().toString(), detail("4").tvUserAttention.getText().toString());
	}

	@Test
	public void commentAndReplyOnTheDetail() throws Exception {
		CondenDetailActivity detail = detail("1");
		Async.waitUntil(() -> detail.commentAdapter.getCount() > 0);
		detail.etCommentInput.setText("我也去");
		assertEquals(View.VISIBLE, detail.tvConfirm.getVisibility());
		detail.tvConfirm.performClick();
		Async.waitUntil(() -> "我也去".equals(newestComment(detail)));
		assertEquals("评论成功！！", ShadowToast.getTextOfLatestToast());

		int other = 0;
		// Skips the viewer's own comments, including the one just posted, to find someone else's
		// to reply to.
		while (VIEWER.equals(detail.comments.get(other).user.uid)) {
			other++;
		}
		String nick = URLDecoder.decode(detail.comments.get(other).user.nickName, "utf-8");
		detail.lvReplies.performItemClick(null, other, other);
		// The hint has two spaces after the reply prefix, while the stored reply has none and a
		// colon before the text.
		assertEquals("回复  " + nick, detail.etCommentInput.getHint().toString());
		detail.etCommentInput.setText("明早一起");
		detail.tvConfirm.performClick();
		Async.waitUntil(() -> ("回复" + nick + ":明早一起").equals(newestComment(detail)));
	}

	@Test
	public void commentFromTheCommentsScreen() throws Exception {
		CondenDetailActivity detail = detail("5");
		// The reply starter opens CommentsActivity for a result.
		detail.tvReplyStart.performClick();
		IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, started.intent).setup().get();
		comments.sendView.performClick();
		// An empty comment is refused with a toast before any request.
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		comments.contentInput.setText("夜跑注意安全");
		comments.sendView.performClick();
		Async.waitUntil(() -> comments.isFinishing());
		assertEquals("评论成功！！", ShadowToast.getTextOfLatestToast());

		// Only the result code is handed back; the detail then reloads its comments, with the new
		// one expected first.
		shadowOf(detail).receiveResult(started.intent, shadowOf(comments).getResultCode(), null);
		Async.waitUntil(() -> detail.commentAdapter.getCount() > 0
				&& "夜跑注意安全".equals(newestComment(detail)));
	}

	@Test
	public void postIsFavouritedFromTheActionSheet() throws Exception {
		CondenDetailActivity detail = detail("3");
		// favoriteState "1" marks the post as already favourited, which decides the sheet's label
		// and the toast; the test toggles from either state.
		String before = detail.favoriteState;
		detail.rightButton.performClick();
		IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		CondenShareActivity sheet = Robolectric.buildActivity(CondenShareActivity.class, started.intent).setup().get();
		assertEquals("1".equals(before) ? "已收藏" : "收藏", sheet.favoriteText.getText().toString());
		sheet.favoriteIcon.performClick();
		Async.waitUntil(() -> sheet.isFinishing());
		assertEquals("1".equals(before) ? "取消收藏成功！" : "收藏成功！", ShadowToast.getTextOfLatestToast());

		shadowOf(detail).receiveResult(started.intent, shadowOf(sheet).getResultCode(), null);
		// The detail picks up the change once the sheet's result arrives.
		Async.waitUntil(() -> !before.equals(detail.favoriteState));
	}

	@Test
	public void postIsReported() throws Exception {
		CondenDetailActivity detail = detail("3");
		detail.rightButton.performClick();
		CondenShareActivity sheet = Robolectric.buildActivity(CondenShareActivity.class,
				shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
		sheet.reportIcon.performClick();
		Intent started = shadowOf(sheet).getNextStartedActivity();
		assertEquals("3", started.getStringExtra("targetId"));

		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, started).setup().get();
		report.rightButton.performClick();
		// Without a chosen reason the report is refused.
		assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
		report.toStyle(report.itemLayout2);
		report.addInfoLayout.performClick();
		IntentForResult more = shadowOf(report).getNextStartedActivityForResult();
		ReportMoreActivity note = Robolectric.buildActivity(ReportMoreActivity.class, more.intent).setup().get();
		note.noteInput.setText("图片与运动无关");
		// The counter reads 43 after the seven-character note.
		assertEquals("43", note.countText.getText().toString());
		note.rightButton.performClick();
		// The note comes back to ReportActivity as a result and is shown in addInfoContent.
		shadowOf(report).receiveResult(more.intent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
		assertEquals("图片与运动无关", report.addInfoContent.getText().toString());

		report.rightButton.performClick();
		Async.waitUntil(() -> report.isFinishing());
		assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pictureIsLookedAtFullScreenAndSaved() throws Exception {
		CondenDetailActivity detail = detail("1");
		// toLook on the second photo opens the viewer at that picture, hence "2 / 2".
		detail.toLook(detail.ivPhoto2);
		Intent started = shadowOf(detail).getNextStartedActivity();
		PictureLookActivity look = Robolectric.buildActivity(PictureLookActivity.class, started).setup().get();
		assertEquals("2 / 2", look.pageIndicator.getText().toString());

		assertTrue(look.imageViews.get(1).performLongClick());
		// The long click shows a popup window once it is ready, and the viewer stays open.
		Async.waitUntil(() -> look.popupWindow != null && look.popupWindow.isShowing());
		assertFalse(look.isFinishing());
		look.popupWindow.getContentView().findViewById(R.id.tv_popwindow_1).performClick();
		String toast = ShadowToast.getTextOfLatestToast();
		String prefix = "已保存至 " + AppConfig.imageDownloadCacheDir + "/";
		// The toast gives the cache directory prefix and then the saved file's name, which is
		// checked on disk.
		assertTrue(toast, toast.startsWith(prefix));
		assertTrue(new File(AppConfig.imageDownloadCacheDir, toast.substring(prefix.length())).length() > 0);
	}

	private void addPicture(CondenCreateActivity create, int width, int height) throws Exception {
		// The picture is written to a temp file, whose path is what the picker would return.
		File file = File.createTempFile("picture", ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(PicturePickerTest.jpeg(width, height));
		}
		create.addImage.performClick();
		IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
		// The add button must start ProfileImageActivity; its answer is given with the same
		// picturePath extra that PicturePickerTest reads from that screen.
		assertEquals(ProfileImageActivity.class.getName(), pick.intent.getComponent().getClassName());
		shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().putExtra("picturePath", file.getAbsolutePath()));
	}

	/** The intent as the started screen gets it on a device: a copy, not the sender's lists. */
	private static Intent parcelled(Intent intent) {
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Reading must start from the beginning after writing.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		// The parcel goes back to the pool once the copy is made.
		parcel.recycle();
		return copy;
	}

	/** Opens a post the way the grid does, by its tweetId, and waits for its detail. */
	private CondenDetailActivity detail(String tweetId) throws Exception {
		CondenDetailActivity detail = Robolectric.buildActivity(CondenDetailActivity.class,
				new Intent(context, CondenDetailActivity.class).putExtra("tweetId", tweetId)).setup().get();
		// ownerUserId is set when the post's detail arrives, so a non-null value marks it loaded.
		Async.waitUntil(() -> detail.ownerUserId != null);
		return detail;
	}

	/** The newest comment's text as shown (the list is newest first). */
	private static String newestComment(CondenDetailActivity detail) throws Exception {
		// An empty list gives "", so the waits compare false instead of failing on get(0).
		return detail.comments.isEmpty() ? "" : URLDecoder.decode(detail.comments.get(0).commentContent, "utf-8");
	}

	@SuppressWarnings("unchecked")
	private List<CondensationResult> postsOf(String uid) throws Exception {
		HttpRequest request = new ApiRequest(context, "coagulate/announceCoagulates.shtml", new CondensationParser(),
				HttpRequest.HttpMethod.get);
		// One page of up to 10 posts is enough, since only the newest, first one is read.
		request.addParam("token", "1").addParam("targetUserId", uid).addParam("page", "1").addParam("count", "10");
		// The parser returns the posts as a list, which the unchecked cast relies on.
		return (List<CondensationResult>) request.getParser().parse(request.execute());
	}
}
