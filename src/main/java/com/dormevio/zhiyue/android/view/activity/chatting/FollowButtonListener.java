/*
 * Follows the friend shown in a row. The button is disabled and the follow request runs on a
 * background task. On success the friend's focus becomes "1" and the row is rebound; otherwise a
 * toast shows why it failed. The button is re-enabled whichever way the request ends.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/** "+ 关注" on a friend who uses the app: follows them; the row then shows "√已关注". */
class FollowButtonListener implements View.OnClickListener {
    final NewFriendsActivity.NewFriendsAdapter adapter;
    final NewFriendsMeta.ItemsBean friend;
    final int position;

    FollowButtonListener(NewFriendsActivity.NewFriendsAdapter adapter, NewFriendsMeta.ItemsBean friend, int position) {
        this.adapter = adapter;
        this.friend = friend;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Blocks repeat taps while the request is in flight.
        v.setEnabled(false);
        new BaseAsyncTask<Void, Void, ActionMessage>() {
            @Override
            protected ActionMessage doInBackground(Void... params) throws Exception {
                return ZhiyueApplication.getInstance().getZhiyueModel().getApi().userFollowAction(friend.getUserId(), null);
            }

            @Override
            protected void onPostExecute(ActionMessage result) {
                v.setEnabled(true);
                // Success needs all three conditions: no error, a result, and code 0.
                if (getError() == null && result != null && result.getCode() == 0) {
                    // Marks the friend as followed, then rebinds only this row.
                    friend.setFocus("1");
                    adapter.notifyItemChanged(position);
                } else {
                    // The message is taken from the exception first, then from the server's
                    // message, and falls back to "关注失败" when both are blank.
                    String message = getError() != null ? getError().getMessage()
                            : result != null ? result.getMessage() : null;
                    ToastHelper.showToastIfNotNull(v.getContext(), StringUtils.isNotBlank(message) ? message : "关注失败");
                }
            }
        }.execute();
    }
}
