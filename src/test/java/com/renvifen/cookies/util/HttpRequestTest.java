/*
 * Runs HttpRequest.execute against an in-process HttpServer on a free loopback port. The handler
 * records the method and decoded parameters of the last request, which the test thread reads after
 * execute returns. A GET's raw query and a POST's body are decoded the same way, so both cases
 * compare what arrived with what was added. Any path ending in missing.shtml is answered with 404
 * to reach the error branch.
 */
package com.renvifen.cookies.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.renvifen.cookies.parser.BaseBeanParser;

/**
 * HttpRequest.execute against a small local server: GET parameters in the query, POST parameters
 * in a form body, and an HTTP error status.
 */
public class HttpRequestTest {

	private HttpServer server;
	private String base;
	/**
	 * Written on the server's handler thread and read on the test thread, hence volatile.
	 */
	private volatile String lastMethod;
	private volatile Map<String, String> lastParams;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, and base is then built from the port actually
		// bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/coki/", this::answer);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/coki/";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		lastMethod = exchange.getRequestMethod();
		// For GET the parameters come from the raw, still-encoded query. For any other method they
		// come from the whole body, read as UTF-8.
		String form = "GET".equals(lastMethod) ? exchange.getRequestURI().getRawQuery()
				: new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
		lastParams = decode(form);
		boolean missing = exchange.getRequestURI().getPath().endsWith("missing.shtml");
		byte[] body = "{\"status\":\"200\"}".getBytes(StandardCharsets.UTF_8);
		// The same JSON body is sent even with 404, so the error test shows the status alone makes
		// execute throw.
		exchange.sendResponseHeaders(missing ? 404 : 200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	@Test
	public void getSendsQueryAndPostSendsFormBodyBothDecodedOnArrival() throws IOException {
		// tweetContent holds %, space, &, = and +, each of which must be escaped on the way and
		// decoded back to the same text. A null value must arrive as an empty string.
		String body = new HttpRequest(null, base + "coagulate/coagulateDetail.shtml", new BaseBeanParser(),
				HttpRequest.HttpMethod.get)
				.addParam("uid", "12").addParam("tweetContent", "%E4%BD%A0 a&b=c+d").addParam("tweetId", null)
				.execute();
		// execute returns the raw response text.
		assertEquals("{\"status\":\"200\"}", body);
		assertEquals("GET", lastMethod);
		assertEquals("12", lastParams.get("uid"));
		assertEquals("%E4%BD%A0 a&b=c+d", lastParams.get("tweetContent"));
		assertEquals("", lastParams.get("tweetId"));

		StringBuilder video = new StringBuilder();
		// 200000 repeats of a 5-character chunk make a 1,000,000-character value containing +, /
		// and =, checking that a large POST body arrives whole and unaltered.
		for (int i = 0; i < 200000; i++) {
			video.append("ab+/=");
		}
		new HttpRequest(null, base + "activity/activityRegistration2.shtml", new BaseBeanParser(),
				HttpRequest.HttpMethod.post)
				.addParam("nickName", "小明").addParam("video", video.toString()).execute();
		assertEquals("POST", lastMethod);
		assertEquals("小明", lastParams.get("nickName"));
		assertEquals(video.toString(), lastParams.get("video"));
	}

	@Test
	public void errorStatusThrowsIOException() {
		try {
			new HttpRequest(null, base + "missing.shtml", new BaseBeanParser(), HttpRequest.HttpMethod.post)
					.addParam("uid", "1").execute();
			// Reached only if execute returned normally on a 404.
			fail("404 must throw");
		} catch (IOException expected) {
			// The request still reached the server as a POST before the 404 status became an
			// IOException.
			assertEquals("POST", lastMethod);
		}
	}

	/**
	 * Splits "a=1&b=2" into a map that keeps arrival order. Each pair must contain '=', because
	 * indexOf gives -1 otherwise and substring throws. "tweetId=" gives the value "".
	 */
	private static Map<String, String> decode(String form) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (form == null || form.isEmpty()) {
			return params;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			// URLDecoder turns '+' into a space and %XX sequences into UTF-8 bytes, so "c%2Bd"
			// gives "c+d" while "c+d" gives "c d".
			params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
					URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		// Reads in 8 KB chunks until read returns -1 at the end of the body.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

}
