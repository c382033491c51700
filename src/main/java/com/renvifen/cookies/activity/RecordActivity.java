/*
 * Records video from camera 0 into one fixed MP4 file, with a live preview in a SurfaceView and a
 * time limit given in seconds by the intent. The preview opens once the surface exists.
 * startRecording reopens the camera, hands it to a MediaRecorder and starts a CountDownHelper
 * built with the title view. stopRecording releases both, and if any video was written it opens
 * VideoUploadActivity, passing through the activityId, competitionLevel and signUpNumber extras.
 * Touch handling on the record button is delegated to RecordTouchListener, and surfaceDestroyed
 * tears everything down when the surface goes away.
 */
package com.renvifen.cookies.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvifen.cookies.R;
import com.renvifen.cookies.config.AppConfig;
import com.renvifen.cookies.util.CountDownHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RecordActivity extends BaseActivity implements
        OnBufferingUpdateListener, OnCompletionListener, OnPreparedListener,
        SurfaceHolder.Callback {
    private ImageView recordButton;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    private Camera camera;
    /**
     * True only from a successful MediaRecorder.start until the next stop; it guards both stop
     * paths.
     */
    private boolean recording;
    private int videoWidth;
    private int videoHeight;

    private TextView titleView;
    private CountDownHelper countDownHelper;
    Camera.Size previewSize = null;
    private boolean previewing;
    /**
     * Kept as the raw intent text. initViews parses it, so a missing or non-numeric value makes
     * Integer.parseInt throw there.
     */
    public String seconds;
    /**
     * Every recording overwrites this one file.
     */
    public static final String VIDEO_PATH = AppConfig.videoCacheDir
            + "/myVedio.mp4";

    @Override
    protected void initLayout() {
        setContentView(R.layout.layout_record);
    }

    @Override
    protected void initViews() {
        seconds = getIntent().getStringExtra("seconds");
        surfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        recordButton = (ImageView) findViewById(R.id.iv_start_record);
        titleView = (TextView) findViewById(R.id.tv_title_record);
        // The first argument is seconds times 1000 and the interval is 1000 ms, so "15" gives a
        // 15000 ms limit.
        countDownHelper = new CountDownHelper(Integer.parseInt(seconds) * 1000,
                1000, titleView, 1, this);
    }

    @Override
    protected void initListeners() {
        recordButton.setOnTouchListener(new RecordTouchListener(this));
    }

    @Override
    protected void initData() {
        File file = new File(AppConfig.videoCacheDir);
        if (!file.exists()) {
            // The recorder writes VIDEO_PATH inside this directory, so the directory must exist
            // before recording.
            file.mkdirs();
        }
        titleView.setText("视频限制为：" + seconds + "秒");
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(this);
        // Push-buffer surfaces were required for camera preview on old Android versions; newer
        // versions ignore this setting.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        try {
            openCamera();
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCamera() {
        camera = Camera.open(0);
        // Rotates only the on-screen preview by 90 degrees. setRotation below affects still
        // pictures, and the recording gets its own hint in startRecording.
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewFrameRate(15);
        parameters.setRotation(90);
        // Relies on the camera reporting at least one preview size, since chooseOptimalSize
        // returns null otherwise and the next line reads its width.
        previewSize = chooseOptimalSize(parameters);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        camera.setParameters(parameters);
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.release();
            // Clearing the field makes repeated calls harmless.
            camera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A recording in progress ends with its preview surface: the recorder stops before its
        // camera is released, and the countdown stops with it.
        if (recording) {
            recording = false;
            countDownHelper.cancel();
            titleView.setText("视频限制为：" + seconds + "秒");
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (camera != null) {
            camera.release();
        }
        surfaceView = null;
        surfaceHolder = null;
        if (surfaceHolder != null) {
            surfaceHolder = null;
        }
        // The recorder and player are released whether or not a recording was in progress.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Returns the supported preview size with the largest height.
     * 
     * @param parameters
     *            The current {@link Camera} parameters being used
     * @return The chosen preview size, or null if none is supported
     */
    private Camera.Size chooseOptimalSize(final Camera.Parameters parameters) {
        Camera.Size result = null;

        List<Camera.Size> supportedSizes = parameters
                .getSupportedPreviewSizes();
        if (supportedSizes != null && supportedSizes.size() >= 1) {
            result = supportedSizes.get(0);
            for (int i = 1; i < supportedSizes.size(); i++) {
                // Replaces the candidate only on a strictly greater height, so ties keep the
                // earlier entry: heights 480, 1080, 720, 1080 pick the first 1080.
                if (result.height - supportedSizes.get(i).height < 0) {
                    result = supportedSizes.get(i);
                }
            }
        }

        return result;
    }

    final void startRecording() {
        if (mediaRecorder == null)
            mediaRecorder = new MediaRecorder();// 创建mediarecorder对象
        else {
            // reset returns a reused recorder to its idle state so it can be configured again.
            mediaRecorder.reset();
        }
        if (camera != null) {
            // The preview camera is released and reopened so the recorder gets a freshly
            // configured instance.
            camera.release();
            camera = null;
        }
        openCamera();
        mediaRecorder.setOrientationHint(90);

        // The camera must be unlocked before MediaRecorder.setCamera can use it.
        camera.unlock();
        mediaRecorder.setCamera(camera);
        // 设置录制视频源为Camera(相机)
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        // Both sources must be set before setOutputFormat and both encoders after it, or
        // MediaRecorder throws IllegalStateException.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 设置录制完成后视频的封装格式THREE_GPP为3gp.MPEG_4为mp4
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // 设置录制的视频编码h263 h264
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 设置视频录制的分辨率。必须放在设置编码和格式的后面，否则报错
        mediaRecorder.setVideoSize(800, 600);
        // The output is fixed at 800x600 and 30 fps, independent of the preview size chosen in
        // openCamera.
        mediaRecorder.setVideoFrameRate(30);

        // Needs the holder saved by surfaceCreated; surfaceDestroyed sets it to null.
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
        // 设置视频文件输出的路径
        mediaRecorder.setOutputFile(VIDEO_PATH);
        mediaRecorder.setOnErrorListener(new RecordErrorListener(this));
        try {
            // 准备、开始
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Set only after start succeeds, so a failed prepare or start leaves the flag false
            // and the countdown not started.
            recording = true;
            countDownHelper.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void stopRecording() {
        if (recording) {
            boolean recorded = true;
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.stop();// 停止
                } catch (RuntimeException e) {
                    // Stopped before any frame was written: the file holds no video to upload.
                    e.printStackTrace();
                    recorded = false;
                }
                mediaRecorder.release();// 释放资源
                // The countdown may already have ended. The title is reset to the limit text only
                // when the countdown is cancelled here.
                if (countDownHelper.isRunning()) {
                    countDownHelper.cancel();
                    titleView.setText("视频限制为：" + seconds + "秒");
                }
                recording = false;
                // Relocks the camera that startRecording unlocked for the recorder, before the
                // camera is released.
                camera.lock();
                mediaRecorder = null;
            }
            if (camera != null) {
                camera.release();
            }
            if (!recorded) {
                return;
            }
            // Reached only when stop succeeded. The three extras are copied unchanged from this
            // activity's intent.
            Intent intent = new Intent(this, VideoUploadActivity.class);
            intent.putExtra("activityId",
                    getIntent().getStringExtra("activityId"));
            intent.putExtra("competitionLevel",
                    getIntent().getStringExtra("competitionLevel"));
            intent.putExtra("signUpNumber",
                    getIntent().getStringExtra("signUpNumber"));
            startActivity(intent);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoWidth = mediaPlayer.getVideoWidth();
        videoHeight = mediaPlayer.getVideoHeight();
        // getVideoWidth and getVideoHeight return 0 when the size is unknown or there is no video
        // track, and then playback is not started.
        if (videoWidth != 0 && videoHeight != 0) {
            surfaceHolder.setFixedSize(videoWidth, videoHeight);
            mediaPlayer.start();
        }
    }

}
