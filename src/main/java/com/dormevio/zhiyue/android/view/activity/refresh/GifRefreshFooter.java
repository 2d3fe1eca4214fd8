/*
 * Refresh footer built on the refresh layout base class, pairing a static image with an animated
 * GIF view and switching between them as the footer moves through its states. jR inflates the
 * layout once and caches it in Jl, and finds both views there. Every other method uses imageView
 * or gifView, so jR must run before them or those fields are still null. c scales the static image
 * with the pull distance. The two-letter state methods each show the image, the GIF or neither.
 */
package com.dormevio.zhiyue.android.view.activity.refresh;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.i;

import com.dormevio.zhiyue.android.R;

import pl.droidsonroids.gif.GifImageView;

public class  GifRefreshFooter extends i {
    ImageView imageView;
    GifImageView gifView;

    @Override
    public View jR() {
        if (Jl == null) {
            Jl = View.inflate(mContext, R.layout.ll, null);
            Jl.setBackgroundColor(Color.TRANSPARENT);
            // When both checks pass, the second background resource replaces the first.
            if (Kc != -1) {
                Jl.setBackgroundResource(Kc);
            }
            if (Kd != -1) {
                Jl.setBackgroundResource(Kd);
            }
            imageView = (ImageView) Jl.findViewById(R.id.iv_normal_refresh_footer_chrysanthemum);
            gifView = (GifImageView) Jl.findViewById(R.id.giv_ll);
        }
        return Jl;
    }

    @Override
    public void c(float scale, int moveYDistance) {
        // Maps scale 0 to 0.2 and 1 to 1.0, so the image never shrinks below a fifth; for example
        // 0.5 gives 0.6.
        scale = 0.2f + scale * 0.8f;
        ViewCompat.setScaleX(imageView, scale);
        ViewCompat.setScaleY(imageView, scale);
        Log.d("GifViewHolder", "handleScale");
    }

    @Override
    public void jS() {
        // Both views are hidden here, so this state shows neither the image nor the GIF.
        imageView.setVisibility(View.GONE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToIdle");
    }

    @Override
    public void jT() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToPullDown");
    }

    @Override
    public void jU() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "changeToReleaseRefresh");
    }

    @Override
    public void jV() {
        imageView.setVisibility(View.GONE);
        // This is the only state method that shows the GIF view; every other one hides it.
        gifView.setVisibility(View.VISIBLE);

        Log.d("GifViewHolder", "changeToRefreshing");
    }

    @Override
    public void jW() {
        imageView.setVisibility(View.VISIBLE);
        gifView.setVisibility(View.GONE);
        Log.d("GifViewHolder", "onEndRefreshing");
    }

    public GifRefreshFooter(Context context, boolean isLoadingMoreEnabled) {
        super(context, isLoadingMoreEnabled);
    }


}
