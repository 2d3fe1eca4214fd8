/*
 * Wraps a PLVideoView with a custom controller inflated from one layout: seek bar, play/pause,
 * full-screen and volume buttons, a loading bar, a play icon and a thumbnail. Construction
 * inflates the layout, looks up the views, then attaches listeners that each hold this view. A
 * PlayerHandler carries two messages: sendProgressUpdate re-posts 10010 every 500 ms after moving
 * the seek bar, and show posts 10011 after 3 s for auto-hiding. The playing flag drives
 * togglePlayPause and onResume, and onDestroy stops playback and clears every pending message.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.Locale;

public class CustomPLVideoView extends FrameLayout {
    public ImageView playIcon;
    PlayerInfoListener infoListener;
    PLVideoView videoView;
    ImageView thumbView;

    ControllerListener controllerListener;
    GestureDetector mGestureDetector;
    /**
     * Built during field initialization, before init runs, so listeners set up in init can already
     * post to it.
     */
    Handler handler = new PlayerHandler(this);
    SeekBar seekBar;
    ProgressBar loadingBar;
    TextView durationText;
    /**
     * Not changed by this class: callers set it through setPlaying, then call refresh, and
     * onResume restarts playback only when it is true.
     */
    boolean playing = false;
    boolean controllerShown = false;
    int startPoint = 0;
    boolean loop;
    boolean autoPlay;
    private FrameLayout controller;
    private ImageView playPauseButton;
    private ImageView fullScreenButton;
    private ImageView volumeButton;
    boolean needController = true;
    boolean muted = false;
    private AudioManager audioManager;
    private DeviceInfo systemManagers;
    private AudioManager volumeAudioManager;

    public void setVideoView(PLVideoView videoView) {
        this.videoView = videoView;
    }

    public CustomPLVideoView(Context context) {
        super(context);
        init();
    }

    public CustomPLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomPLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 10010: progress update message
    final void sendProgressUpdate() {
        // Removing any queued 10010 first keeps a single update loop, even if this is called again
        // before the 500 ms delay ends.
        handler.removeMessages(10010);
        seekBar.setProgress((int) videoView.getCurrentPosition());
        handler.sendEmptyMessageDelayed(10010, 500);
    }

    private void init() {
        // The layout must be inflated before initView looks up its children, and initView must run
        // before the listener setup, which calls methods on those views.
        inflate(getContext(), R.layout.view_custom_pl_video, this);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        systemManagers = ZhiyueApplication.getInstance().getAppModel().getSystemManagers();
        volumeAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        initView();
        // 初始化seekbar监听
        initSeekBarListener();
        // 点击事件代理
        initGestureDetector();
        initListener();

    }

    private void initListener() {
        controller.setOnTouchListener(new PlayerTouchBlocker(this));

        //播放和暂定
        playPauseButton.setOnClickListener(new FullscreenClickListener(this));
        //全屏
        fullScreenButton.setOnClickListener(new ControllerClickListener(this));
        videoView.setOnPreparedListener(new PlayerPreparedListener(this));
        videoView.setOnTouchListener(new PlayerTouchListener(this));
        // Fully qualified because inside this class the simple name PlayerInfoListener means the
        // nested interface; this picks the package-level class of that name.
        videoView.setOnInfoListener(new com.dormevio.zhiyue.android.view.activity.video.PlayerInfoListener(this));
        volumeButton.setOnClickListener(new MuteClickListener(this));

    }

    /**
     * Reads playing without flipping it: when true it shows the play icon, posts 10010 and starts
     * playback; when false it shows the pause icon, stops the 10010 loop and pauses.
     */
    public void togglePlayPause() {
        if (playing) {
            playPauseButton.setImageResource(R.drawable.icon_video_play);
            handler.sendEmptyMessage(10010);
            videoView.start();
        } else {
            playPauseButton.setImageResource(R.drawable.icon_video_pause);
            handler.removeMessages(10010);
            videoView.pause();
        }

    }

    public void initView() {
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        videoView = (PLVideoView) findViewById(R.id.pl_videoView);
        controller = (FrameLayout) findViewById(R.id.fl_media_controller);
        playPauseButton = (ImageView) findViewById(R.id.vcpv_iv_play_or_pause);
        seekBar = (SeekBar) findViewById(R.id.vcpv_seekbar);
        durationText = (TextView) findViewById(R.id.vcpv_tv_duration);
        fullScreenButton = (ImageView) findViewById(R.id.vcpv_iv_full_screen);
        playIcon = (ImageView) findViewById(R.id.iv_vcpv_play);
        thumbView = (ImageView) findViewById(R.id.iv_vcpv_thumb);
        volumeButton = (ImageView) findViewById(R.id.iv_vcpv_volume_with_controller);
    }


    private void initSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(getContext(), new PlayerGestureListener(this));
    }

    /**
     * The flags are stored before the path is set, and looping is also passed straight to the
     * player.
     */
    public void setVideoSource(String source, int startMillis, boolean mute, boolean autoPlay, boolean loop) {
        setStartPoint(startMillis);
        setMute(mute);
        setAutoPlay(autoPlay);
        setLoop(loop);
        videoView.setVideoPath(source);
        videoView.setDisplayAspectRatio(1);
        videoView.setLooping(loop);
    }

    public void setMute(boolean mute) {
        this.muted = mute;
        // Both channels are set to 0 when muted and to 1 otherwise; the icon shows open volume
        // only when not muted.
        videoView.setVolume(mute ? 0 : 1, !mute ? 1 : 0);
        volumeButton.setImageResource(!mute ? R.drawable.icon_video_volume_open
                : R.drawable.icon_video_volume_close);
    }

    public void setVolumeButtonVisible(boolean visible) {
        volumeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setControllerVisible(boolean visible) {
        if (visible)
            show();
        else
            hide();
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    // 10011: auto-hide controller message
    public void hide() {
        // controllerListener may be null; removing a queued 10011 stops a pending auto-hide from
        // firing after this explicit hide.
        if (controllerListener != null)
            controllerListener.hide();
        handler.removeMessages(10011);
        controllerShown = false;
        controller.setVisibility(View.GONE);
    }

    public void show() {
        if (controllerListener != null)
            controllerListener.show();
        controllerShown = true;
        controller.setVisibility(View.VISIBLE);
        // Removing the queued 10011 before posting a new one restarts the 3000 ms window, so
        // repeated calls keep the controller up for 3 s after the last call.
        handler.removeMessages(10011);
        handler.sendEmptyMessageDelayed(10011, 3000);
    }

    /**
     * Works in whole seconds: 3725000 ms gives 3725 s, 1 hour, (3725 / 60) % 60 = 2 minutes and 5
     * seconds, so "01:02:05"; 65000 ms has no hours and gives "01:05". Hours are not wrapped, so
     * 90000 s gives "25:00:00".
     */
    static String formatTime(long millis) {
        int seconds = (int) (millis / 1000);
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;
        seconds %= 60;
        return ((hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds) : String.format(
                Locale.US, "%02d:%02d", minutes, seconds))).toString();
    }

    public void onPause() {
        videoView.pause();
    }

    public void onResume() {
        if (playing)
            videoView.start();
    }

    public void onDestroy() {
        if (videoView != null)
            videoView.stopPlayback();
        // Clears 10010, 10011 and any other queued message, so none reaches this view after
        // playback stops.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setOnControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void setFullScreenVisible(boolean visible) {
        fullScreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNeedController(boolean needController) {
        this.needController = needController;
    }

    public void setThumb(String thumb) {
        ImageLoader.getInstance().displayImage(thumb, thumbView);
    }

    public void setUp(String path, int startPoint, boolean mute, boolean autoPlay) {
        // Only arms the play icon: the path and options are held by the click listener, and
        // nothing is passed to the video view here.
        playIcon.setOnClickListener(new PlayPathClickListener(this, path, startPoint, mute, autoPlay));
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void refresh() {
        togglePlayPause();
    }

    public void setOnInfoListener(PlayerInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * This view's show and hide call the matching method before changing the controller; nothing
     * in this class calls onFullScreenClicked.
     */
    public interface ControllerListener {
        void show();

        void hide();

        void onFullScreenClicked();
    }

    public interface PlayerInfoListener {
        void onPlayerInfo(PLMediaPlayer mp);
    }
}
