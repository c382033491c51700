/*
 * Plays the recorded video at RecordActivity.VIDEO_PATH on a SurfaceView, with play, pause/resume
 * and stop buttons that the layout routes to click. onCreate and the play button both go through
 * startPlayback, which reuses the one MediaPlayer: it resets it, loads the file, binds the surface
 * holder, prepares synchronously and then starts. onPause remembers the position in savedPosition
 * and stops. When the surface is created again, SurfaceCallback restarts playback and seeks back
 * to that position. onDestroy releases the player, after which it cannot be used.
 */
package com.renvifen.cookies.activity;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.renvifen.cookies.R;

import java.io.IOException;

public class SurfaceViewPlayVideoActivity extends Activity {
	private MediaPlayer mediaPlayer;
	private SurfaceView surfaceView;
	/**
	 * Milliseconds from getCurrentPosition; 0 means there is nothing to restore.
	 */
	private int savedPosition;//断点

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_surfaceview);
		
		// 初始化媒体播放器
		mediaPlayer = new MediaPlayer();

		// 初始化surface
		surfaceView = (SurfaceView)findViewById(R.id.main_surfaceView);
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().setKeepScreenOn(true);
		surfaceView.getHolder().addCallback(new SurfaceCallback());
		try{
			startPlayback();	
		}catch (IOException e) {
			e.printStackTrace();
			// 视频不可用：播放器未就绪，不再定位和暂停
			return;
		}
		// Rewinds and pauses right after the synchronous start, so the screen opens stopped at the
		// beginning instead of playing.
		mediaPlayer.seekTo(0);
		mediaPlayer.pause();
	}
	
	public void click(View v){
		try {
			switch (v.getId()) {
				case R.id.main_btn_play:	// 播放
					startPlayback();
					break;
				case R.id.main_btn_pause:
					if(mediaPlayer.isPlaying()){
						mediaPlayer.pause();// 暂停
					}else{
						mediaPlayer.start();// 继续播放
					}
					break;
				case R.id.main_btn_stop:
					if(mediaPlayer.isPlaying()){
						mediaPlayer.stop();
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void startPlayback() throws IOException {
		// reset returns the player to the idle state, which setDataSource needs on every replay,
		// including after stop.
		mediaPlayer.reset();
		// 设置播放流类型
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setDataSource(RecordActivity.VIDEO_PATH);
		mediaPlayer.setDisplay(surfaceView.getHolder());// 设置显示的surface
		mediaPlayer.prepare();
		mediaPlayer.start();
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		if(mediaPlayer.isPlaying()){
			// 断点
			savedPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.stop();
		}
	};
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
		}		
		mediaPlayer.release();
	}
	
	private class SurfaceCallback implements SurfaceHolder.Callback{
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// e.g. left at 12000 ms: playback is rebuilt and seeks to 12000, and the value is
			// cleared so a later surface creation starts nothing.
			if(savedPosition > 0){// 恢复断点
				try {
					startPlayback();
					mediaPlayer.seekTo(savedPosition);
					savedPosition = 0;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {}
	}
}
