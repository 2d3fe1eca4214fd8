/*
 * Chooses between a reward dialog from ClickDialog.showClaimReward and a toast, depending on
 * whether any reward value was given. show returns the dialog only in the first case.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.Dialog;

import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

/**
 * Tells the user a share was counted: with the experience and score the share earned, a reward
 * dialog; without them a short notice naming what was shared.
 */
public class ShareTrackDialog {

    /** What was shared. */
    public enum ShareTrackType {
        /**
         * Each label names what was shared inside the toast; for example, SHARE_COUPON gives
         * "分享优惠券成功".
         */
        SHARE_ARTICLE("文章"), SHARE_APP("应用"), SHARE_COUPON("优惠券"), SHARE_SHOP("店铺"),
        SHARE_GRAB("抢楼"), SHARE_USER("用户");

        public final String label;

        ShareTrackType(String label) {
            this.label = label;
        }
    }

    final Activity activity;
    final ShareTrackType type;
    final String buttonText;

    public ShareTrackDialog(Activity activity, ShareTrackType type, String buttonText) {
        this.activity = activity;
        this.type = type;
        this.buttonText = buttonText;
    }

    public Dialog show(Object exp, Object score) {
        // A finishing screen gets neither the dialog nor the toast.
        if (activity.isFinishing()) {
            return null;
        }
        // One reward present is enough: the missing one is passed as 0, and a null buttonText
        // becomes "知道了".
        if (exp != null || score != null) {
            return ClickDialog.showClaimReward(activity, buttonText != null ? buttonText : "知道了",
                    exp != null ? exp : 0, score != null ? score : 0);
        }
        ToastHelper.showToastIfNotNull(activity, "分享" + type.label + "成功");
        return null;
    }
}
