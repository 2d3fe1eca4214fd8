/*
 * Drives the like, dislike and super-like overlays while a card is dragged, and settles state once
 * a swipe ends. Direction codes are shared with the click listeners: 4 is left (dislike), 8 is
 * right (like) and 1 is up (super like). onSwiped records real non-guide left and right swipes in
 * host.itemQueue for RevokeClickListener and sends the result through host.likeItem. It then
 * decides whether to fetch more cards or show the empty placeholder, and counts the first two
 * preview swipes.
 */
package com.dormevio.zhiyue.android.expert;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.swipe.SwipeListener;

/**
 * Animation and callback for swipe events
 */
class JiaoyouSwipeListener implements SwipeListener<JiaoyouItemsBean> {
    final MeetCardPresenter host;

    JiaoyouSwipeListener(MeetCardPresenter host) {
        this.host = host;
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder holder, float dx, float dy, int direction, float ratioX, float ratioY) {
        MeetCardPresenter.CardViewHolder cardViewHolder = (MeetCardPresenter.CardViewHolder) holder;
        // Left drag: the dislike icon's alpha tracks the horizontal ratio. For example, ratioX
        // -0.35 shows the icon at alpha 0.35, while -0.05 is under the 0.1 dead zone and hides it.
        if (direction == 4) {
            if (Math.abs(ratioX) < 0.1) {
                cardViewHolder.dislikeIcon.setVisibility(View.GONE);
            } else {
                cardViewHolder.dislikeIcon.setAlpha(Math.abs(ratioX));
                cardViewHolder.dislikeIcon.setVisibility(View.VISIBLE);
            }
            cardViewHolder.likeIcon.setVisibility(View.GONE);
            cardViewHolder.superLikeIcon.setVisibility(View.GONE);
        } else if (direction == 8) {
            cardViewHolder.dislikeIcon.setVisibility(View.GONE);
            if (Math.abs(ratioX) < 0.1) {
                cardViewHolder.likeIcon.setVisibility(View.GONE);
            } else {
                cardViewHolder.likeIcon.setAlpha(Math.abs(ratioX));
                cardViewHolder.likeIcon.setVisibility(View.VISIBLE);
            }
            cardViewHolder.superLikeIcon.setVisibility(View.GONE);
        } else if (direction == 1) {
            cardViewHolder.dislikeIcon.setVisibility(View.GONE);
            cardViewHolder.likeIcon.setVisibility(View.GONE);
            if (Math.abs(ratioY) < 0.1) {
                cardViewHolder.superLikeIcon.setVisibility(View.GONE);
            } else {
                cardViewHolder.superLikeIcon.setAlpha(Math.abs(ratioY));
                cardViewHolder.superLikeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            cardViewHolder.dislikeIcon.setVisibility(View.GONE);
            cardViewHolder.likeIcon.setVisibility(View.GONE);
            cardViewHolder.superLikeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, JiaoyouItemsBean bean, int direction, int count, boolean swipeTriggered) {
        MeetCardPresenter.CardViewHolder cardViewHolder = (MeetCardPresenter.CardViewHolder) holder;
        // The swipe has finished, so every overlay is cleared whatever the direction.
        cardViewHolder.dislikeIcon.setVisibility(View.GONE);
        cardViewHolder.likeIcon.setVisibility(View.GONE);
        cardViewHolder.superLikeIcon.setVisibility(View.GONE);
        // This counter gates the guide buttons: the right button works at step 0, the left button
        // at step 1, and image taps at step 2 or later.
        if (host.guideMode) {
            host.guideStep++;
        }
        switch (direction) {
            case 4:
                // Only real swipes on non-guide cards are sent. Left is queued at the front so the
                // newest swipe is revoked first, and it is sent with action "2".
                if (!bean.isGuide() && swipeTriggered) {
                    host.itemQueue.addFirst(bean.setDirection(4));
                    host.likeItem(bean, "2", direction);
                }
                break;
            case 8:
                if (!bean.isGuide() && swipeTriggered) {
                    // Right swipes are queued the same way and sent with action "1".
                    host.itemQueue.addFirst(bean);
                    host.likeItem(bean.setDirection(8), "1", direction);
                }
                break;
            case 1:
                // Up swipes are sent with action "3" but never queued, so they cannot be revoked.
                if (!bean.isGuide() && swipeTriggered) {
                    host.likeItem(bean, "3", direction);
                }
                break;
        }
        // While feedCursor is "-1" no more loading is started. When count reaches 0, an empty
        // placeholder is added and the stack is marked empty. With any other cursor, fewer than 5
        // remaining cards trigger initData.
        if (StringUtils.equals("-1", host.feedCursor)) {
            if (count == 0) {
                host.isEmpty = true;
                host.cardStackView.setEmpty(true);
                host.list.add(JiaoyouItemsBean.generateEmptyBean());
                host.recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else if (count < 5) {
            host.initData();
        }
        // Turns clicks back on after the buttons turned them off before animating a swipe.
        host.setClickable(true);
        // Outside guide mode, the first two swipes are counted. While count is below 2 the buttons
        // only play preview swipes. When the second swipe lands, the card stack is told the new
        // count.
        if (!host.guideMode && host.count < 2) {
            if (!host.guide) {
                host.userSettings.recordGuideSwipe();
            }
            host.count++;
            if (host.count >= 2) {
                host.cardStackView.updateGuideCount(host.count);
            }
        }
    }

    @Override
    public void onSwipeCanceled() {

    }
}
