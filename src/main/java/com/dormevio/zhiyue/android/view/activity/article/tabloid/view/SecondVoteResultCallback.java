/*
 * Receives the outcome of a second-option vote. It always unlocks the second button first. Only
 * when a message with code 0 came back does it mark the option voted, add one to its count and
 * repaint the count text and the button.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * 第二个投票结果的回调方法
 */
class SecondVoteResultCallback implements QueryTask.QueryCallback {
    final SecondVoteOptionClickListener listener;

    SecondVoteResultCallback(SecondVoteOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBegin() {

    }
    @Override
    public void handle(Exception e, Object result, int from) {
        // A null result casts to null and takes the failure path in onVoteResult.
        ActionMessage msg = (ActionMessage) result;
        onVoteResult (e, msg, from);
    }
    /**
     * 获得投票结果后 改变元素状态
     */
    public void onVoteResult(Exception e, ActionMessage msg, int from) {
        // 解锁点击事件
        listener.holder.secondOptionButton.setClickable(true);
        // Unlocking comes before the success check, so a failed or empty reply still lets the user
        // tap again.
        listener.holder.secondOptionButton.setEnabled(true);
        if (msg != null && msg.getCode() == 0) {
            ToastHelper.showToastIfNotNull(listener.adapter.activity, "投票成功");
            //改变状态
            listener.option.setVoted(true);
            // Example: a count of 12 becomes 13 and the label reads 13人.
            listener.option.setCount(listener.option.getCount() + 1);
            listener.holder.secondOptionCountText.setText(listener.option.getCount() + "人");
            // This is the same background the adapter gives an already-voted option when binding,
            // so the button looks the same after a rebind.
            listener.holder.secondOptionButton.setBackgroundResource(R.drawable.shape_c_4);
            listener.adapter.jz();
        }
    }
}
