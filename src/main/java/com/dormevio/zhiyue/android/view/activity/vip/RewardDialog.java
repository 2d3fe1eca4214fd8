/*
 * Adds nothing to RewardTipDialog: the same constructor and show apply, so comment rewards look
 * like share rewards.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The reward notice of the comment input ("评论成功 经验+5 积分+2"); the same notice as the share
 * screens show.
 */
public class RewardDialog extends RewardTipDialog {

    public RewardDialog(Activity activity, DialogInterface.OnDismissListener dismissListener) {
        super(activity, dismissListener);
    }
}
