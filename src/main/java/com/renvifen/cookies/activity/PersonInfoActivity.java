/*
 * Edits the user's profile: the avatar, nickname, description, location, gender and birthday.
 * initData fills the views from values saved in PreferenceHelper. Each row opens a picker or
 * editor screen with startActivityForResult, and onActivityResult writes the returned value back
 * into its view by request code. The title's right text posts every field together to the server.
 * The description is URL-decoded for display and URL-encoded again on submit.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvifen.cookies.CookieApplication;
import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.UserInfoBean;
import com.renvifen.cookies.parser.UserInfoBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.HttpRequest.HttpMethod;
import com.renvifen.cookies.util.Logger;
import com.renvifen.cookies.util.MediaUtils;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 个人资料页面
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {
	RelativeLayout profileImageLayout;
	RelativeLayout nickNameLayout;
	RelativeLayout descLayout;
	RelativeLayout locationLayout;
	RelativeLayout genderLayout;
	RelativeLayout birthdayLayout;

	/**
	 * Set at each submit: either an empty string or the Base64 JPEG of profileBitmap.
	 */
	private String profileImageData;
	ImageView profileImageView;
	TextView descView;
	TextView accountView;
	TextView phoneView;
	TextView mailView;
	TextView locationView;
	TextView genderView;
	TextView birthdayView;
	EditText nickNameEdit;

	/**
	 * Stays null until an image is picked through request 1001, and in that case no image data is
	 * uploaded.
	 */
	private Bitmap profileBitmap = null;

	private ResponseCallback<UserInfoBean> updateCallback = new PersonInfoSaveCallback(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_person_info);
	}

	@Override
	protected void initViews() {

		profileImageView = (ImageView) findViewById(R.id.iv_setting_url);
		nickNameEdit = (EditText) findViewById(R.id.et_nickName);
		descView = (TextView) findViewById(R.id.tv_desc);
		accountView = (TextView) findViewById(R.id.tv_account);
		phoneView = (TextView) findViewById(R.id.tv_phoneNum);
		mailView = (TextView) findViewById(R.id.tv_mail);
		locationView = (TextView) findViewById(R.id.tv_location);
		genderView = (TextView) findViewById(R.id.tv_gender);
		birthdayView = (TextView) findViewById(R.id.tv_brithday);

		profileImageLayout = (RelativeLayout) findViewById(R.id.rl_profileImage);
		nickNameLayout = (RelativeLayout) findViewById(R.id.rl_nickName);
		descLayout = (RelativeLayout) findViewById(R.id.rl_desc);
		locationLayout = (RelativeLayout) findViewById(R.id.rl_location);
		genderLayout = (RelativeLayout) findViewById(R.id.rl_gender);
		birthdayLayout = (RelativeLayout) findViewById(R.id.rl_brithday);

	}

	@Override
	protected void initListeners() {
		profileImageLayout.setOnClickListener(this);
		nickNameLayout.setOnClickListener(this);
		descLayout.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		titleRightText.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleText.setText("个人信息");
		leftImage.setImageResource(R.drawable.btn_back_normal);
		titleRightText.setText("保存");


		// 获取数据并赋值
		CookieApplication.getInstance().loadImageToView(PreferenceHelper.getInstance().getValue(this, "key_profileImageUrl", ""),
				profileImageView);
		nickNameEdit.setText(PreferenceHelper.getInstance().getValue(this, "key_nickName", ""));
		// Moves the cursor to the end of the loaded nickname; a 5-character name puts it at index
		// 5.
		nickNameEdit.setSelection(nickNameEdit.getText().length());
		@SuppressWarnings("unused")
		int index = nickNameEdit.getSelectionStart();
		// The saved description is URL-encoded, so it is decoded here; the one-argument decode
		// uses the platform default charset, while submit encodes with UTF-8.
		String desc = URLDecoder.decode(PreferenceHelper.getInstance().getValue(this, "key_desc", ""));
		descView.setText(desc);
		accountView.setText(PreferenceHelper.getInstance().getValue(this, "key_account", ""));
		phoneView.setText(PreferenceHelper.getInstance().getValue(this, "key_phonenum", ""));
		locationView.setText(PreferenceHelper.getInstance().getValue(this, "key_location", ""));
		genderView.setText(PreferenceHelper.getInstance().getValue(this, "key_gender", ""));
		birthdayView.setText(PreferenceHelper.getInstance().getValue(this, "key_brithday", ""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_profileImage:
			Intent profileImageIntent = new Intent(PersonInfoActivity.this, ProfileImageActivity.class);
			// The request codes 1001, 1003, 1005, 1007, 1009 and 1011 must match the cases in
			// onActivityResult, or the returned value is silently ignored.
			profileImageIntent.putExtra("key", 1001);
			startActivityForResult(profileImageIntent, 1001);
			break;
		case R.id.rl_nickName:
			Intent nickNameIntent = new Intent(PersonInfoActivity.this, NickNameChangeActivity.class);
			nickNameIntent.putExtra("nickName", nickNameEdit.getText().toString());
			startActivityForResult(nickNameIntent, 1003);
			break;
		case R.id.rl_location:

			Intent locationIntent = new Intent(PersonInfoActivity.this, CityPickerActivity.class);
			startActivityForResult(locationIntent, 1007);
			break;
		case R.id.rl_gender:
			Intent genderIntent = new Intent(PersonInfoActivity.this, GenderPickerActivity.class);
			startActivityForResult(genderIntent, 1009);
			break;
		case R.id.rl_brithday:
			Intent birthdayIntent = new Intent(PersonInfoActivity.this, BrithdayPickerActivity.class);
			startActivityForResult(birthdayIntent, 1011);
			break;
		case R.id.rl_desc:
			Intent descIntent = new Intent(PersonInfoActivity.this, DescChangeActivity.class);
			descIntent.putExtra("desc", descView.getText().toString());
			startActivityForResult(descIntent, 1005);
			break;
		case R.id.tv_title_right:
			// An empty nickname stops the save with a toast, so no request is sent.
			if (nickNameEdit.getText().toString().isEmpty()) {
				showToast("昵称不能为空");
				break;
			}
			submitPersonInfo();
			break;
		default:
			break;
		}
	}

	private void submitPersonInfo() {
		UserInfoBeanParser parser = new UserInfoBeanParser();
		HttpRequest req = new ApiRequest(this, "login/modifyPersonal.shtml", parser, HttpMethod.post);
		// Without a newly picked image the field is sent empty instead of re-uploading the current
		// avatar.
		if (profileBitmap == null) {
			profileImageData = "";
		} else {
			// The uncropped bitmap is encoded, not the circular version shown on screen.
			profileImageData = MediaUtils.toBase64Jpeg(profileBitmap);
		}
		Logger.info(TAG,profileImageData);
		// UTF-8 is a charset every Java platform must support, so this exception is not expected
		// here; if it were thrown, the parameters after the failing call would be missing but the
		// request would still be sent.
		try {
			req.addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
					.addParam("token", "1").addParam("location", locationView.getText().toString())
					.addParam("gender", genderView.getText().toString())
					.addParam("desc", URLEncoder.encode(descView.getText().toString(), "utf-8"))
					.addParam("brithday", birthdayView.getText().toString()).addParam("profileImaeUrl", profileImageData)
					.addParam("tel", PreferenceHelper.getInstance().getValue(this, "key_phonenum", "")).addParam("photoName", System.currentTimeMillis() + ".jpg")
					.addParam("nickName", (URLEncoder.encode(nickNameEdit.getText().toString(), "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		sendRequest(req, true, updateCallback, "加载中....");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so the views keep their previous values.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1001:
				// The image is read from the static ProfileImageActivity.imagePath and not from
				// the result intent; if decoding fails, the old avatar stays as it is.
				Bitmap bitmap = BitmapFactory.decodeFile(ProfileImageActivity.imagePath);
				if (bitmap != null) {
					profileBitmap = bitmap;
					// The circular crop is only used for display, and profileBitmap keeps the full
					// image for upload.
					Bitmap resultBitmap = MediaUtils.cropToCircle(bitmap);
					profileImageView.setImageBitmap(resultBitmap);
				}
				break;
			case 1003:
				// Each of these cases reads a single string extra from data, named after the field
				// it fills.
				nickNameEdit.setText(data.getStringExtra("nickName"));
				break;
			case 1005:
				descView.setText(data.getStringExtra("desc"));
				break;
			case 1007:
				locationView.setText(data.getStringExtra("location"));
				break;
			case 1009:
				genderView.setText(data.getStringExtra("gender"));
				break;
			case 1011:
				birthdayView.setText(data.getStringExtra("brithday"));
				break;
			default:
				break;
			}
		}
	}
}
