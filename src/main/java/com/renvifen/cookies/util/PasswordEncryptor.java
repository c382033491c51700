/*
 * Turns a password into the unsalted hex MD5 string the server expects, so the same input always
 * gives the same text.
 */
package com.renvifen.cookies.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Descripion: 密码加密
 *
 */
public class PasswordEncryptor {

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes, e.g. "123456" gives
	 * "e10adc3949ba59abbe56e057f20f883e". The server stores and compares this value.
	 */
	public static String encrypt(String password) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] digest = md5.digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff maps the signed byte to 0-255 and %02x pads it, so byte -16 becomes
				// "f0" and 5 becomes "05".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// every Java platform has MD5
			throw new IllegalStateException(e);
		}
	}

}
