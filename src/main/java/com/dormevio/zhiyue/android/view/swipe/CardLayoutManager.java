/*
 * Lays out a RecyclerView as a stack of centered cards. Position 0 is the front card, at full size
 * and untranslated. Each later card is scaled down and shifted along the configured direction so
 * its edge shows. Only the front card gets swipe input, through listeners built around this
 * manager. CardConfig supplies the visible count, the scale step, the translation divisor and the
 * direction.
 */
package com.dormevio.zhiyue.android.view.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义LayoutManager，卡牌式滑动切换。
 * <p>
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    /**
     * X轴上的偏移量
     */
    float offsetX;

    /**
     * Y轴上的偏移量
     */
    float offsetY;

    /**
     * Touch handler for a front card whose root is not a SwipeTouchLayout, which is accepted only
     * when there are at most showCount items.
     */
    private final View.OnTouchListener onTouchListener = new CardTouchListener(this);
    /**
     * One shared instance of the swipe callbacks, attached again to the front card on every layout
     * pass.
     */
    private SwipeTouchLayout.TouchListener swipeTouchListener = new CardSwipeTouchListener(this);

    /**
     * {@link RecyclerView}
     */
    final RecyclerView recyclerView;

    /**
     * 数据容器
     */
    final CardContainer container;

    /**
     * {@link RecyclerView} 配置
     */
    private CardConfig config;

    /**
     * Reads the RecyclerView from the container once and keeps it next to the container for the
     * listeners to use.
     */
    public CardLayoutManager(CardContainer container, CardConfig config) {
        this.recyclerView = container.getRecyclerView();
        this.container = container;
        this.config = config;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Cards wrap their content so they can be centered in the leftover space instead of
        // filling the RecyclerView.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 填充子布局
     * @param recycler 回收器
     * @param state 状态
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every pass rebuilds the stack from scratch: all attached views are scrapped and fetched
        // again by position.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();

        // With more items than showCount, showCount + 1 cards are laid out, and the extra one sits
        // behind the last visible card; with fewer, all items are laid out. Both loops run from
        // back to front, so position 0 is added last and drawn on top.
        if (itemCount > config.getShowCount()) {
            for (int i = config.getShowCount(); i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                if (!(view instanceof SwipeTouchLayout)) {
                    // In this branch a root other than SwipeTouchLayout stops the layout instead
                    // of falling back to a plain touch listener.
                    throw new IllegalArgumentException("pls use SwipeTouchLayout as root on your item xml");
                }
                view.setClickable(true);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                // Leftover space is split evenly on both sides; e.g. a 1080-wide view and a
                // 900-wide card give widthSpace 180 and a left edge of 90.
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                //调用该方法通知view在屏幕的中间显示
                layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                        widthSpace / 2 + getDecoratedMeasuredWidth(view), heightSpace / 2 + getDecoratedMeasuredHeight(view));

                // The extra back card uses i - 1, so it copies the scale and offset of position
                // showCount - 1 and hides exactly behind it. E.g. showCount 3 and scaleGap 0.1
                // give scales 1, 0.9, 0.8 and 0.8.
                if (i == config.getShowCount()) {
                    view.setScaleX(1 - (i - 1) * config.getScaleGap());
                    view.setScaleY(1 - (i - 1) * config.getScaleGap());
                    // 1: 向上叠放，4: 向左，8: 向右，其余: 向下
                    switch (config.getStackDirection()) {
                        case 1:
                            view.setTranslationY(-(i - 1) * view.getMeasuredHeight() / config.getTranslationGap());
                            break;
                        case 4:
                            view.setTranslationX(-(i - 1) * view.getMeasuredWidth() / config.getTranslationGap());
                            break;
                        case 8:
                            view.setTranslationX((i - 1) * view.getMeasuredWidth() / config.getTranslationGap());
                            break;
                        default:
                            view.setTranslationY((i - 1) * view.getMeasuredHeight() / config.getTranslationGap());
                            break;
                    }
                } else if (i > 0) {
                    // Scale drops by scaleGap for each step behind the front. The shift is i times
                    // the card size divided by translationGap; e.g. i 2, height 600 and gap 10
                    // move the card 120 pixels, down by default or up for direction 1.
                    view.setScaleX(1 - i * config.getScaleGap());
                    view.setScaleY(1 - i * config.getScaleGap());
                    switch (config.getStackDirection()) {
                        case 1:
                            view.setTranslationY(-i * view.getMeasuredHeight() / config.getTranslationGap());
                            break;
                        case 4:
                            view.setTranslationX(-i * view.getMeasuredWidth() / config.getTranslationGap());
                            break;
                        case 8:
                            view.setTranslationX(i * view.getMeasuredWidth() / config.getTranslationGap());
                            break;
                        default:
                            view.setTranslationY(i * view.getMeasuredHeight() / config.getTranslationGap());
                            break;
                    }
                } else {
                    // The front card is reset because a recycled view may still carry the scale
                    // and translation of a back position.
                    view.setScaleX(1);
                    view.setScaleY(1);
                    view.setTranslationY(0);
                    view.setTranslationX(0);
                    ((SwipeTouchLayout)view).setSwipeTouchListener(swipeTouchListener);
                }
            }
        } else {
            // Same layout as above, but there is no extra hidden card and no SwipeTouchLayout
            // check.
            for (int i = itemCount - 1 ; i >= 0; i--) {
                View view = recycler.getViewForPosition(i);
                view.setClickable(true);
                addView(view);
                measureChildWithMargins(view, 0, 0);
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                //调用该方法通知view在屏幕的中间显示
                layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                        widthSpace / 2 + getDecoratedMeasuredWidth(view), heightSpace / 2 + getDecoratedMeasuredHeight(view));

                if (i > 0) {
                    view.setScaleX(1 - i * config.getScaleGap());
                    view.setScaleY(1 - i * config.getScaleGap());
                    switch (config.getStackDirection()) {
                        case 1:
                            view.setTranslationY(-i * view.getMeasuredHeight() / config.getTranslationGap());
                            break;
                        case 4:
                            view.setTranslationX(-i * view.getMeasuredWidth() / config.getTranslationGap());
                            break;
                        case 8:
                            view.setTranslationX(i * view.getMeasuredWidth() / config.getTranslationGap());
                            break;
                        default:
                            view.setTranslationY(i * view.getMeasuredHeight() / config.getTranslationGap());
                            break;
                    }
                } else {
                    view.setScaleX(1);
                    view.setScaleY(1);
                    view.setTranslationY(0);
                    view.setTranslationX(0);
                    if (view instanceof SwipeTouchLayout) {
                        ((SwipeTouchLayout)view).setSwipeTouchListener(swipeTouchListener);
                    } else {
                        view.setOnTouchListener(onTouchListener);
                    }

                }

            }
        }

    }

}
