/*
 * Previews the recorded video at RecordActivity.VIDEO_PATH and uploads it. initData registers this
 * activity as the surface callback and shows a frame from the start of the file on coverImage.
 * preparePlayback hides the cover, builds a fresh MediaPlayer bound to the current surfaceHolder
 * and prepares it asynchronously; onPrepared then sizes the surface and starts playback.
 * startRecordButton stays disabled from preparePlayback until playback completes or setup fails,
 * and the player is released on completion and when the surface is destroyed. uploadVideo sends
 * the whole file as Base64 with registration fields from the launching intent, and the reply goes
 * to uploadCallback.
 */
package com.renvifen.cookies.activity;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.bean.BaseBean;
import com.renvifen.cookies.parser.BaseBeanParser;
import com.renvifen.cookies.util.ApiRequest;
import com.renvifen.cookies.util.HttpRequest;
import com.renvifen.cookies.util.MediaUtils;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.IOException;

public class VideoUploadActivity extends BaseActivity implements 
			MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, 
			MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {
	private SurfaceView surfaceView;
	private ImageView coverImage;
	private MediaPlayer mediaPlayer; // 媒体播放器
	/**
	 * Held from surfaceCreated or surfaceChanged until surfaceDestroyed; preparePlayback binds the
	 * player to whatever it holds at that moment.
	 */
	private SurfaceHolder surfaceHolder; // SurfaceView控制器
	private LinearLayout titleLayout;//标题左边
	private TextView playText;
	private int videoWidth;
	private int videoHeight;
	private Button startRecordButton;
	private Button uploadButton;
	
	private ResponseCallback<BaseBean> uploadCallback = new VideoUploadCallback(this);

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_video_upload);
	}

	@Override
	protected void initViews() {
		startRecordButton = (Button)findViewById(R.id.btn_start_record);
		uploadButton = (Button)findViewById(R.id.btn_stop_record);
		surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
		coverImage = (ImageView)findViewById(R.id.iv_video_surface);
		titleLayout = (LinearLayout)findViewById(R.id.ll_title_left);
		playText = (TextView)findViewById(R.id.tv_title_exit);
	}

	@Override
	protected void initListeners() {
		startRecordButton.setOnClickListener(new VideoUploadRecordClickListener(this));
		uploadButton.setOnClickListener(new VideoUploadActionClickListener(this));
		titleLayout.setOnClickListener(new VideoUploadBackClickListener(this));
		playText.setOnClickListener(new VideoUploadPlayClickListener(this));
	}

	@Override
	protected void initData() {
		SurfaceHolder holder = surfaceView.getHolder();
		holder.addCallback(this);
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	
		String path = RecordActivity.VIDEO_PATH;
		// 获取视频的第一帧图像，显示在封面上。由于是本地视频，因此采用此种方法。
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(path);
		// The time is in microseconds, so 2 asks for the frame nearest the very start of the
		// video.
		Bitmap bitmap = retriever.getFrameAtTime(2);  
		try {
			retriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
		coverImage.setImageBitmap(bitmap);
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// After release a new player is needed, so the next playback must go through
		// preparePlayback again.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		startRecordButton.setEnabled(true);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {}

	@Override
	public void onPrepared(MediaPlayer player) {
		videoWidth = mediaPlayer.getVideoWidth();
		videoHeight = mediaPlayer.getVideoHeight();
		// A width or height of 0, as with no video track, leaves the player prepared but never
		// started.
		if (videoWidth != 0 && videoHeight != 0) {
			surfaceHolder.setFixedSize(videoWidth, videoHeight);
			mediaPlayer.start();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		this.surfaceHolder = holder;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		this.surfaceHolder = holder;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceView = null;
		surfaceHolder = null;
		if (surfaceHolder != null) {
			surfaceHolder = null;
		}
		// The player cannot draw once its surface is gone, so it is released here and rebuilt by
		// the next preparePlayback.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	final void preparePlayback() {
		// Re-enabled by onCompletion, or by the catch below if setup throws.
		startRecordButton.setEnabled(false);
		try {
			coverImage.setVisibility(View.GONE);
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setDataSource(RecordActivity.VIDEO_PATH);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.prepareAsync(); // prepare之后自动播放
		} catch (Exception e) {
			e.printStackTrace();
			startRecordButton.setEnabled(true);
		}
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
	}

	final void uploadVideo() {
		BaseBeanParser parser = new BaseBeanParser();
    	HttpRequest request = new ApiRequest(this, 
    			"activity/activityRegistration2.shtml", parser, HttpRequest.HttpMethod.post);
    	request.addParam("token", "1")
    	.addParam("uid", PreferenceHelper.getInstance().getValue(this, "key_userid", ""))
    	.addParam("activityId", getIntent().getStringExtra("activityId"))
    	.addParam("competitionLevel", getIntent().getStringExtra("competitionLevel"))
    	.addParam("signUpNumber", getIntent().getStringExtra("signUpNumber"))
    	.addParam("video", MediaUtils.fileToBase64(RecordActivity.VIDEO_PATH))
    	.addParam("videoName", System.currentTimeMillis() + ".mp4");
    	
    	sendRequest(request, true, uploadCallback, "加载中....");
	}
}
