/*
 * Holds the file folders and the device's OS version, fixed when the class loads. It also builds
 * the server addresses, which are read fresh from system properties on each call.
 */
package com.renvifen.cookies.config;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * @Descripion: 应用配置（目录、系统版本、服务器地址）
 *
 */
public class AppConfig {

	// 应用根目录，发凝聚时的图片副本存在这里
	public static String appDir = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "cookies";

	// 保存图片的目录
	public static String imageDownloadCacheDir = appDir + File.separator + "download";

	// 录制视频的目录
	public static String videoCacheDir = appDir + File.separator + "video";

	// 设备系统版本
	public static String osVersion = Build.VERSION.RELEASE;

	/**
	 * Base address of every ApiRequest, ending with "/". Read from the system property
	 * "cookies.server" on each call, so a test can point the app at its own server.
	 */
	public static String getServerUrl() {
		// Read when each ApiRequest is built, so a property set later does not change requests
		// that already exist.
		return System.getProperty("cookies.server", "http://203.0.113.10:8888/coki/");
	}

	/** The WeChat sign-in service: the system property "cookies.wechat" when set. */
	public static String getWeChatUrl() {
		return System.getProperty("cookies.wechat", "https://api.weixin.qq.com/");
	}

}
