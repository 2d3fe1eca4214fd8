/*
 * Reacts to the result of a follow request started from a creator card. onBegin puts the follow
 * button into its loading state. handle counts an exception, a null result or a non-zero code as
 * failure, and a zero code as success. Both outcomes clear loading and switch between the contact
 * and call layouts: failure shows contact, success shows call.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.event.UserFollow;
import com.dormevio.zhiyue.android.utils.RedPacketDialogHelper;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;

import io.rong.eventbus.EventBus;

class FollowResultHandler extends UserFollowHelper.FollowListenerAdapter {

    /**
     * Gives access to the card holder and activity that each callback updates.
     */
    final FollowClickListener listener;

    FollowResultHandler(FollowClickListener followClickListener) {
        listener = followClickListener;
    }

    @Override
    public void onBegin() {
        listener.owner.followButton.setLoading(true);
    }

    @Override
    public void handle(Exception exception, ActionMessage result) {
        // A failed request, a null result and a non-zero code all take the same steps: retry
        // toast, contact layout shown, call layout hidden, loading stopped.
        if (exception != null) {
            ToastHelper.showToastIfNotNull(listener.activity, "关注失败，请重新关注");
            listener.owner.contactCreatorLayout.setVisibility(View.VISIBLE);
            listener.owner.callCreatorLayout.setVisibility(View.GONE);
            listener.owner.followButton.setLoading(false);
        } else {
            if (result == null) {
                ToastHelper.showToastIfNotNull(listener.activity, "关注失败，请重新关注");
                listener.owner.contactCreatorLayout.setVisibility(View.VISIBLE);
                listener.owner.callCreatorLayout.setVisibility(View.GONE);
                listener.owner.followButton.setLoading(false);
            } else {
                if (result.getCode() != 0) {
                    ToastHelper.showToastIfNotNull(listener.activity, "关注失败，请重新关注");
                    listener.owner.contactCreatorLayout.setVisibility(View.VISIBLE);
                    listener.owner.callCreatorLayout.setVisibility(View.GONE);
                    listener.owner.followButton.setLoading(false);
                } else {
                    // A follow event with the user id and 1 is posted on the default event bus
                    // before the card's UI changes.
                    EventBus.getDefault().post(new UserFollow(listener.owner.userId, 1));
                    ToastHelper.showToastIfNotNull(listener.activity, "关注成功");
                    listener.owner.callCreatorLayout.setVisibility(View.VISIBLE);
                    listener.owner.contactCreatorLayout.setVisibility(View.GONE);
                    listener.owner.followButton.setLoading(false);
                    if (listener.owner.followListener != null) {
                        listener.owner.followListener.onFollowed();
                    }
                    // When the chain exists, the article's creator is marked as followed (1), so
                    // later reads of that model see the new state.
                    if (listener.owner.cardMeta != null && listener.owner.cardMeta.getArticle() != null
                            && listener.owner.cardMeta.getArticle().getCreator() != null) {
                        listener.owner.cardMeta.getArticle().getCreator().setFollowing(1);
                    }
                    // When a red packet is attached, an ArticleForumActivity's red packet view is
                    // hidden, then the red packet dialog is shown.
                    if (listener.owner.redPacketInfo != null) {
                        if(listener.activity instanceof ArticleForumActivity) {
                            ((ArticleForumActivity) listener.activity).redPacketView.setVisibility(View.GONE);                            
                        }

                        RedPacketDialogHelper dialogHelper = new RedPacketDialogHelper(listener.activity);
                        dialogHelper.show(listener.owner.redPacketInfo);
                    }
                }
            }
        }
    }
}
