/*
 * Handles the result of a share action. It increases the local share count and refreshes its
 * display, then shows a reward prompt if the result includes a reward.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.article.Reward;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.share.ShareManager;
import com.dormevio.zhiyue.android.view.activity.vip.RewardTipDialog;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

/**
 * 分享回调监听器
 *
 */
class VideoShareCallback implements ShareManager.ActionMessageListener {

    final VideoDetailActivity activity;

    VideoShareCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionMessage(ActionMessage actionMessage) {
        // The count is raised only when articleBvo and its stat exist. The reward prompt below
        // runs whether or not the count changed.
        if (activity.articleBvo != null && activity.articleBvo.getStat() != null) {
            activity.articleBvo.getStat().setShares(activity.articleBvo.getStat().getShares() + 1);
            activity.refreshShareCount();
        }


        // 分享得到的积分提示
        if (actionMessage != null) {
            Reward reward = actionMessage.getReward();
            if (reward != null) {
                User user = activity.zhiyueModel.getUser();
                // Anonymous users get a claim dialog with the reward's experience and score.
                // Logged-in users, or a null user, get the plain reward tip instead.
                if (user != null && user.isAnonymous()) {
                    ClickDialog.showClaimReward(activity, "立即领取",
                            reward.getExp(), reward.getScore());
                } else {
                    // The prompt pairs each label with its value, so experience follows "经验+" and
                    // score follows "积分+".
                    new RewardTipDialog(activity, null).show("分享成功", "经验+",
                            reward.getExp(), "积分+", reward.getScore());
                }
            }
        }
    }
}
