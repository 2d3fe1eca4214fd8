// Stand-in for the video player library (cn.jzvd): the standard player with its thumbnail (Mh)
// and start button (LG). No video decoder runs here: the start button sets the player playing
// (after telling the play listener) and the thumbnail and button hide while it plays.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

public class JZVideoPlayerStandard extends JZVideoPlayer {

    private static int videoImageDisplayType;

    /** The thumbnail. */
    public ImageView Mh;
    /** The start button. */
    public ImageView LG;
    private View.OnClickListener playListener;

    public JZVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mh = new ImageView(context);
        Mh.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(Mh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LG = new ImageView(context);
        LG.setImageResource(android.R.drawable.ic_media_play);
        addView(LG, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LG.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) {
                    playListener.onClick(v);
                }
                play();
            }
        });
    }

    /** How thumbnails are fitted (one setting for all players). */
    public static void setVideoImageDisplayType(int type) {
        videoImageDisplayType = type;
    }

    public static int getVideoImageDisplayType() {
        return videoImageDisplayType;
    }

    public void setPlayListener(View.OnClickListener listener) {
        playListener = listener;
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        if (Mh != null) {
            boolean playing = state == STATE_PLAYING;
            Mh.setVisibility(playing ? GONE : VISIBLE);
            LG.setVisibility(playing ? GONE : VISIBLE);
        }
    }
}
