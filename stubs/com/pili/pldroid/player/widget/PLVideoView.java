// Stand-in for the video player library's view (com.pili.pldroid.player.widget): no video decoder
// runs here. The view keeps the source, looping, volume, aspect ratio and play state, and a
// position that only moves by seekTo; it never reports "prepared" since nothing is decoded.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {

    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private final PLMediaPlayer player = new PLMediaPlayer();
    private String path;
    private boolean looping;
    private int aspectRatio;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private long position;
    private boolean playing;
    private android.view.View coverView;
    private PLMediaPlayer.OnPreparedListener preparedListener;
    private PLMediaPlayer.OnInfoListener infoListener;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The view shown over the video while it does not play. */
    public void setCoverView(android.view.View cover) {
        coverView = cover;
        showCover();
    }

    private void showCover() {
        if (coverView != null) {
            coverView.setVisibility(playing ? GONE : VISIBLE);
        }
    }

    public void setVideoPath(String path) {
        this.path = path;
        position = 0;
    }

    public String getVideoPath() {
        return path;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void start() {
        playing = path != null;
        showCover();
    }

    @Override
    public void pause() {
        playing = false;
        showCover();
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
        showCover();
    }

    @Override
    public long getDuration() {
        // This is always 0 here because PLMediaPlayer knows no length. The library's view gives
        // the stream's length once it has been prepared.
        return player.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public void seekTo(long position) {
        this.position = Math.max(0, position);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public int getBufferPercentage() {
        // This is always 0 here. The library reports how much of the stream has been buffered.
        return 0;
    }

    @Override
    public boolean canPause() {
        return true;
    }
}
