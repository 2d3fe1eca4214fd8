/*
 * Reacts to a follow request started from a card: onBegin shows the loading state, and handle
 * shows a toast and switches the card between its follow and followed views. It reaches the card
 * and activity through the CardFollowClickListener it was built with, so that listener's card must
 * be set before the request begins.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;

class CardFollowListener extends UserFollowHelper.FollowListenerAdapter {
    final CardFollowClickListener clickListener;

    CardFollowListener(CardFollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBegin() {
        this.clickListener.card.followLoadingView.setLoading(true);
    }

    @Override
    public void handle(Exception error, ActionMessage msg) {
        // An exception, a missing message and a non-zero code are all treated alike as failure: a
        // retry toast, the follow view shown again and loading stopped.
        if (error != null) {
            ToastHelper.showToastIfNotNull(this.clickListener.activity, "关注失败，请重新关注");
            this.clickListener.card.followView.setVisibility(View.VISIBLE);
            this.clickListener.card.followedView.setVisibility(View.GONE);
            this.clickListener.card.followLoadingView.setLoading(false);
        } else if (msg == null) {
            ToastHelper.showToastIfNotNull(this.clickListener.activity, "关注失败，请重新关注");
            this.clickListener.card.followView.setVisibility(View.VISIBLE);
            this.clickListener.card.followedView.setVisibility(View.GONE);
            this.clickListener.card.followLoadingView.setLoading(false);
        } else if (msg.getCode() != 0) {
            ToastHelper.showToastIfNotNull(this.clickListener.activity, "关注失败，请重新关注");
            this.clickListener.card.followView.setVisibility(View.VISIBLE);
            this.clickListener.card.followedView.setVisibility(View.GONE);
            this.clickListener.card.followLoadingView.setLoading(false);
        } else {
            // Code 0 with no exception is the only success case.
            ToastHelper.showToastIfNotNull(this.clickListener.activity, "关注成功");
            this.clickListener.card.followedView.setVisibility(View.VISIBLE);
            this.clickListener.card.followView.setVisibility(View.GONE);
            this.clickListener.card.followLoadingView.setLoading(false);
            // Each step of the chain is checked because any may be null; only when all exist is
            // the creator marked as followed on the card's meta.
            if (!(this.clickListener.card.cardMeta == null || this.clickListener.card.cardMeta.getArticle() == null || this.clickListener.card.cardMeta.getArticle().getCreator() == null)) {
                this.clickListener.card.cardMeta.getArticle().getCreator().setFollowing(1);
            }
        }
    }
}
