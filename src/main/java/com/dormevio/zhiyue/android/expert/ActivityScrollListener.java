/*
 * Reacts to list scrolling on the user activity page. It copies the scroll position into the
 * presenter for the video helpers, toggles a divider line, and swaps between the tag bar inside
 * the header and the sticky copy pinned above the list. It also pauses image loading while the
 * list moves. Videos are checked for release on every scroll event, but autoplay runs only when
 * scrolling stops.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;
import android.widget.AbsListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class ActivityScrollListener implements LoadMoreListView.ListScrollListener {

    final UserActivityPresenter presenter;

    ActivityScrollListener(UserActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // The presenter's video loops read these fields and walk visibleItemCount children.
        presenter.firstVisibleItem = firstVisibleItem;
        presenter.visibleItemCount = visibleItemCount;
        presenter.totalCount = totalItemCount;

        presenter.pauseVisibleVideos(view);

        // The divider is hidden only when the list rests at its very top, meaning position 0 with
        // the first child's top at 0. Any scroll shows it.
        if (firstVisibleItem == 0) {
            View firstVisibleItemView = view.getChildAt(0);
            if (firstVisibleItemView != null) {
                View divider = presenter.rootView.findViewById(R.id.oui_divider_line);
                if (firstVisibleItemView.getTop() == 0) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        } else {
            presenter.rootView.findViewById(R.id.oui_divider_line).setVisibility(View.VISIBLE);
        }

        // At position 1 the header row is partly scrolled out. The sticky bar takes over once the
        // hidden part reaches the header height minus the tag bar height. For example, a 600 px
        // header and a 120 px tag bar give a 480 px threshold, so a top of -500 shows the sticky
        // bar and hides the header's bar.
        if (firstVisibleItem == 1) {
            View firstVisibleItemView = view.getChildAt(0);
            if (firstVisibleItemView != null) {
                int top = firstVisibleItemView.getTop();
                if (top < 0) {
                    // The header height is read once and kept; it is read again only while it is
                    // still 0.
                    if (presenter.headerHeight == 0) {
                        presenter.headerHeight = presenter.headerView.getHeight();
                    }
                    if (-top >= (presenter.headerHeight - presenter.headerTagHeight)) {
                        presenter.stickyTagView.setVisibility(View.VISIBLE);
                        if (presenter.headerTagView != null) {
                            presenter.headerTagView.setVisibility(View.GONE);
                        }
                    } else {
                        presenter.stickyTagView.setVisibility(View.GONE);
                        if (presenter.headerTagView != null) {
                            presenter.headerTagView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    presenter.stickyTagView.setVisibility(View.GONE);
                    if (presenter.headerTagView != null) {
                        presenter.headerTagView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (firstVisibleItem == 0) {
            presenter.stickyTagView.setVisibility(View.GONE);
            if (presenter.headerTagView != null) {
                presenter.headerTagView.setVisibility(View.VISIBLE);
            }
        } else {
            presenter.stickyTagView.setVisibility(View.VISIBLE);
            if (presenter.headerTagView != null) {
                presenter.headerTagView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Glide requests are paused while the finger drags or the list flings. They resume at
            // rest, which is also when the most visible video may start playing.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                com.bumptech.glide.Glide.with(presenter.activity).resumeRequests();
                presenter.playVisibleVideo(view);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                com.bumptech.glide.Glide.with(presenter.activity).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                com.bumptech.glide.Glide.with(presenter.activity).pauseRequests();
                break;
        }
    }

}
