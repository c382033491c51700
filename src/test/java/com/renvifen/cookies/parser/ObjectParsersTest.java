/*
 * Checks how single-bean parsers turn a response body into typed fields. BaseBeanParser decides
 * from "status" whether to keep errorDesc. DetailResultParser maps flat fields, a nested object
 * and two arrays, all as strings. GameDetailParser keeps the status of a contest that is not
 * found. Each test builds a fresh parser, so no state passes between tests.
 */
package com.renvifen.cookies.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.bean.CondenDetailResult;
import com.renvifen.cookies.bean.GameDetailResult;

import org.json.JSONException;
import org.junit.Test;

/**
 * Parsers that return one bean: the status/errorDesc rule, the flat post detail and a body that is
 * not JSON.
 */
public class ObjectParsersTest {

	@Test
	public void errorDescIsReadOnlyWhenStatusIsNot200() throws JSONException {
		// With status "200" the parser treats the call as a success and drops the errorDesc from
		// the same body, so the field stays null.
		BaseBean ok = (BaseBean) new BaseBeanParser().parse("{\"status\":\"200\",\"errorDesc\":\"ignored\"}");
		assertEquals("200", ok.status);
		assertNull(ok.errorDesc);

		// Any other status keeps errorDesc exactly as sent, including non-ASCII text.
		BaseBean failed = (BaseBean) new BaseBeanParser().parse("{\"status\":\"020104\",\"errorDesc\":\"密码错误\"}");
		assertEquals("020104", failed.status);
		assertEquals("密码错误", failed.errorDesc);
	}

	/**
	 * An HTML error page from a gateway is not JSON. The test passes only if the parser lets the
	 * JSONException out instead of returning a half-filled bean, so callers must catch it.
	 */
	@Test(expected = JSONException.class)
	public void bodyThatIsNotJsonThrows() throws JSONException {
		new DetailResultParser().parse("<html>502 Bad Gateway</html>");
	}

	@Test
	public void detailReadsTopLevelFieldsNestedUserAndBothArrays() throws JSONException {
		// One body covers every shape the parser reads: top-level strings, an array of image
		// objects whose width is a JSON number in one entry and a string in the other, the nested
		// "user" object and the "users" array.
		String json = "{\"status\":\"200\",\"tweetId\":\"7\",\"tweetContent\":\"%E4%BD%A0%E5%A5%BD+run\","
				+ "\"createDate\":\"2016-05-01 10:00:00\",\"sportType\":\"跑步\",\"commentsCount\":\"3\","
				+ "\"likeCount\":\"9\",\"isLike\":\"1\",\"isFavorites\":\"0\","
				+ "\"middleImageurl\":[{\"imageUrl\":\"http://h/a.jpg\",\"width\":640,\"height\":\"480\"},"
				+ "{\"imageUrl\":\"http://h/b.jpg\",\"width\":\"100\",\"height\":\"50\"}],"
				+ "\"user\":{\"uid\":\"12\",\"nickName\":\"%E5%B0%8F%E6%98%8E\",\"profileImaeUrl\":\"http://h/u.jpg\","
				+ "\"isTalent\":\"0\",\"following\":\"1\"},"
				+ "\"users\":[{\"uid\":\"13\",\"nickName\":\"b\",\"profileImaeUrl\":\"http://h/v.jpg\",\"isTalent\":\"1\"}]}";
		CondenDetailResult result = (CondenDetailResult) new DetailResultParser().parse(json);

		assertEquals("200", result.status);
		// URL-encoded text is handed on unchanged; the screens decode it.
		assertEquals("%E4%BD%A0%E5%A5%BD+run", result.tweetContent);
		assertEquals("2016-05-01 10:00:00", result.createDate);
		assertEquals("跑步", result.sportType);
		assertEquals("3", result.commentsCount);
		assertEquals("1", result.isLike);
		assertEquals("0", result.isFavorites);
		assertEquals("12", result.user.uid);
		assertEquals("%E5%B0%8F%E6%98%8E", result.user.nickName);
		assertEquals("1", result.user.following);
		// Both image objects are kept in body order, so index 1 is the second one, b.jpg.
		assertEquals(2, result.middleImageurl.size());
		assertEquals("http://h/b.jpg", result.middleImageurl.get(1).imageUrl);
		// a number in the JSON still arrives as text
		assertEquals("640", result.middleImageurl.get(0).width);
		// "users" is read into its own list, separate from the nested "user".
		assertEquals(1, result.users.size());
		assertEquals("13", result.users.get(0).uid);
		assertEquals("1", result.users.get(0).isTalent);
	}

	@Test
	public void detailWithoutArraysKeepsThemNullButEmptyArrayGivesEmptyList() throws JSONException {
		// The body has only a status and an empty middleImageurl, so an absent array can be told
		// apart from an empty one.
		CondenDetailResult result = (CondenDetailResult) new DetailResultParser()
				.parse("{\"status\":\"200\",\"middleImageurl\":[]}");
		assertNotNull(result.middleImageurl);
		assertTrue(result.middleImageurl.isEmpty());
		// "users" is absent from this body, so its list is never created and stays null, and
		// callers must null-check it.
		assertNull(result.users);
		// "user" is absent as well, yet an object is still built for it, unlike the arrays.
		assertNotNull(result.user);
		// missing strings read as "", never null, so the screen can call equals on them
		assertEquals("", result.isLike);
		assertEquals("", result.tweetContent);
	}

	@Test
	public void contestDetailWithoutActivityGivesItsStatus() throws JSONException {
		// parseGameDetail returns GameDetailResult without a cast. A body with an error status and
		// no activity still gives a bean that carries that status.
		GameDetailResult result = new GameDetailParser().parseGameDetail("{\"status\":\"404\",\"errorDesc\":\"活动不存在\"}");
		assertEquals("404", result.status);
	}

}
