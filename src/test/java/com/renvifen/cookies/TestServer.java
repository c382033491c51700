/*
 * Starts the StubServer once, and on every call points the app's server properties at it, so a
 * test that redirected them gets them back.
 */
package com.renvifen.cookies;

import com.renvifen.cookies.stubserver.StubServer;

/**
 * The stand-in backend for tests: one server on a free port per JVM (per class loader), with the
 * system properties "cookies.server" and "cookies.wechat" pointing at it. Call it in @Before.
 */
public final class TestServer {

	private static StubServer server;

	private TestServer() {
	}

	public static synchronized StubServer start() {
		if (server == null) {
			server = StubServer.start(0);
		}
		System.setProperty("cookies.server", server.getBaseUrl());
		System.setProperty("cookies.wechat", server.getWeChatUrl());
		return server;
	}
}
