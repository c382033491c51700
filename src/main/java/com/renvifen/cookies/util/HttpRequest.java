/*
 * Describes one HTTP call as a URL, a GET or POST method, a ResponseParser and an ordered list of
 * name/value pairs, and performs it with HttpURLConnection. Callers chain addParam and then call
 * execute. execute encodes the pairs once through encodeParams, puts them in the URL or the body
 * depending on the method, and hands the response stream to readBody. The parser is only kept for
 * getParser, and execute returns raw text.
 */
package com.renvifen.cookies.util;

import android.content.Context;

import com.renvifen.cookies.parser.ResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * @Descripion: 一个HTTP请求：地址、参数、方法及解析器
 *
 */
public class HttpRequest {

	public enum HttpMethod {
		get, post
	}

	/**
	 * In milliseconds: 15 s to connect, then 60 s for each wait on response data.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 60000;

	private final String url;
	private final ResponseParser parser;
	private final HttpMethod method;
	/**
	 * Each entry is {name, value}. A list rather than a map keeps call order and allows repeated
	 * names.
	 */
	private final List<String[]> params = new ArrayList<String[]>();

	public HttpRequest(Context context, String url, ResponseParser parser, HttpMethod method) {
		this.url = url;
		this.parser = parser;
		this.method = method;
	}

	/**
	 * Adds a parameter in call order; a null value is sent as "".
	 */
	public HttpRequest addParam(String name, String value) {
		params.add(new String[] { name, value == null ? "" : value });
		return this;
	}

	public String getUrl() {
		return url;
	}

	public HttpMethod getMethod() {
		return method;
	}

	public ResponseParser getParser() {
		return parser;
	}

	/**
	 * Sends the request and blocks until the whole body is read; call it off the UI thread. GET
	 * puts the parameters in the query string, POST sends them as a form body, both UTF-8
	 * url-encoded. Returns the body as UTF-8 text and throws IOException for a status of 400 or
	 * more.
	 */
	public String execute() throws IOException {
		String query = encodeParams();
		String target = url;
		if (method == HttpMethod.get && query.length() > 0) {
			// Joins with & when the URL already has a query, e.g. "a?x=1" plus "y=2" gives
			// "a?x=1&y=2".
			target = url + (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
		try {
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			connection.setUseCaches(false);
			if (method == HttpMethod.post) {
				byte[] body = query.getBytes(StandardCharsets.UTF_8);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded; charset=UTF-8");
				// Sends Content-Length up front instead of buffering or chunking the body. It must
				// be set before getOutputStream.
				connection.setFixedLengthStreamingMode(body.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(body);
				} finally {
					out.close();
				}
			} else {
				connection.setRequestMethod("GET");
			}
			// For GET this is the call that sends the request; it then waits for the status line.
			int code = connection.getResponseCode();
			// getInputStream would fail for 4xx and 5xx anyway; throwing here puts the code and
			// the URL in the message.
			if (code >= 400) {
				throw new IOException("HTTP " + code + " " + target);
			}
			return readBody(connection.getInputStream());
		} finally {
			// Runs on success and on throw, after the body has been read.
			connection.disconnect();
		}
	}

	/**
	 * Joins name=value pairs with &, e.g. ("q","a b") and ("n","1") give "q=a+b&n=1", since
	 * URLEncoder turns spaces into +. With no params it returns "", which execute treats as no
	 * query.
	 */
	private String encodeParams() throws IOException {
		StringBuilder builder = new StringBuilder();
		for (String[] param : params) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			builder.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
					.append(URLEncoder.encode(param[1], "UTF-8"));
		}
		return builder.toString();
	}

	/**
	 * Copies the stream in 8 KB chunks and decodes only once at the end, so a multi-byte UTF-8
	 * character split across chunks stays whole. The stream is closed even when a read fails.
	 */
	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try {
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

}
