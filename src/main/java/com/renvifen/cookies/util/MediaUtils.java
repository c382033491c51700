/*
 * Prepares images and files to be sent as text or shown as avatars. It offers JPEG plus Base64 for
 * bitmaps, Base64 for file bytes, and a circular crop. All helpers are static and keep no state.
 */
package com.renvifen.cookies.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @Descripion: 图片、视频编码工具
 *
 */
public class MediaUtils {

	private static final String TAG = "MediaUtils";

	/**
	 * JPEG-compresses the bitmap and returns it as Base64 text without line breaks.
	 */
	public static String toBase64Jpeg(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// 100 is the highest JPEG quality and gives the largest output.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * Returns a new square bitmap, as wide as the shorter side, holding the centred circle of the
	 * input; the corners are transparent.
	 */
	public static Bitmap cropToCircle(Bitmap bitmap) {
		// Example: a 200x300 bitmap gives size 200.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Shifts the source so its centre lands on the output's centre. For 200x300 the shift is
		// (0, -50), which drops 50 rows at the top and 50 at the bottom.
		matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		// Only pixels inside the circle are painted; the rest of the ARGB_8888 output stays
		// transparent.
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}

	/**
	 * Returns the file's bytes as Base64 text without line breaks, or "" when the file cannot be
	 * read.
	 */
	public static String fileToBase64(String path) {
		File file = new File(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// try-with-resources closes the stream on both the normal and the failing path.
		try (InputStream in = new FileInputStream(file)) {
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Logger.debug(TAG, "读取文件失败--->" + path + " " + e);
			return "";
		}
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

}
