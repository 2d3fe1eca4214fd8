/*
 * Follows the owner's list scrolling to keep shared position counts current, to pause and play
 * videos, and to switch between the in-list tab header and the pinned tag view. Each onScroll
 * stores the first visible position and the item counts on the holder, pauses videos, sets the
 * divider line and then picks which tab bar shows. When scrolling stops, the visible video is
 * played.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.List;

class TopicListScrollListener2 implements LoadMoreListView.ListScrollListener {
    final View rootView;
    final TextView tabTitleView;
    final TopicHeaderHolder owner;

    TopicListScrollListener2(TopicHeaderHolder topicHeaderHolder, View view, TextView textView) {
        this.owner = topicHeaderHolder;
        this.rootView = view;
        this.tabTitleView = textView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.owner.visibleIndex = firstVisibleItem;
        this.owner.itemCount = visibleItemCount;
        this.owner.totalCount = totalItemCount;
        this.owner.pauseVideos(view);
        // At the very top, with the first row flush at 0, the divider follows showDivider. Once
        // that row has moved, or a later row leads, the divider is always visible.
        if (firstVisibleItem == 0) {
            View childAt = view.getChildAt(0);
            if (childAt != null) {
                if (childAt.getTop() == 0) {
                    this.rootView.findViewById(R.id.divider_line).setVisibility(this.owner.showDivider ? View.VISIBLE : View.GONE);
                } else {
                    this.rootView.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
                }
            }
        } else {
            this.rootView.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
        }
        List<ClipMeta.Tab> tabs = this.owner.getTabs();
        // With exactly one tab, no tab view is touched here. With none or several, the code below
        // picks which bar to show.
        if (tabs == null || tabs.size() != 1) {
            if (firstVisibleItem == 1) {
                View childAt = view.getChildAt(0);
                if (childAt != null) {
                    int top = childAt.getTop();
                    // While row 1 is still fully in place, with top 0 or more, the in-list title
                    // and head tags stay visible.
                    if (top >= 0) {
                        this.owner.tagView.setVisibility(View.GONE);
                        this.tabTitleView.setVisibility(View.VISIBLE);
                        if (this.owner.headTagView != null) {
                            this.owner.headTagView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // tabHeight is read from headView only the first time it is still 0, and
                        // is then reused.
                        if (this.owner.tabHeight == 0) {
                            this.owner.tabHeight = this.owner.headView.getHeight();
                        }
                        // The pinned bar takes over once row 1 has scrolled up by tabHeight minus
                        // categoryHeight. With 300 and 100 that is 200 pixels, so a top of -200
                        // switches and a top of -150 does not.
                        if (-top >= this.owner.tabHeight - this.owner.categoryHeight) {
                            this.owner.tagView.setVisibility(View.VISIBLE);
                            this.tabTitleView.setVisibility(View.GONE);
                            if (this.owner.headTagView != null) {
                                this.owner.headTagView.setVisibility(View.GONE);
                            }
                        } else {
                            this.owner.tagView.setVisibility(View.GONE);
                            this.tabTitleView.setVisibility(View.VISIBLE);
                            if (this.owner.headTagView != null) {
                                this.owner.headTagView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else if (firstVisibleItem == 0) {
                this.owner.tagView.setVisibility(View.GONE);
                this.tabTitleView.setVisibility(View.VISIBLE);
                if (this.owner.headTagView != null) {
                    this.owner.headTagView.setVisibility(View.VISIBLE);
                }
            } else {
                // Any position past 1 shows the pinned tagView and hides the in-list title.
                this.owner.tagView.setVisibility(View.VISIBLE);
                this.tabTitleView.setVisibility(View.GONE);
                if (this.owner.headTagView != null) {
                    this.owner.headTagView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // Only the idle state starts playback; movement pauses videos in onScroll instead.
                this.owner.playVisibleVideo(view);
                return;
            default:
                return;
        }
    }
}
