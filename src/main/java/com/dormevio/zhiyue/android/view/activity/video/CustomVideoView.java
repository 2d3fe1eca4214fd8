/*
 * Wraps a JZVideoPlayerStandard together with a volume button that tracks a mute flag.
 * Construction inflates the layout and looks up the player and the button. It then attaches a mute
 * click handler and a play listener, each holding this view. play re-applies the mute flag after
 * starting and reports an optional track event.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.JZVideoPlayerStandard;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StatsReporter;
import com.dormevio.zhiyue.android.view.action.ActionFactory;

public class CustomVideoView extends FrameLayout {
    private JZVideoPlayerStandard player;
    private ImageView volumeButton;
    boolean muted = false;
    ActionFactory.TrackEvent statsInfo;


    public CustomVideoView(Context context) {
        super(context);
        init();
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        inflate(getContext(), R.layout.view_custom_video, this);
        initView();
        initListener();

    }

    private void initListener() {
        volumeButton.setOnClickListener(new VideoMuteClickListener(this));
        player.setPlayListener(new DetailClickListener(this));

    }


    public void initView() {
        player = (JZVideoPlayerStandard) findViewById(R.id.videoView);
        volumeButton = (ImageView) findViewById(R.id.iv_vcpv_volume);

    }

    public void setMute(boolean mute) {
        // The player's silence and the button icon both follow the same flag, so the player and
        // the button stay in step.
        muted = mute;
        player.setSilence(muted);
        volumeButton.setImageResource(!mute ? R.drawable.icon_video_volume_open : R.drawable.icon_video_volume_close);
    }

    public void setThumb(String url) {
        ImageLoader.getInstance().displayImage(url, player.Mh);
    }

    public void setUp(String path) {
        player.setUp(path, 1);
    }

    public void release() {
        player.release();
    }

    /**
     * Starts only when the player's LG view is visible. On start it re-applies muted; then, if
     * setArticleStamp supplied a track event, it sets that object's detail to video-auto and
     * reports it.
     */
    public void play() {
        if (player.LG.getVisibility() == VISIBLE) {
            player.play();
            setMute(muted);
            if (statsInfo != null) {
                statsInfo.detail = "video-auto";
                StatsReporter.report(statsInfo);
            }
        }
    }

    public void setArticleStamp(ActionFactory.TrackEvent stamp) {
        this.statsInfo = stamp;

    }

    public void setVideoImageDisplayType(int displayType) {
        // A static call, so it sets the display type on the player class rather than on this
        // view's player alone.
        JZVideoPlayerStandard.setVideoImageDisplayType(displayType);
    }

}
