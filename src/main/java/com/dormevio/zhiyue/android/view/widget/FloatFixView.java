/*
 * A floating, draggable recommendation icon, with dragging and snapping inherited from
 * DragGifImageView. show loads a 60dp square thumbnail into it, or hides it when there is no
 * image. attachToParent adds it to a RelativeLayout or FrameLayout at the right edge, above the
 * middle of the screen.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.qncamera.camera.util.ScreenUtils;
import com.dormevio.zhiyue.android.utils.DisplayUtils;

/**
 * 浮动推荐
 */
public class FloatFixView extends DragGifImageView {
    String clipId;

    public FloatFixView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FloatFixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Passes null attrs to the two-argument constructor so the parent's screen metrics and limits
     * are set; the three-argument path does not set them.
     */
    public FloatFixView(final Context context) {
        super(context, null);
        init();
    }

    public void init() {
    }

    public void setClipId(String clipId){
        this.clipId = clipId;
    }

    /**
     * A null or empty image hides the view and installs no touch listener.
     */
    public void show(String image, String sys, String action) {
        // if no image set, just ignore this view model
        if (TextUtils.isEmpty(image))
            this.setVisibility(View.GONE);
            // configure image
        else {
            // The thumbnail is requested at the pixel size of 60dp on both sides, matching the
            // size set in attachToParent.
            String float_urlthumb_full = ApiUrls.thumbnailUrl(image, DisplayUtils.dpToPx(getContext(), 60),
                    DisplayUtils.dpToPx(getContext(), 60));
            Activity activity = (Activity) this.getContext();
            // Glide is skipped for a finishing activity, but the view is still made visible; the
            // context must be an Activity for the cast.
            if (activity != null && !activity.isFinishing()) {
                Glide.with(activity).load(float_urlthumb_full).into(this);
            }

            setVisibility(VISIBLE);

            // Android calls this listener before the view's own onTouchEvent.
            this.setOnTouchListener(new FloatTouchListener(this, sys, action));
        }
    }


    /**
     * 将view嵌入到parent中
     *
     * @param parent
     */
    public void attachToParent(View parent) {
        // Parent types other than RelativeLayout and FrameLayout get nothing added.
        int screenHeight = ScreenUtils.getScreenHeight(getContext());//获取屏幕高度
        //根据父布局不同，装配在不同的父布局里面
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = DisplayUtils.dpToPx(getContext(), 60);
            params.height = DisplayUtils.dpToPx(getContext(), 60);
            // Places the top 160dp above the vertical middle of the screen: a 1920px screen at
            // density 3 gives 960 - 480 = 480px.
            params.topMargin = screenHeight / 2 - DisplayUtils.dpToPx(getContext(), 160);//初始化视图，topMargin标示启动戏的距离
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

            ((RelativeLayout) parent).addView(this, params);

        } else if (parent instanceof FrameLayout) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.width = DisplayUtils.dpToPx(getContext(), 60);
            params.height = DisplayUtils.dpToPx(getContext(), 60);
            params.topMargin = screenHeight / 2 - DisplayUtils.dpToPx(getContext(), 160);//初始化视图，topMargin标示启动戏的距离
            params.gravity = Gravity.RIGHT;

            ((FrameLayout) parent).addView(this, params);
        }
    }
}
