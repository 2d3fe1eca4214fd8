/*
 * A draggable GIF image that follows the finger. On release it snaps to the left or right screen
 * edge, and vertically into the band between topLimit and screenHeight minus bottomDistance.
 * onTouchEvent moves the view by calling layout directly. The overridden layout applies bounds
 * only during a drag or before the first touch, so after the user touches the view, the parent's
 * layout passes no longer reset where it was dragged.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

import pl.droidsonroids.gif.GifImageView;

public class DragGifImageView extends GifImageView {

    /**
     * Copies of the bounds from layout calls made before the first touch; the init* fields below
     * hold the same values, and neither set changes afterwards.
     */
    int left, top, right, bottom;
    int initLeft, initTop, initRight, initBottom;

    /**
     * Gap in pixels kept between the view's bottom and the screen bottom after a release; 85dp by
     * default.
     */
    int bottomDistance;

    float density;

    int screenWidth, screenHeight;
    private int downX, downY;
    int centerX, centerY;
    int viewWidth, viewHeight;
    /**
     * Smallest top coordinate allowed after a release; 44dp by default.
     */
    int topLimit;


    Scroller scroller;

    /**
     * True until the first ACTION_DOWN; while true, every layout call is applied and recorded.
     */
    boolean layoutEnabled=true;

    /**
     * Set on ACTION_DOWN and cleared only at the end of ACTION_UP, so the snap layout calls made
     * during ACTION_UP still take effect.
     */
    private boolean isDragging;

    public DragGifImageView(Context context) {
        super(context);
    }

    public DragGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Screen metrics and default limits are set only in this constructor; the one- and
        // three-argument constructors leave them at zero.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        density = dm.density;

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;

        viewHeight = getHeight();
        viewWidth = getWidth();
        scroller = new Scroller(context);

        topLimit = DisplayUtils.dpToPx(context,44);
        bottomDistance = DisplayUtils.dpToPx(context, 85);
    }

    public DragGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImage(Drawable resId) {
        this.setImageDrawable(resId);
    }

    /**
     * Converts both limits from dp to pixels, whereas setDistancePx stores them as given.
     */
    public void setDistanceDp(Context context, int topLimit, int distanceBottom) {
        this.topLimit = DisplayUtils.dpToPx(context, topLimit);
        this.bottomDistance = DisplayUtils.dpToPx(context, distanceBottom);
    }

    public void setDistancePx(Context context, int topLimit, int distanceBottom) {
        this.topLimit = topLimit;
        this.bottomDistance = distanceBottom;
    }

    /**
     * Returns true on ACTION_DOWN so that the later MOVE and UP events of the gesture reach this
     * view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        int rawX = (int)event.getRawX();
        int rawY = (int)event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                isDragging= true;

                //装载初始位置信息
                if (layoutEnabled) {
                    layoutEnabled = false;
                }
                downX = x;
                downY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // getX is relative to the view, which has already moved by the previous delta, so
                // the difference stays the finger's offset from the grab point. For example,
                // grabbed at x=20, a 10px move gives moveX=10; the next event at the same finger
                // position reads x=20 again, so moveX=0.
                int moveX = x - downX;
                int moveY = y - downY;
                layout(getLeft() + moveX, getTop() + moveY, getRight() + moveX, getBottom() + moveY);
                break;
            case MotionEvent.ACTION_UP:
                int top = getTop();
                int bottom = getBottom();
                int left = getLeft();
                int right = getRight();
                int startX = (int) getX();
                int startY = (int) getY();
                // The side is picked by the finger's raw screen x against the screen centre, not
                // by the view's own position.
                if (rawX < centerX) {//视图靠屏幕左侧
                    // Too low: the view is placed so its bottom sits at screenHeight -
                    // bottomDistance. For example, screen 1920, gap 255 and view height 180 give
                    // top 1485 and bottom 1665.
                    if (bottom > screenHeight - bottomDistance) {//如果视图纵轴距离（距离最下方半个身子的距离）大于屏幕

                        //回弹到布底上方
                        layout(0, screenHeight - (bottom - top + bottomDistance), right - left, screenHeight - bottomDistance);
                    } else if(top < topLimit) {//如果视图纵轴距离（距离最上方半个身子的距离）


                        //回弹到标题栏下方
                        layout(0, topLimit, right - left, bottom - top + topLimit);

                    } else {
                        // Otherwise only the horizontal position changes, and the width right -
                        // left is kept.
                        layout(0, getTop(), right - left, bottom);
                    }

                } else if (centerX < rawX) {//视图靠屏幕右侧

                    // Same vertical rules as the left side, but the right edge is pinned to
                    // screenWidth.
                    if (bottom > screenHeight - bottomDistance) {//如果视图纵轴距离（距离最下方半个身子的距离）大于屏幕
                        //回弹到布底上方
                        layout(screenWidth - (right - left), screenHeight - (bottom - top + bottomDistance), screenWidth,
                                screenHeight - bottomDistance);
                    } else if(top < topLimit) {//如果视图纵轴距离（距离最上方半个身子的距离）

                        //回弹到标题栏下方
                        layout(screenWidth - (right - left), topLimit, screenWidth, bottom - top + topLimit);
                    }  else {//否则，回到侧边
                        layout(screenWidth - (right - left), getTop(), screenWidth, bottom);

                    }
                } else if (centerX == rawX) {
                    // Exactly at the centre the view goes to the right edge, and the final branch
                    // also moves it to the lower limit instead of keeping its height.
                    if (bottom > screenHeight - bottomDistance) {//如果视图纵轴距离（距离最下方半个身子的距离）大于屏幕
                        //回弹到布底上方
                        layout(screenWidth - (right - left), screenHeight - (bottom - top + bottomDistance), screenWidth,
                                screenHeight - bottomDistance);
                    } else if(top < topLimit) {//如果视图纵轴距离（距离最上方半个身子的距离）

                        //回弹到标题栏下方
                        layout(screenWidth - (right - left), topLimit, screenWidth, bottom - top + topLimit);
                    }  else {
                        //回弹到侧边
                        layout(screenWidth - (right - left), screenHeight - (bottom - top + bottomDistance), screenWidth,
                                screenHeight - bottomDistance);
                    }
                }

                // Cleared only after the snap, so the layout calls above are not dropped.
                isDragging = false;
                return false;
        }
        return false;
    }

    /**
     * Drops bounds unless a drag is in progress or no touch has happened yet, which keeps the view
     * where the gesture left it when the parent lays out again.
     */
    @Override
    public void layout(int l, int t, int r, int b) {

        if (isDragging || layoutEnabled) {
            super.layout(l, t, r, b);
        }

        // Records bounds only before the first touch.
        if (layoutEnabled) {
            left = this.initLeft = l;
            top = this.initTop = t;
            right = this.initRight = r;
            bottom = this.initBottom = b;
        }
    }

    public void setBottomDistance(int bottomDistance){
        this.bottomDistance = bottomDistance;
    }
}
