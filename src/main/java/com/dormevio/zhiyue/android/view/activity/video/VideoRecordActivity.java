/*
 * Runs a full-screen camera screen where the user takes a photo or records a video and then sees
 * the result for confirmation. onCreateContent builds the views, creates shortVideoRecorder,
 * registers this activity on it as an o and a j listener, feeds it one set of capture settings
 * tied to the GLSurfaceView preview, and wires the capture layout to listener objects that receive
 * this activity. Several recorder callbacks hand their work to the UI thread through small task
 * objects. Lifecycle methods forward resume, pause and destroy to the recorder and the player.
 * buttonFeatures, chosen by the launcher, decides which capture modes the layout offers and which
 * hint reset shows.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.signature.StringSignature;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.qncamera.config.RecordConfig;
import com.dormevio.zhiyue.android.qncamera.config.StorageConfig;
import com.dormevio.zhiyue.android.qncamera.camera.CaptureLayout;
import com.dormevio.zhiyue.android.qncamera.camera.util.DeviceChecker;
import com.dormevio.zhiyue.android.qncamera.view.FocusIndicator;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.pili.pldroid.player.widget.PLVideoView;
import com.qiniu.pili.droid.shortvideo.a_2;
import com.qiniu.pili.droid.shortvideo.aa;
import com.qiniu.pili.droid.shortvideo.ad;
import com.qiniu.pili.droid.shortvideo.e_2;
import com.qiniu.pili.droid.shortvideo.i;
import com.qiniu.pili.droid.shortvideo.j;
import com.qiniu.pili.droid.shortvideo.m;
import com.qiniu.pili.droid.shortvideo.n;
import com.qiniu.pili.droid.shortvideo.o;
import com.qiniu.pili.droid.shortvideo.p;

import java.util.Stack;

/**
 * The overrides below are invoked by shortVideoRecorder once the two registrations in
 * onCreateContent have run.
 */
public class VideoRecordActivity extends ZhiyueSlideActivity implements ad, j, o {

    /**
     * Replaced by RECORD_SPEEDS[2] in onCreateContent before initRecorder reads it, where it
     * scales the muxer limit: at 1.0 the limit is 60000 ms, at 0.5 it would be 30000 ms.
     */
    private double recordSpeed = 1.0;

    // Camera 采集参数设置
    private e_2 cameraSettings;
    /**
     * These settings objects are built in initRecorder and handed together to shortVideoRecorder
     * in a single call.
     */
    private m audioConfig;
    private aa videoConfig;
    private a_2 previewConfig;
    private i beautyConfig;
    private n muxerConfig;

    /**
     * Starts false, so the first onClickSwitchFlash passes true to the recorder; a new activity
     * instance starts with it off again.
     */
    private boolean flashOn;
    private boolean ready = false;

    // 短视频 SDK Core 功能类
    p shortVideoRecorder;

    // 最终生成的本地短视频文件路径
    public String recordPath;

    // 拍摄中视频画面截取出来的一帧路径
    public String capturedFramePath;

    /**
     * b pops the top entry whenever its int argument is positive.
     */
    Stack<Long> clipTimestamps = new Stack<>();

    // UI 相关 widget
    GLSurfaceView previewView;
    View switchCameraView;
    FocusIndicator focusIndicator;
    TextView tipText;
    ImageView backButton;

    PLVideoView videoPlayer;
    CaptureLayout captureLayout;
    ImageView photoView;
    GestureDetector mGestureDetector;

    /**
     * Read by cA(true) as the focus indicator's left and top margins, so they must hold the tap
     * point before that callback fires.
     */
    int focusX;
    int focusY;

    /**
     * Written to and read from the saved-state bundle under "opt" and "savePath"; an empty value
     * on restore sends the screen back to a fresh capture.
     */
    String operation = "";
    String savePath = "";

    // 259：拍照和录像，257：仅拍照，258：仅录像
    private int buttonFeatures = 259;

