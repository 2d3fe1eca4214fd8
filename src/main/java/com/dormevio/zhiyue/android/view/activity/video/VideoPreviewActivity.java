/*
 * Plays a video from a "path" extra full-screen in a CustomPLVideoView, with the volume button
 * shown and looping taken from an optional "loop" extra. The static starters differ only in that
 * extra and in whether a statistics task is submitted after launch. Lifecycle callbacks are
 * forwarded to the player, and a vertical swipe longer than a quarter of the screen height closes
 * the screen.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

public class VideoPreviewActivity extends ZhiyueSlideActivity {
    private CustomPLVideoView playerView;

    public static void startPreview(Context act, String path) {
        Intent intent = new Intent(act, VideoPreviewActivity.class);
        intent.putExtra("path", path);
        act.startActivity(intent);
    }

    public static void startPreviewWithReport(Context act, String path, String source, String sourceId,
            ActionFactory.ActionCallback actionCallback) {
        Intent intent = new Intent(act, VideoPreviewActivity.class);
        intent.putExtra("path", path);
        act.startActivity(intent);
        // The report is submitted after the launch, with type "video" and 0 passed as fixed
        // arguments.
        StatisticalUtil
                .executeTask(ActionFactory.createTask(source, sourceId, 0, actionCallback, "video"));
    }

    public static void startPreviewLooped(Context act, String path, boolean looped) {
        Intent intent = new Intent(act, VideoPreviewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("loop", looped);
        act.startActivity(intent);
    }

    ImageView closeButton;
    private float touchStartY = 0;
    private int heightPixels;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        immersionBar = ImmersionBar.with(this);
        // The status bar is drawn into top_view with light icons.
        immersionBar.statusBarView(R.id.top_view).statusBarDarkFont(false);
        immersionBar.init();
        // Used as the swipe-to-close threshold in onTouchEvent.
        heightPixels = getResources().getDisplayMetrics().heightPixels;
        String url = getIntent().getStringExtra("path");
        // Looping defaults to off when the extra is missing.
        boolean loop = getIntent().getBooleanExtra("loop", false);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        playerView = (CustomPLVideoView) findViewById(R.id.custom_video_view);
        playerView.setFullScreenVisible(false);
        playerView.setControllerVisible(false);
        playerView.setNeedController(true);
        playerView.setVolumeButtonVisible(true);
        playerView.setOnControllerListener(new VideoPreviewViewCallback(this));
        playerView.setOnInfoListener(new VideoPreviewSizeCallback(this));
        closeButton = findViewById(R.id.vmc_iv_close);
        closeButton.setOnClickListener(new VideoPreviewBackClickListener(this));
        playerView.setMute(false);
        playerView.setLoop(loop);

        playerView.setUp(url, 0, true, true);
        // Clicking the play icon programmatically starts playback right away, as a tap would.
        playerView.playIcon.performClick();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The player is refreshed so it lays out again for the new orientation.
        playerView.refresh();

    }

    @Override
    protected void onResume() {
        super.onResume();
        playerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        playerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (playerView != null) {
            playerView.onDestroy();
        }
    }

    // Swiping vertically by more than a quarter of the screen closes the preview
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float y1 = event.getY();
                // touchStartY comes from ACTION_DOWN; the quarter uses integer division, so a
                // height of 1920 px gives a threshold of 480 px in either direction.
                if (Math.abs(touchStartY - y1) > heightPixels / 4) {
                    finish();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                break;
        }
        return super.onTouchEvent(event);
    }

}
