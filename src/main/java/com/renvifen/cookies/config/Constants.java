package com.renvifen.cookies.config;

/**
 * @Descripion: 常量
 *
 */
public class Constants {

	// 系统对应名称
	public static final String OS_TYPE = "android";

}
