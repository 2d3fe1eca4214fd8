/*
 * Drives the tabloid list's floating header from RecyclerView scroll events. onScrolled shows the
 * date, title and join count of the first visible article, except while an early-issue load is
 * set. It also adds each dy to the activity's topOffset, derives the header alpha, icon, divider
 * and title colour from it, and moves or snaps the jump button. onScrollStateChanged closes the
 * comment panel on a drag and clears isLoadingMore when scrolling stops. Clearing that flag
 * re-enables the header text updates after TabloidEarlyLoadCallback's smooth scroll.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;

/**
 * Apart from firstScroll, all offsets and flags live on the activity, so the load callbacks and
 * click listeners share them.
 */
class TabloidScrollListener extends RecyclerView.OnScrollListener {
    final TabloidListActivity activity;
    /**
     * Stays true until the first scroll made while no input is showing; that scroll records the
     * jump button's starting bounds on the activity.
     */
    boolean firstScroll = true;

    TabloidScrollListener(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            // An early-issue load ends here by clearing isLoadingMore.
            case RecyclerView.SCROLL_STATE_IDLE:
                if (this.activity.isLoadingMore) {
                    this.activity.isLoadingMore = false;
                    return;
                }
                return;
            // Dragging closes the comment panel.
            case RecyclerView.SCROLL_STATE_DRAGGING:
                this.activity.commentInputBar.closePanel();
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // The list must use a LinearLayoutManager, or this cast throws.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        // The bounds check keeps getItem inside the data list, so -1 (no visible item) is skipped.
        if (firstVisible >= 0 && firstVisible < this.activity.adapter.getData().size() && !this.activity.isLoadingMore) {
            TabloidItemArticleBean articleBean = (TabloidItemArticleBean) this.activity.adapter.getItem(firstVisible);
            if (articleBean != null) {
                this.activity.dateText.setText(articleBean.getTabloidDate());
                this.activity.titleText.setText(articleBean.getTabloidTitle());
                this.activity.joinCountText.setText(articleBean.getTabloidJoinCount());
            }
        }
        // topOffset accumulates dy and is frozen while the user types, so keyboard-driven scrolls
        // do not move the title bar.
        if (!this.activity.commentInputBar.isInputShowing()) {
            this.activity.topOffset = dy + this.activity.topOffset;
            // Once the offset exceeds headerAvailableHeight, the header is fully opaque, with the
            // black icon, divider and shadow shown.
            if (this.activity.topOffset > this.activity.headerAvailableHeight) {
                this.activity.backgroundAlpha = 255;
                this.activity.headerLeftBtn.setImageResource(R.drawable.ico_tabloid_article_back_black);
                this.activity.titleDivider.setVisibility(View.VISIBLE);
                this.activity.titleShadow.setVisibility(View.VISIBLE);
                this.activity.headerTitle.setTextColor(this.activity.getResources().getColor(R.color.iOS7_a__district));
            } else {
                // Alpha grows from 5% toward full as topOffset nears headerAvailableHeight.
                int transparency = (int) ((((this.activity.topOffset) * 1.0f) / this.activity.headerAvailableHeight * 0.95d + 0.05d) * 255.0d);
                // Offsets under 10, including negative ones, use alpha 8. For example, with a
                // height of 500, an offset of 250 gives 133 from the formula, while an offset of 5
                // would give 15 but gets 8.
                if (this.activity.topOffset < 10) {
                    transparency = 8;
                }
                this.activity.backgroundAlpha = transparency;
                this.activity.headerLeftBtn.setImageResource(R.drawable.ico_tabloid_article_back_white);
                this.activity.titleDivider.setVisibility(View.INVISIBLE);
                this.activity.titleShadow.setVisibility(View.INVISIBLE);
                this.activity.headerTitle.setTextColor(this.activity.getResources().getColor(R.color.iOS7_h__district));
            }
            this.activity.headerBackground.setAlpha(this.activity.backgroundAlpha);
            // Bounds are read on the first such scroll, before moveHeader or snapJumpButton can
            // shift the button.
            if (this.firstScroll) {
                this.activity.headerLeft = this.activity.jumpPapersButton.getLeft();
                this.activity.headerTop = this.activity.jumpPapersButton.getTop();
                this.activity.headerRight = this.activity.jumpPapersButton.getRight();
                this.activity.headerBottom = this.activity.jumpPapersButton.getBottom();
                this.firstScroll = false;
            }
            // Up to headerAvailableHeight the jump button is enabled and moved by -dy, opposite
            // the scroll; beyond that height snapJumpButton receives dy.
            if (this.activity.topOffset <= this.activity.headerAvailableHeight) {
                this.activity.jumpPapersButton.setLayoutEnable(true);
                this.activity.moveHeader(-dy);
            } else {
                this.activity.snapJumpButton(dy);
            }
        }
    }
}
