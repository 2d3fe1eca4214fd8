/*
 * Processes the server reply to a submitted share. On success it clears the stored share entry for
 * the article, increases and refreshes the share count, and shows a reward prompt that depends on
 * whether the user is anonymous. Errors and non-zero codes are ignored without any message.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.vip.RewardTipDialog;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

/**
 * 分享成功提交后的回调监听
 *
 */
class VideoShareResultCallback implements QueryTask.QueryCallback<ActionMessage> {
    /**
     * Gives access to the activity through the share listener that created this callback.
     */
    final VideoShareListener listener;

    VideoShareResultCallback(VideoShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage, int cachedResultsCount) {
        handleShareResult(e, actionMessage, cachedResultsCount);
    }

    /**
     * 分享结果
     */
    public void handleShareResult(Exception e, ActionMessage actionMessage, int cachedResultsCount) {
        // Any exception stops all handling, and nothing is shown to the user.
        if (e == null) {
            // Only code 0 counts as success. Other codes, like exceptions, leave the count and
            // dialogs untouched.
            if (actionMessage != null && actionMessage.getCode() == 0) {
                if (listener.activity.articleBvo != null && listener.activity.articleBvo.getStat() != null) {
                    // The share record is cleared under the article id before the count is raised.
                    // Both steps are skipped when the article or its stat is missing.
                    listener.activity.shareSNSManager.clear(listener.activity.articleBvo.getId());
                    listener.activity.articleBvo.getStat().setShares(listener.activity.articleBvo.getStat().getShares() + 1);
                    listener.activity.refreshShareCount();
                }
                if (actionMessage != null) {
                    Reward reward = actionMessage.getReward();
                    if (reward != null) {
                        // Anonymous users get the claim dialog. Anyone else, including a null
                        // user, gets the reward tip with experience and score.
                        User user = listener.activity.zhiyueModel.getUser();
                        if (user != null && user.isAnonymous()) {
                            ClickDialog.showClaimReward(listener.activity, "立即领取",
                                    reward.getExp(), reward.getScore());
                        } else {
                            new RewardTipDialog(listener.activity, null).show("分享成功", "经验+",
                                    reward.getExp(), "积分+", reward.getScore());
                        }
                    }
                }
            }
        }
    }
}
