/*
 * Picks a picture by camera or gallery and turns it into a file path. onClick starts the camera
 * with a new output file or the gallery picker, and onActivityResult resolves either one to a
 * path. The camera's path is photoFile; a gallery pick is copied by copyToFile. For key 1001,
 * scaleDown then replaces the path with a smaller copy. Key 1101 returns the path in the result
 * intent. Every other key stores it in imagePath, and only 1001 is scaled.
 */
package com.renvifen.cookies.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.renvifen.cookies.R;
import com.renvifen.cookies.util.Logger;

/**
 * 选择图片：拍照或从相册选择。
 * "key" 1001 (头像)：图片缩小后写入文件，路径放在 imagePath，返回 RESULT_OK；
 * "key" 1101 (发布图片)：以 "picturePath" 返回图片文件的路径。
 */
public class ProfileImageActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The request codes tell onActivityResult which source the result came from.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_GALLERY = 2;
	/** 头像边长下限 (像素) */
	private static final int PROFILE_SIZE = 320;

	/** The avatar file written for key 1001; PersonInfoActivity reads it. */
	static String imagePath;

	Button takePhotoButton;
	Button pickPhotoButton;
	Button cancelButton;
	int key;
	private File photoFile;

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_profile_image);
	}

	@Override
	protected void initViews() {
		takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
	}

	@Override
	protected void initListeners() {
		takePhotoButton.setOnClickListener(this);
		pickPhotoButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// A missing "key" extra means 1001, the avatar flow.
		key = getIntent().getIntExtra("key", 1001);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			// The camera writes into this file, so onActivityResult takes the path from photoFile
			// rather than from the returned intent.
			photoFile = newImageFile();
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(camera, REQUEST_CAMERA);
			break;
		case R.id.btn_pick_photo:
			Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(gallery, REQUEST_GALLERY);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing taken or picked: stay, so the user can choose again or cancel.
		if (resultCode != RESULT_OK) {
			return;
		}
		String path = null;
		if (requestCode == REQUEST_CAMERA) {
			path = photoFile.getAbsolutePath();
		} else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
			path = copyToFile(data.getData());
		}
		// Scaling only runs once a path exists, and its own failure also sets path to null.
		if (key == 1001 && path != null) {
			path = scaleDown(path);
		}
		if (path == null) {
			showToast("获取图片失败");
			return;
		}
		if (key == 1101) {
			Intent result = new Intent();
			result.putExtra("picturePath", path);
			setResult(RESULT_OK, result);
		} else {
			imagePath = path;
			setResult(RESULT_OK);
		}
		finish();
	}

	private File newImageFile() {
		return new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
	}

	/** Copies the picked picture into a file of its own; null when it cannot be read. */
	private String copyToFile(Uri uri) {
		File file = newImageFile();
		// try-with-resources closes both streams, also when the copy fails.
		try (InputStream in = getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			Logger.debug(TAG, "读取图片失败--->" + uri + " " + e);
			return null;
		}
		return file.getAbsolutePath();
	}

	/**
	 * Writes the picture halved until its longer side is under twice PROFILE_SIZE; null when it
	 * cannot be decoded.
	 */
	private String scaleDown(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds the decode returns no bitmap but fills outWidth and outHeight.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// For a 1200x1600 picture: 1600/2=800 gives sample 2, 1600/4=400 gives 4, 1600/8=200 is
		// under 320 and stops, so it decodes at 300x400. If the bounds cannot be read, the sizes
		// are negative and sample stays 1.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= PROFILE_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// A fixed name, so each new avatar overwrites the last one.
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "profile.jpg");
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Logger.debug(TAG, "保存头像失败--->" + file + " " + e);
			return null;
		}
		return file.getAbsolutePath();
	}
}
