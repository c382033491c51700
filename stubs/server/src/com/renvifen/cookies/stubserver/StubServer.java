// Stand-in for the app's backend, which can't be had here: a small working replacement for tests
// and local runs (see README, "Stand-ins").
package com.renvifen.cookies.stubserver;

import com.renvifen.cookies.stubserver.Store.Magazine;
import com.renvifen.cookies.stubserver.Store.WeChatUser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stand-in for the app's backend on 127.0.0.1: the *.shtml paths under /coki/ (and the same
 * at /), the static page ReportNotes.html, magazine article pages, the media it keeps, WeChat's
 * sns/oauth2/access_token and sns/userinfo at /sns/, and its SMS inbox at /coki/stub/sms.
 */
public final class StubServer {

	private final HttpServer server;
	private final ExecutorService executor;
	private final Store store;
	private final Api api;

	private StubServer(HttpServer server, ExecutorService executor, Store store) {
		this.server = server;
		this.executor = executor;
		this.store = store;
		this.api = new Api(store);
	}

	/** Starts a server with freshly seeded data on {@code port} (0 picks a free one). */
	public static StubServer start(int port) {
		Store store = Store.load("/stubserver-seed.json");
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
				Thread thread = new Thread(runnable, "stub-server");
				thread.setDaemon(true);
				return thread;
			});
			StubServer stub = new StubServer(http, executor, store);
			http.createContext("/", stub::serve);
			http.setExecutor(executor);
			http.start();
			return stub;
		} catch (IOException e) {
			throw new IllegalStateException("cannot listen on port " + port, e);
		}
	}

	/** The app's server base, e.g. http://127.0.0.1:8888/coki/ */
	public String getBaseUrl() {
		return root() + "coki/";
	}

	/** The base for WeChat's calls: {@code getWeChatUrl() + "sns/userinfo?..."}. */
	public String getWeChatUrl() {
		return root();
	}

	/** The last verification code sent to {@code phoneNum} (register or reset), or null. */
	public String getSmsCode(String phoneNum) {
		synchronized (store) {
			List<String> texts = store.inbox.get(phoneNum);
			if (texts == null || texts.isEmpty()) {
				return null;
			}
			String last = texts.get(texts.size() - 1);
			return last.substring(last.length() - 6);
		}
	}

	/** The push token last uploaded for {@code uid} ("" if none), or null for an unknown user. */
	public String getDeviceToken(String uid) {
		synchronized (store) {
			Store.User user = store.users.get(uid);
			return user == null ? null : user.deviceToken;
		}
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** Runs a server on the port given as the first argument (default 8888) until killed. */
	public static void main(String[] args) throws InterruptedException {
		StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8888);
		System.out.println("[stub server] " + stub.getBaseUrl() + " (WeChat: " + stub.getWeChatUrl() + "sns/)");
		Thread.currentThread().join();
	}

	private String root() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
			Map<String, String> params = params(exchange);
			String host = exchange.getRequestHeaders().getFirst("Host");
			String root = host == null || host.isEmpty() ? root() : "http://" + host + "/";
			if (path.startsWith("sns/")) {
				weChat(exchange, path, params, root);
				return;
			}
			if (path.startsWith("coki/")) {
				path = path.substring("coki/".length());
			}
			String base = root + "coki/";
			if (path.equals("ReportNotes.html")) {
				String notes;
				synchronized (store) {
					notes = store.reportNotes;
				}
				send(exchange, 200, "text/html;charset=UTF-8", page("举报须知", notes));
			} else if (path.startsWith("media/")) {
				byte[] bytes;
				synchronized (store) {
					bytes = store.media.get(path.substring("media/".length()));
				}
				if (bytes == null) {
					send(exchange, 404, "text/plain;charset=UTF-8", "no such media".getBytes(StandardCharsets.UTF_8));
				} else {
					send(exchange, 200, mediaType(path), bytes);
				}
			} else if (path.matches("magazine/article/\\w+\\.html")) {
				article(exchange, path.substring("magazine/article/".length(), path.length() - ".html".length()), base);
			} else if (path.equals("stub/sms")) {
				inbox(exchange, params);
			} else {
				JSONObject answer = api.handle(path, params, base);
				if (answer == null) {
					send(exchange, 404, "text/plain;charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
				} else {
					json(exchange, answer);
				}
			}
		} catch (RuntimeException | JSONException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	/** Query parameters, then those of an application/x-www-form-urlencoded body (which win). */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		form(exchange.getRequestURI().getRawQuery(), params);
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (body.length > 0 && (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded"))) {
			form(new String(body, StandardCharsets.UTF_8), params);
		}
		return params;
	}

	private static void form(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(decode(name), decode(value));
		}
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (IllegalArgumentException | IOException e) {
			return text;
		}
	}

	/** WeChat's two OAuth calls, answered in WeChat's own format. */
	private void weChat(HttpExchange exchange, String path, Map<String, String> p, String root) throws IOException, JSONException {
		JSONObject answer;
		synchronized (store) {
			if (path.equals("sns/oauth2/access_token")) {
				String code = p.getOrDefault("code", "");
				// Unlike WeChat's access_token call, which requires appid and secret and verifies
				// both, this stub reads neither of them. It also signs in a seeded user for a code
				// it does not know, where WeChat answers an unknown code with errcode 40029.
				if (code.isEmpty() || !"authorization_code".equals(p.get("grant_type")) || store.weChatUsers.isEmpty()) {
					answer = new JSONObject().put("errcode", 40029).put("errmsg", "invalid code");
				} else {
					// A code names one of the seeded WeChat users; any other code signs in the first.
					WeChatUser user = store.weChatUsers.get(0);
					for (WeChatUser w : store.weChatUsers) {
						if (w.code.equals(code)) {
							user = w;
						}
					}
					String token = UUID.randomUUID().toString().replace("-", "");
					// Tokens are kept for the server's whole life and never expire, although
					// expires_in reports 7200 seconds the way WeChat's do.
					store.weChatTokens.put(token, user);
					// The refresh_token is a random string that is never stored, and no
					// sns/oauth2/refresh_token path is served. With WeChat, that token can be
					// exchanged for a new access token.
					answer = new JSONObject().put("access_token", token).put("expires_in", 7200)
							.put("refresh_token", UUID.randomUUID().toString().replace("-", ""))
							.put("openid", user.openid).put("scope", "snsapi_userinfo").put("unionid", user.unionid);
				}
			} else if (path.equals("sns/userinfo")) {
				WeChatUser user = store.weChatTokens.get(p.getOrDefault("access_token", ""));
				if (user == null) {
					answer = new JSONObject().put("errcode", 40001).put("errmsg", "invalid credential");
				} else if (!user.openid.equals(p.get("openid"))) {
					answer = new JSONObject().put("errcode", 40003).put("errmsg", "invalid openid");
				} else {
					// headimgurl points at this server's own media rather than at WeChat's image
					// host.
					answer = new JSONObject().put("openid", user.openid).put("nickname", user.nickname)
							.put("sex", user.sex).put("province", user.province).put("city", user.city)
							.put("country", user.country).put("headimgurl", Store.url(root + "coki/", user.avatar))
							.put("privilege", new JSONArray()).put("unionid", user.unionid);
				}
			} else {
				send(exchange, 404, "text/plain;charset=UTF-8", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
		}
		json(exchange, answer);
	}

	private void article(HttpExchange exchange, String id, String base) throws IOException {
		StringBuilder body = new StringBuilder();
		String title;
		synchronized (store) {
			Magazine m = store.magazines.get(id);
			if (m == null) {
				send(exchange, 404, "text/plain;charset=UTF-8", "no such article".getBytes(StandardCharsets.UTF_8));
				return;
			}
			title = m.title;
			body.append("<h2>").append(escape(m.title)).append("</h2><p>").append(escape(m.createDate))
					.append("</p><img src=\"").append(Store.url(base, m.cover)).append("\" width=\"100%\">");
			for (String paragraph : m.body) {
				body.append("<p>").append(escape(paragraph)).append("</p>");
			}
		}
		send(exchange, 200, "text/html;charset=UTF-8", page(title, body.toString()));
	}

	/** The stand-in's SMS: what was sent to one phone, newest first, and its last code. */
	private void inbox(HttpExchange exchange, Map<String, String> p) throws IOException, JSONException {
		String phone = p.getOrDefault("phoneNum", "");
		List<String> texts;
		synchronized (store) {
			texts = new ArrayList<String>(store.inbox.getOrDefault(phone, Collections.<String>emptyList()));
		}
		Collections.reverse(texts);
		String code = getSmsCode(phone);
		json(exchange, new JSONObject().put("phoneNum", phone).put("code", code == null ? "" : code)
				.put("messages", new JSONArray(texts)));
	}

	private static byte[] page(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
				+ "content=\"width=device-width\"><title>" + escape(title) + "</title></head><body>"
				+ body + "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String mediaType(String name) {
		String lower = name.toLowerCase();
		if (lower.endsWith(".png")) {
			return "image/png";
		}
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		if (lower.endsWith(".mp4")) {
			return "video/mp4";
		}
		return "application/octet-stream";
	}

	private static void json(HttpExchange exchange, JSONObject answer) throws IOException {
		send(exchange, 200, "application/json;charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
