/*
 * Ends RedPacketCreateActivity with RESULT_OK once a user load finishes. The result carries the
 * activity's userId, redPacketId, amount and message under the activity's own keys.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.action.UserLoadTask;

/**
 * After payment the recipient is loaded again; the screen then closes with RESULT_OK and the red
 * packet (id, amount in fen, wishes) for the chat that asked for it.
 */
class UserInfoTaskCallback implements UserLoadTask.UserLoadCallback {
    final RedPacketCreateActivity activity;

    UserInfoTaskCallback(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBeginLoad() {
    }

    @Override
    public void handle(Exception e, User user) {
        activity.progressBar.setVisibility(View.GONE);
        // redPacketId, amount and message are set by RedPacketSendCallback before payment begins.
        Intent data = new Intent();
        data.putExtra(RedPacketCreateActivity.USER_ID, activity.userId);
        data.putExtra(RedPacketCreateActivity.KEY_RED_PACKET_ID, activity.redPacketId);
        data.putExtra(RedPacketCreateActivity.KEY_AMOUNT, activity.amount);
        data.putExtra(RedPacketCreateActivity.KEY_MESSAGE, activity.message);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
