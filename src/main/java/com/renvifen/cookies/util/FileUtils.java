/*
 * Turns a path into a File whose folders exist, so the caller can write it straight away.
 */
package com.renvifen.cookies.util;

import java.io.File;

/**
 * @Descripion: 文件工具
 *
 */
public class FileUtils {

	/**
	 * Returns the File for path after creating its parent folders, so a FileOutputStream can
	 * write it at once. The file itself is not created.
	 */
	public static File createFile(String path) {
		File file = new File(path);
		File parent = file.getParentFile();
		// getParentFile is null for a bare name such as "a.jpg", and such a name needs no folders.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		return file;
	}

}