    /**
     * Starts the screen only when checkPermissions passes; no "btnFeature" extra is added, so
     * onCreateContent falls back to 259 and offers both photo and video.
     */
    public static void launch(Activity context, int requestCode) {
        if (checkPermissions(context)) {
            context.startActivityForResult(new Intent(context, VideoRecordActivity.class), requestCode);
        }
    }

    /**
     * Any value other than 257, 258 or 259 still reaches setButtonFeatures, but reset then leaves
     * the hint text untouched.
     */
    public static void launchWithFeature(Activity context, int features, int requestCode) {
        if (checkPermissions(context)) {
            Intent intent = new Intent(context, VideoRecordActivity.class);
            intent.putExtra("btnFeature", features);
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns true only when both the camera and the microphone checks pass; otherwise it shows
     * the dialog and returns false, so no activity is started.
     */
    public static boolean checkPermissions(Activity context) {

        String missPermissions = "";

        // Names are appended with no separator, so when both are missing the message reads
        // "相机麦克风".
        if (!DeviceChecker.isCameraAvailable()) {
            missPermissions += "相机";
        }

        if (!DeviceChecker.isAudioRecordAvailable()) {
            missPermissions += "麦克风";
        }

        if (!TextUtils.isEmpty(missPermissions)) {
            ClickDialog.show(context, LayoutInflater.from(context),
                    "申请权限",
                    "该功能需要获取" + missPermissions + "权限，请在应用权限中开启",
                    "去设置",
                    new PermissionSettingsClickListener(context),
                    new NoOpClickListener());
            return false;
        }
        return true;
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        super.onCreateContent(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_record);

        // Read before initCaptureLayout and reset, both of which depend on it.
        buttonFeatures = getIntent().getIntExtra("btnFeature", 259);
        // Each path is the storage directory plus a millisecond timestamp prefix, such as
        // "<millis>record.mp4", so repeated recordings don't share a name.
        recordPath = StorageConfig.VIDEO_STORAGE_DIR + System.currentTimeMillis() + "record.mp4";
        capturedFramePath = StorageConfig.VIDEO_STORAGE_DIR + System.currentTimeMillis() + "captured_frame.jpg";

        backButton = (ImageView) findViewById(R.id.avr_iv_back);
        backButton.setOnClickListener(new VideoRecordCancelClickListener(this));

        photoView = (ImageView) findViewById(R.id.imageView);
        videoPlayer = (PLVideoView) findViewById(R.id.videoView);
        previewView = (GLSurfaceView) findViewById(R.id.preview);
        switchCameraView = findViewById(R.id.switch_camera);
        focusIndicator = (FocusIndicator) findViewById(R.id.focus_indicator);
        tipText = (TextView) findViewById(R.id.tv_tip);

        // Listeners are registered before initRecorder configures the recorder, so the activity is
        // already attached when the recorder starts calling back.
        shortVideoRecorder = new p();
        shortVideoRecorder.a((o) this);
        shortVideoRecorder.a((j) this);

        // Must be set before initRecorder, which reads it for both the muxer limit and the speed
        // passed to l.
        recordSpeed = RecordConfig.RECORD_SPEEDS[2];

        initRecorder();
        initCaptureLayout();

        // Runs after initCaptureLayout, because reset calls captureLayout.resetCaptureLayout.
        reset();
    }

    private void initCaptureLayout() {
        captureLayout = (CaptureLayout) findViewById(R.id.capture_layout);
        // 60000 ms matches the muxer limit in initRecorder while recordSpeed is 1.0.
        captureLayout.setDuration(60000L);
        captureLayout.setIconSrc(0, 0); // 设置拍照和录制icon
        captureLayout.setButtonFeatures(buttonFeatures);
        captureLayout.setCaptureLisenter(new VideoRecordStateCallback(this));
        captureLayout.setTypeLisenter(new RecordConfirmListener(this));
    }

    /**
     * Restores the back and switch-camera controls; reset then rewrites the hint that was just
     * cleared. The auU and auV calls bracket this work.
     */
    public void resetCapture() {
        backButton.setVisibility(View.VISIBLE);
        shortVideoRecorder.auU();
        tipText.setText("");
        switchCameraView.setVisibility(View.VISIBLE);
        reset();
        shortVideoRecorder.auV();
    }

    private void initRecorder() {
        cameraSettings = new e_2();
        // getCameraFacing always yields the back camera.
        e_2.a_2 facing = getCameraFacing();
        cameraSettings.a(facing);

        cameraSettings.a(RecordConfig.PREVIEW_SIZE_RATIOS[1]);
        cameraSettings.a(RecordConfig.PREVIEW_SIZE_LEVELS[3]);

        // 音频采集参数设置
        audioConfig = new m();
        // Mono when the first entry of AUDIO_CHANNEL_NUMS is 1, stereo otherwise; the same entry
        // is also passed to previewConfig.iq below.
        audioConfig.iv(RecordConfig.AUDIO_CHANNEL_NUMS[0] == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO);

        // 视频采集参数设置
        videoConfig = new aa(this);
        videoConfig.a(aa.b_2.VIDEO_ENCODING_SIZE_LEVEL_720P_3);

        videoConfig.iy(RecordConfig.ENCODING_BITRATES[5]);
        videoConfig.dE(true);
        videoConfig.ix(25);

        previewConfig = new a_2();
        previewConfig.dA(true);
        previewConfig.iq(RecordConfig.AUDIO_CHANNEL_NUMS[0]);

        // muxer 参数设置
        muxerConfig = new n();
        // The product is truncated to a long, so 60000 ms at speed 1.0 stays 60000.
        muxerConfig.aB((long) (60000.0 * recordSpeed));
        muxerConfig.qb(StorageConfig.VIDEO_STORAGE_DIR);
        muxerConfig.qc(recordPath);

        beautyConfig = new i(1.0f, 0.5f, 0.5f);

        // All settings are handed over in this one call together with the preview surface, so each
        // object must be fully set up before this point.
        shortVideoRecorder.a(previewView, cameraSettings, audioConfig, videoConfig, previewConfig, beautyConfig, muxerConfig);

        shortVideoRecorder.l(recordSpeed);

        // 对焦等手势操作
        mGestureDetector = new GestureDetector(this, new TapFocusListener(this));

        previewView.setOnTouchListener(new GestureTouchListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start after onCreateContent as well as on every return to the screen,
        // resuming the recorder and restarting playback.
        shortVideoRecorder.resume();
        videoPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shortVideoRecorder.pause();
        videoPlayer.pause();
        // Also pauses any capture in progress in the layout, if it has been created.
        if (captureLayout != null)
            captureLayout.pauseCapture();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder and stops any playback of a restored recording.
        shortVideoRecorder.destroy();
        videoPlayer.stopPlayback();
    }

    // 切换摄像头
    public void onClickSwitchCamera(View view) {
        shortVideoRecorder.auW();
        // Clears the focus indicator so it does not stay at a point chosen on the other camera.
        focusIndicator.reset();
    }

    // 闪光灯开关
    public void onClickSwitchFlash(View view) {
        flashOn = !flashOn;
        shortVideoRecorder.dD(flashOn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // 初始化结束
    @Override
    public void onReady() {
        // This callback may arrive off the UI thread, so enabling the record button is posted as a
        // task.
        runOnUiThread(new EnableRecordButtonTask(this));
    }

    @Override
    public void onError(int errorCode) {
    }

    @Override
    public void ago() {
    }

    @Override
    public void agp() {
        captureLayout.start();
    }

    @Override
    public void agq() {
    }

    @Override
    public void a(long l, long l1, int i) {
    }

    @Override
    public void b(long l, long l1, int i) {
        // A positive third argument removes the newest entry from clipTimestamps.
        if (i > 0) {
            clipTimestamps.pop();
        }
    }

    @Override
    public void agr() {
    }

    @Override
    public void r(float v) {
    }

    // 录制错误的回调
    @Override
    public void dq(int errorCode) {
        // Hands the error code to a UI-thread task instead of touching views from the callback
        // thread.
        runOnUiThread(new RecordErrorTask(this, errorCode));
    }

    @Override
    public void KX() {
        reset();
    }

    // 本地短视频生成回调
    @Override
    public void ia(String url) {
        // The url is passed to VideoRecordPathTask, which runs on the UI thread.
        runOnUiThread(new VideoRecordPathTask(this, url));
    }

    private e_2.a_2 getCameraFacing() {
        return e_2.a_2.CAMERA_FACING_BACK;
    }

    @Override
    public void cA(boolean b) {
        // Places the indicator at focusX/focusY as FrameLayout margins; the cast requires its
        // parent to be a FrameLayout.
        if (b) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) focusIndicator.getLayoutParams();
            params.leftMargin = focusX;
            params.topMargin = focusY;
            focusIndicator.setLayoutParams(params);
            focusIndicator.focus();
        } else {
            focusIndicator.reset();
        }
    }

    @Override
    public void cB(boolean b) {
        // Shows success or failure on the indicator depending on the flag.
        if (b) {
            focusIndicator.onFocused();
        } else {
            focusIndicator.onFocusFailed();
        }
    }

    @Override
    public void agt() {
        focusIndicator.reset();
    }

    @Override
    public void agu() {
    }

    @Override
    public void agv() {
    }

    /**
     * 返回键拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always cancels with RESULT_CANCELED and consumes the event; other keys fall through
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The two values are stored before super, under the keys that onRestoreInstanceState reads
        // back.
        outState.putString("opt", operation);
        outState.putString("savePath", savePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            operation = savedInstanceState.getString("opt");
            savePath = savedInstanceState.getString("savePath");
            // getString may return null, which TextUtils.isEmpty also treats as empty, so a
            // missing key leads to a fresh capture.
            if (TextUtils.isEmpty(operation) || TextUtils.isEmpty(savePath)) {
                resetCapture();
                return;
            }
            if ("take_video".equals(operation)) {
                videoPlayer.setVisibility(View.VISIBLE);
                photoView.setVisibility(View.GONE);
                videoPlayer.setVideoPath(savePath);
                videoPlayer.setLooping(true);
                videoPlayer.setDisplayAspectRatio(1);
                videoPlayer.setVisibility(View.VISIBLE);
                // Plays the saved video in a loop and schedules VideoRecordHideTask to run after
                // 1000 ms.
                videoPlayer.postDelayed(new VideoRecordHideTask(this), 1000);
                videoPlayer.start();
            } else if ("take_photo".equals(operation)) {
                videoPlayer.setVisibility(View.GONE);
                photoView.setVisibility(View.VISIBLE);
                photoView.setImageURI(Uri.parse(savePath));
                // A timestamp signature makes Glide skip any cached image for the same path, so a
                // rewritten file at that path is loaded again.
                com.bumptech.glide.Glide
                        .with(this)
                        .load(savePath)
                        .signature(
                                new StringSignature(""
                                        + System.currentTimeMillis())).into(photoView);
            }
            // Runs for any non-empty operation, even one other than the two handled above, and
            // shows the confirm buttons.
            tipText.setText("");
            captureLayout.setEnabled(true);
            captureLayout.showConfirmButtons();
        }
    }

    /**
     * Resets the layout first, then sets the hint for 259, 257 or 258; any other value leaves the
     * hint as it was.
     */
    public void reset() {
        captureLayout.resetCaptureLayout();
        if (buttonFeatures == 259) {
            tipText.setText("轻触拍照，长按录像");
        } else if (buttonFeatures == 257) {
            tipText.setText("轻触拍照");
        } else if (buttonFeatures == 258) {
            tipText.setText("长按录像");
        }
    }

}
