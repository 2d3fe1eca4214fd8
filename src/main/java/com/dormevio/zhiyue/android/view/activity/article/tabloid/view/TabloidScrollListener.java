package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemArticleBean;

/**
 * Keeps the sticky issue header and title bar fading in step with the list's scroll position.
 */
class TabloidScrollListener extends RecyclerView.OnScrollListener {
    final TabloidListActivity activity;
    boolean firstScroll = true;

    TabloidScrollListener(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            // State 0 is idle; an early-issue load ends here by clearing loadingEarly.
            case 0:
                if (this.activity.loadingEarly) {
                    this.activity.loadingEarly = false;
                    return;
                }
                return;
            // State 1 is dragging, which closes the comment panel.
            case 1:
                this.activity.commentPanel.closePanel();
                return;
            default:
                return;
        }
    }

    @Override // android.support.v7.widget.RecyclerView.OnScrollListener
    public void onScrolled(RecyclerView view, int dx, int dy) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
        int headerSize = layoutManager.findFirstVisibleItemPosition();
        // Updating the sticky header is skipped while an early load auto-scrolls, so it shows the
        // new issue's first item.
        if (headerSize < this.activity.adapter.getData().size() && !this.activity.loadingEarly) {
            TabloidItemArticleBean articleBean = (TabloidItemArticleBean) this.activity.adapter.getItem(headerSize);
            if (articleBean != null) {
                this.activity.dateText.setText(articleBean.getTabloidDate());
                this.activity.headlineText.setText(articleBean.getTabloidTitle());
                this.activity.joinCountText.setText(articleBean.getTabloidJoinCount());
            }
        }
        // scrolledY accumulates dy and is frozen while the user types, so keyboard-driven scrolls
        // do not move the title bar.
        if (!this.activity.commentPanel.isInputting()) {
            TabloidListActivity tabloidListActivity = this.activity;
            tabloidListActivity.scrolledY = dy + tabloidListActivity.scrolledY;
            if (this.activity.scrolledY > this.activity.headerHeight) {
                this.activity.titleAlpha = 255;
                this.activity.backIcon.setImageResource(R.drawable.ico_tabloid_article_back_black);
                this.activity.titleDivider.setVisibility(0);
                this.activity.titleShadow.setVisibility(0);
                this.activity.titleText.setTextColor(this.activity.getResources().getColor(R.color.iOS7_a__district));
            } else {
                // Alpha grows from 5% toward full as scrolledY nears headerHeight.
                int transparency = (int) ((((-this.activity.scrolledY) * 1.0f) / this.activity.headerHeight * 0.95d + 0.05d) * 255.0d);
                // Offsets under 10 pixels pin alpha to 8, keeping the bar almost clear at the top.
                if (this.activity.scrolledY < 10) {
                    transparency = 8;
                }
                this.activity.titleAlpha = transparency;
                this.activity.backIcon.setImageResource(R.drawable.ico_tabloid_article_back_white);
                this.activity.titleDivider.setVisibility(4);
                this.activity.titleShadow.setVisibility(4);
                this.activity.titleText.setTextColor(this.activity.getResources().getColor(R.color.iOS7_h__district));
            }
            this.activity.titleBackground.setAlpha(this.activity.titleAlpha);
            // The floating view's original bounds are captured once, before any scroll moves it.
            if (this.firstScroll) {
                this.activity.floatingLeft = this.activity.floatingView.getLeft();
                this.activity.floatingTop = this.activity.floatingView.getTop();
                this.activity.floatingRight = this.activity.floatingView.getRight();
                this.activity.floatingBottom = this.activity.floatingView.getBottom();
                this.firstScroll = false;
            }
            if (this.activity.scrolledY <= this.activity.headerHeight) {
                this.activity.floatingView.setLayoutEnable(true);
                this.activity.moveFloatingView(-dy);
            } else {
                this.activity.hideFloatingView(dy);
            }
        }
    }
}
