// Stand-in for the video player library's player (com.pili.pldroid.player): no video decoder runs
// here, so a player knows its source and play state but no picture size or length (0).
package com.pili.pldroid.player;

public class PLMediaPlayer {

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer player, int preparedTime);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer player, int what, int extra);
    }

    String dataSource;
    boolean playing;

    public String getDataSource() {
        return dataSource;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }
}
