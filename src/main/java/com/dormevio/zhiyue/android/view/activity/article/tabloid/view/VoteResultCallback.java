/*
 * Applies the outcome of a first-option vote. The first button is unlocked on every reply. Only a
 * message with code 0 marks the option voted, adds one to its count and repaints the count label
 * and the button background.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * 投票结果回调方法
 */
class VoteResultCallback implements QueryTask.QueryCallback {
    final VoteOptionClickListener listener;
    VoteResultCallback(VoteOptionClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onBegin() {

    }
    @Override
    public void handle(Exception e, Object result, int from) {
        // A null result casts to null and is treated as a failure by onVoteResult.
        ActionMessage msg = (ActionMessage) result;
        onVoteResult (e, msg, from);
    }
    /**
     * 获得投票结果后 改变元素状态
     */
    public void onVoteResult(Exception e, ActionMessage msg, int from) {
        // 解锁点击事件
        listener.holder.firstOptionButton.setClickable(true);
        // Unlocking before the message check means a failed request leaves the button usable for
        // another try.
        listener.holder.firstOptionButton.setEnabled(true);
        if (msg != null && msg.getCode() == 0) {
            ToastHelper.showToastIfNotNull(listener.adapter.activity, "投票成功");
            //改变状态
            listener.option.setVoted(true);
            // Example: a count of 4 becomes 5, shown as 5人.
            listener.option.setCount(listener.option.getCount() + 1);
            listener.holder.firstOptionCountText.setText(listener.option.getCount() + "人");
            listener.holder.firstOptionButton.setBackgroundResource(R.drawable.shape_c_4);
            listener.adapter.jz();
        }
    }
}
