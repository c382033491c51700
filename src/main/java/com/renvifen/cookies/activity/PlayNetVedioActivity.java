/*
 * Plays a video from the intent's "uri" extra in a VideoView with a standard MediaController,
 * starting as soon as initData runs. It also shows the URL-encoded "nickName" extra, decoded as
 * UTF-8. The start and stop buttons are wired to their own listeners.
 */
package com.renvifen.cookies.activity;

import android.net.Uri;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.renvifen.cookies.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 视频播放类
 *
 */
public class PlayNetVedioActivity extends BaseActivity {
	VideoView videoView;
	Uri videoUri;
	Button startButton,stopButton;
	TextView nickNameView;
	@Override
	protected void initLayout() {
		setContentView(R.layout.layout_play_net_vedio);
	}

	@Override
	protected void initViews() {
		videoView = (VideoView) findViewById(R.id.video_view);
		startButton = (Button) findViewById(R.id.btn_start_play);
		stopButton = (Button) findViewById(R.id.btn_stop_play);
		nickNameView = (TextView) findViewById(R.id.tv_nickName_video);
	}

	@Override
	protected void initListeners() {
		startButton.setOnClickListener(new PlayNetVedioStartListener(this));
		stopButton.setOnClickListener(new PlayNetVedioPauseListener(this));
		
	}

	@Override
	protected void initData() {
		try {
			// UTF-8 is a required Java charset, so the catch only logs. A percent-encoded name
			// such as "a%20b" displays as "a b".
			nickNameView.setText(URLDecoder.decode(getIntent().getStringExtra("nickName"),"utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		 videoUri = Uri.parse(getIntent().getStringExtra("uri"));
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(videoUri);
		videoView.requestFocus();
		videoView.start();
	}
}
