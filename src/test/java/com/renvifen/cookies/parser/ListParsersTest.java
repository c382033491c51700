/*
 * Feeds JSON strings straight to the list parsers and checks the beans they build, with no Android
 * runtime involved. TWEET_ITEMS is shared by the posts and favorites parsers, which differ only in
 * the array key they read. parse returns an Object that the tests cast to a typed list, hence the
 * suppressed unchecked warnings. The tests cover the top-level status copied into every item, the
 * nested user object, URL-encoded text left as sent, and skipped non-object entries. They also
 * check that a missing or empty array gives null except from the game results parser.
 */
package com.renvifen.cookies.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvifen.cookies.bean.CondenCommentsResult;
import com.renvifen.cookies.bean.CondensationResult;
import com.renvifen.cookies.bean.WishResult;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;

/**
 * List parsers: the top-level status copied into every item, nested users, URL-encoded text
 * passed through, and null versus an empty list for a missing or empty array.
 */
public class ListParsersTest {

	/**
	 * Three entries: a full post with a user, a plain string that must be skipped, and a post with
	 * only an id and a date and no user.
	 */
	private static final String TWEET_ITEMS = "[{\"tweetId\":\"1\",\"tweetContent\":\"a%26b%3Dc\","
			+ "\"createDate\":\"2016-05-01 10:00:00\",\"sportType\":\"篮球\",\"viewCount\":\"5\",\"likeCount\":\"2\","
			+ "\"commentsCount\":\"1\",\"thumbnallImageurl\":\"http://h/t.jpg\","
			+ "\"user\":{\"uid\":\"21\",\"nickName\":\"%E5%BC%A0\",\"profileImaeUrl\":\"http://h/p.jpg\",\"isTalent\":\"1\"}},"
			+ "\"not an object\","
			+ "{\"tweetId\":\"2\",\"createDate\":\"2016-05-02 11:00:00\"}]";

	@SuppressWarnings("unchecked")
	@Test
	public void postsCarryStatusAndNestedUserAndSkipNonObjects() throws JSONException {
		List<CondensationResult> list = (List<CondensationResult>) new CondensationParser()
				.parse("{\"status\":\"200\",\"tweets\":" + TWEET_ITEMS + "}");

		// Two items from three entries means the string entry was dropped, not turned into an
		// empty post.
		assertEquals(2, list.size());
		CondensationResult first = list.get(0);
		// status sits only at the top level of the response, yet both items carry it.
		assertEquals("200", first.status);
		assertEquals("200", list.get(1).status);
		assertEquals("1", first.tweetId);
		// The parser keeps percent-escapes as they arrive and does not decode them.
		assertEquals("a%26b%3Dc", first.tweetContent);
		assertEquals("篮球", first.sportType);
		assertEquals("5", first.viewCount);
		assertEquals("2", first.likeCount);
		assertEquals("1", first.commentsCount);
		assertEquals("http://h/t.jpg", first.thumbnallImageurl);
		assertEquals("21", first.user.uid);
		assertEquals("%E5%BC%A0", first.user.nickName);
		assertEquals("http://h/p.jpg", first.user.profileImaeUrl);
		assertEquals("1", first.user.isTalent);
		// an item without "user" keeps an empty, non-null user
		assertNotNull(list.get(1).user);
		// With no user object in the entry, the user's fields stay null.
		assertNull(list.get(1).user.uid);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void favoritePostsAreReadFromFavoritesOnly() throws JSONException {
		CollectionCondenParser parser = new CollectionCondenParser();
		List<CondensationResult> list = (List<CondensationResult>) parser
				.parse("{\"status\":\"200\",\"favorites\":" + TWEET_ITEMS + "}");
		assertEquals(2, list.size());
		assertEquals("21", list.get(0).user.uid);

		// The posts key gives null here, the same result as a missing array.
		assertNull(parser.parse("{\"status\":\"200\",\"tweets\":" + TWEET_ITEMS + "}"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void commentsCarryStatusAndUser() throws JSONException {
		List<CondenCommentsResult> list = (List<CondenCommentsResult>) new CommentListParser()
				.parse("{\"status\":\"200\",\"comments\":["
						+ "{\"commentId\":\"4\",\"commentContent\":\"%E5%A5%BD\",\"createDate\":\"2016-05-03\","
						+ "\"user\":{\"uid\":\"31\",\"nickName\":\"%E6%9D%8E\",\"profileImaeUrl\":\"http://h/q.jpg\"}},"
						+ "{\"commentId\":\"5\",\"commentContent\":\"ok\",\"createDate\":\"2016-05-04\","
						+ "\"user\":{\"uid\":\"32\",\"nickName\":\"w\",\"profileImaeUrl\":\"\"}}]}");

		assertEquals(2, list.size());
		// As with posts, the top-level status is copied into each comment.
		assertEquals("200", list.get(0).status);
		assertEquals("200", list.get(1).status);
		// Comment text also keeps its escapes.
		assertEquals("%E5%A5%BD", list.get(0).commentContent);
		assertEquals("2016-05-03", list.get(0).createDate);
		assertEquals("31", list.get(0).user.uid);
		assertEquals("%E6%9D%8E", list.get(0).user.nickName);
		assertEquals("32", list.get(1).user.uid);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void wishesCarryTheirListType() throws JSONException {
		// The response has no top-level status, yet the list still parses, and an empty users
		// array is accepted.
		List<WishResult> list = (List<WishResult>) new WishParser().parse("{\"wishList\":[{\"wishId\":\"7\","
				+ "\"listType\":\"1\",\"users\":[]}]}");
		assertEquals("7", list.get(0).wishId);
		assertEquals("1", list.get(0).listType);
	}

	@Test
	public void missingOrEmptyArrayGivesNullExceptForGameResultsWhichGiveEmptyList() throws JSONException {
		assertNull(new CondensationParser().parse("{\"status\":\"200\"}"));
		assertNull(new CondensationParser().parse("{\"status\":\"200\",\"tweets\":[]}"));
		assertNull(new CommentListParser().parse("{\"status\":\"200\",\"comments\":[]}"));
		// An error status without the array also gives null, so null alone cannot tell an error
		// from an empty page.
		assertNull(new CommentListParser().parse("{\"status\":\"020404\"}"));
		assertNull(new ActivitysParser().parse("{\"status\":\"200\",\"activitys\":[]}"));

		// This parser returns an empty list instead of null, so a null check alone does not detect
		// an empty result from it.
		List<?> results = (List<?>) new ResultGameDetailListParser().parse("{\"status\":\"200\"}");
		assertNotNull(results);
		assertTrue(results.isEmpty());
	}

}
