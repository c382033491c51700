/*
 * Builds an HttpRequest whose address is AppConfig's server base plus path. The base is read at
 * construction.
 */
package com.renvifen.cookies.util;

import android.content.Context;

import com.renvifen.cookies.config.AppConfig;
import com.renvifen.cookies.parser.ResponseParser;

/**
 * @Descripion: 应用服务器接口请求，path相对于AppConfig.getServerUrl()，如"login/login.shtml"
 *
 */
public class ApiRequest extends HttpRequest {

	public ApiRequest(Context context, String path, ResponseParser parser, HttpMethod method) {
		super(context, AppConfig.getServerUrl() + path, parser, method);
	}

}
