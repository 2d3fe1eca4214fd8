/*
 * Lets the user select a range of a local video, preview that range in a loop and trim it into a
 * new file. Creation reads the "path" extra, checks that the file exists and reads its duration.
 * It then builds a horizontal thumbnail strip that a background extractor fills through a
 * weak-referenced handler, a range seek bar spanning at most 60 s, and a VideoView whose playback
 * is kept inside [startTime, endTime] while a marker animates across the strip. Listener objects
 * built with this activity share its fields, such as startTime, endTime, timeOffset and the
 * pixel/time ratios. "Done" trims through PLShortVideoTrimmer in fast mode behind a cancelable
 * loading dialog, and onDestroy releases the player, trimmer and extractor and deletes the
 * thumbnail files.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.qncamera.config.StorageConfig;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.qncamera.edit.FileUtils;
import com.dormevio.zhiyue.android.qncamera.edit.RangeSeekBar;
import com.dormevio.zhiyue.android.qncamera.edit.SpaceItemDecoration;
import com.dormevio.zhiyue.android.qncamera.edit.VideoAdapter;
import com.dormevio.zhiyue.android.qncamera.edit.VideoCutThread;
import com.dormevio.zhiyue.android.qncamera.edit.VideoInfoReader;
import com.dormevio.zhiyue.android.qncamera.edit.VideoItem;
import com.dormevio.zhiyue.android.qncamera.view.LoadingDialog;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoEditActivity extends ZhiyueSlideActivity {
    private static final String TAG = VideoEditActivity.class.getSimpleName();
    // Receives extracted thumbnail frames and hands them to the adapter
    private static class ThumbnailHandler extends Handler {
        /**
         * Held weakly so a queued thumbnail message does not keep a finished activity in memory;
         * handleMessage returns once the reference is cleared.
         */
        private final WeakReference<VideoEditActivity> activityRef;
        ThumbnailHandler(VideoEditActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            VideoEditActivity activity = activityRef.get();
            if (activity == null) return;
            // Only messages with what == 0 carry a VideoItem, and they are ignored until the
            // adapter exists.
            if (msg.what == 0 && activity.thumbnailAdapter != null) {
                activity.thumbnailAdapter.addItem((VideoItem) msg.obj);
            }
        }
    }

    private LinearLayout seekBarLayout;
    RangeSeekBar rangeSeekBar;

    int touchSlop;
    /**
     * Set in setupTimeline as maxWidth / (endTime - startTime); for example, 1000 px over 60000 ms
     * gives about 0.0167 px per ms. The position marker is placed with this ratio.
     */
    private float pixelsPerMs;
    private String thumbnailDir;
    private VideoAdapter thumbnailAdapter;
    /**
     * Subtracted from startTime and endTime when the marker's pixel positions are computed; it
     * stays 0 unless a listener changes it.
     */
    long timeOffset = 0;
    private ValueAnimator animator;
    boolean isTrimming;
    LoadingDialog progressDialog;
    PLShortVideoTrimmer videoTrimmer;
    private TextView leftTimeText;
    private TextView rightTimeText;
    private int maxWidth;
    private TextView durationText;
    private RecyclerView recyclerView;
    VideoView videoView;
    ImageView positionIcon;
    private long duration;
    private String path;
    private VideoInfoReader videoInfoReader;
    long startTime;
    long endTime;
    boolean playing;
    public String outputPath = "";
    Handler handler = new Handler();
    /**
     * Set in setupTimeline as duration divided by the full strip width.
     */
    float msPerPixel;
    private VideoCutThread frameExtractor;
    int pendingIndex;
    boolean isSeeking;
    boolean isOverTouchSlop;
    int lastScrollX;

    public static void launchForResult(Activity act, String path, int reqCode) {
        Intent intent = new Intent(act, VideoEditActivity.class);
        intent.putExtra("path", path);
        act.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // Requesting the window feature has to happen before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_video_edit);
        initData();
        // initData calls finish when the file is missing, so view setup stops here instead of
        // touching views for a video that cannot load.
        if (isFinishing()) return;
        initView();
        setupTimeline();
        setupVideoPlayer();
        setupTrimmer();
    }

    private void setupTrimmer() {
        // The millisecond timestamp gives each trim session its own output file name in the video
        // directory.
        outputPath = StorageConfig.VIDEO_DIR + System.currentTimeMillis() + "trimmed.mp4";
        videoTrimmer = new PLShortVideoTrimmer(this, path, outputPath);
        progressDialog = new LoadingDialog(this);
        progressDialog.setOnCancelListener(new VideoEditCancelListener(this));
    }

    private void initData() {
        if (!new File(path).exists()) {
            Toast.makeText(VideoEditActivity.this, "视频文件不存在", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        videoInfoReader = new VideoInfoReader(path);
        // Duration is treated as milliseconds by every comparison below, such as the 60 * 1000
        // limit.
        duration = Long.valueOf(videoInfoReader.getDuration());
        // Screen width minus a 35 dp margin on each side; this is the visible width of the
        // thumbnail strip.
        maxWidth = DisplayUtils.getScreenWidth(VideoEditActivity.this) - DisplayUtils.dpToPx(VideoEditActivity.this, 2 * 35);
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    private void initView() {
        leftTimeText = (TextView) findViewById(R.id.ave_tv_left_time);
        rightTimeText = (TextView) findViewById(R.id.ave_tv_right_time);
        durationText = (TextView) findViewById(R.id.ave_tv_duration);
        seekBarLayout = findViewById(R.id.id_seekBarLayout);
        videoView = findViewById(R.id.uVideoView);
        positionIcon = findViewById(R.id.positionIcon);
        recyclerView = findViewById(R.id.id_rv_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each thumbnail cell is a tenth of the visible strip, so ten cells exactly fill it.
        thumbnailAdapter = new VideoAdapter(this, (DisplayUtils.getScreenWidth(VideoEditActivity.this) - DisplayUtils.dpToPx(VideoEditActivity.this, 2 * 35)) / 10);
        recyclerView.setAdapter(thumbnailAdapter);
        recyclerView.addOnScrollListener(scrollListener);
    }


    private void setupTimeline() {
        int thumbNailCount;
        int newScreenWidth = maxWidth;

        // Videos longer than one minute get a wider, scrollable thumbnail strip
        boolean isOverLongVideo = false;
        if (duration > 60 * 1000) {
            isOverLongVideo = true;
            // Ten thumbnails per minute of video. For example, 150000 ms gives 150000 / 60000 * 10
            // = 25 thumbnails, and with a maxWidth of 1000 px the strip becomes 100 * 25 = 2500 px
            // wide.
            thumbNailCount = (int) ((duration * 1.0f) / (60 * 1000) * 10);
            newScreenWidth = (newScreenWidth / 10) * thumbNailCount;
        } else {
            thumbNailCount = 10;
        }

        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dpToPx(this, 35), thumbNailCount));
        if (isOverLongVideo) {
            // For long videos the seek bar always covers one 60 s window of the strip, not the
            // whole video.
            rangeSeekBar = new RangeSeekBar(this, 0L, 60 * 1000L);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(60 * 1000L);
        } else {
            rangeSeekBar = new RangeSeekBar(this, 0L, duration);
            rangeSeekBar.setSelectedMinValue(0L);
            rangeSeekBar.setSelectedMaxValue(duration);
        }
        // This 3000 ms minimum matches the check in onDone.
        rangeSeekBar.setMin_cut_time(3000);
        rangeSeekBar.setNotifyWhileDragging(true);
        rangeSeekBar.setOnRangeSeekBarChangeListener(rangeChangeListener);
        seekBarLayout.addView(rangeSeekBar);
        // With the 150000 ms example over 2500 px this gives 60 ms per pixel; a 30000 ms video
        // over 1000 px gives 30.
        msPerPixel = duration * 1.0f / newScreenWidth * 1.0f;

        thumbnailDir = FileUtils.getEditVideoDir(VideoEditActivity.this);
        int perWidth = (DisplayUtils.getScreenWidth(VideoEditActivity.this) - DisplayUtils.dpToPx(VideoEditActivity.this, 2 * 35)) / 10;
        int perHeight = DisplayUtils.dpToPx(VideoEditActivity.this, 55);
        // The extractor covers the whole duration with thumbNailCount frames, each one cell wide
        // and 55 dp high, and posts them to thumbnailHandler.
        frameExtractor = new VideoCutThread(perWidth, perHeight, thumbnailHandler,
                path, thumbnailDir, 0L, duration, thumbNailCount);
        frameExtractor.start();
        startTime = 0;
        if (isOverLongVideo) {
            endTime = 60 * 1000L;
        } else {
            endTime = duration;
        }
        // Pixels per millisecond of the visible window: 1000 px over a 60000 ms window gives about
        // 0.0167.
        pixelsPerMs = maxWidth * 1.0f / (endTime - startTime);
        updateTimeLabels(startTime, endTime);
    }

    public void updateTimeLabels(long startTime, long endTime) {
        // Selected length in seconds with one decimal, for example 4500 ms becomes "4.5".
        durationText.setText(String.format("%.1f", (endTime - startTime) * 1.0 / 1000));
        leftTimeText.setText(formatTime(startTime));
        rightTimeText.setText(formatTime(endTime));
    }

    private void setupVideoPlayer() {
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new VideoEditPreparedListener(VideoEditActivity.this));
        videoView.setOnCompletionListener(new VideoEditCompletionListener(this));
        startPlayback();
    }

    // Horizontal scroll distance of the thumbnail strip in pixels
    @SuppressWarnings("WeakerAccess")
    final int getThumbnailScrollOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleView.getWidth();
        // This assumes every cell has the same width. For example, first visible position 3, width
        // 100 and left -40 give 3 * 100 + 40 = 340 px scrolled.
        return position * itemWidth - firstVisibleView.getLeft();
    }

    private void startPositionAnimation() {
        if (positionIcon.getVisibility() == View.GONE) {
            positionIcon.setVisibility(View.VISIBLE);
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) positionIcon.getLayoutParams();
        // The marker runs from the left margin plus the start offset to the margin plus the end
        // offset, over endTime - startTime ms, so it moves in real time. For example, startTime
        // 10000 with 0.0167 px per ms starts about 167 px past the margin.
        animator = ValueAnimator.ofInt((int) (DisplayUtils.dpToPx(this, 35) + (startTime - timeOffset) * pixelsPerMs),
                (int) (DisplayUtils.dpToPx(this, 35) + (endTime - timeOffset) * pixelsPerMs))
                .setDuration(endTime - timeOffset - (startTime - timeOffset));

        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new VideoEditAnimatorUpdateListener(VideoEditActivity.this, params));
        animator.start();
    }

    final void startPlayback() {
        videoView.start();
        positionIcon.clearAnimation();
        // The old animator is cancelled before a new one starts so that two animators never drive
        // the same layout params.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        startPositionAnimation();
        // Removing before posting leaves exactly one progress task queued even when playback is
        // restarted.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    final void loopIfEnded() {
        // Once playback reaches endTime it jumps back to startTime and restarts the marker, which
        // loops the selected range.
        if (videoView.getCurrentPosition() >= endTime) {
            videoView.seekTo((int) startTime);
            positionIcon.clearAnimation();
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            startPositionAnimation();
        }
    }

    Runnable progressRunnable = new VideoEditProgressTask(VideoEditActivity.this);
    final void pausePlayback() {
        playing = false;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            // Progress callbacks are removed only when the view was actually playing.
            handler.removeCallbacks(progressRunnable);
        }
        if (positionIcon.getVisibility() == View.VISIBLE) {
            positionIcon.setVisibility(View.GONE);
        }
        positionIcon.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    private final RecyclerView.OnScrollListener scrollListener = new VideoEditScrollListener(this);
    private final ThumbnailHandler thumbnailHandler = new ThumbnailHandler(VideoEditActivity.this);


    private final RangeSeekBar.OnRangeSeekBarChangeListener rangeChangeListener = new VideoEditRangeListener(this);
    @Override
    protected void onResume() {
        super.onResume();
        // videoView is null when creation ended early on an empty path or a missing file.
        if (videoView != null) {
            // Resuming replays the selection from its start rather than from wherever it paused.
            videoView.seekTo((int) startTime);
            startPlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            pausePlayback();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoTrimmer != null) {
            videoTrimmer.destroy();
        }
        if (animator != null) {
            animator.cancel();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (videoInfoReader != null) {
            videoInfoReader.release();
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        if (frameExtractor != null) {
            frameExtractor.cancel();
        }
        // Queued thumbnail messages and progress callbacks are dropped so that none of them run
        // after destroy.
        thumbnailHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        if (!TextUtils.isEmpty(thumbnailDir)) {
            // The extracted thumbnail files are deleted along with their directory.
            FileUtils.deleteRecursively(new File(thumbnailDir));
        }
    }

    public void onDone(View v) {
        // The selection must be at least 3 s long, the same minimum the seek bar enforces.
        if (endTime - startTime < 3000) {
            notice("不能少于3s");
            return;
        }
        trimVideo(PLShortVideoTrimmer.TRIM_MODE.FAST);
    }

    public void trimVideo(PLShortVideoTrimmer.TRIM_MODE mode) {
        progressDialog.show();
        // The callback receives the mode that the trim used.
        videoTrimmer.trim(startTime, endTime, mode, new VideoTrimCallback(this, mode));
    }

    private String formatTime(long timeMillis) {
        // Whole minutes and the remaining seconds, without wrapping at 60 minutes; for example,
        // 125000 ms gives 2 and 125 - 120 = 5, shown as "02:05".
        return String.format(Locale.CHINA, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(timeMillis),
                TimeUnit.MILLISECONDS.toSeconds(timeMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeMillis)));
    }

    public void onBack(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cancels just like onBack and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
