/*
 * Handles a tap on a row's first vote option. It shows a toast and does nothing else when this
 * option or the second option is already voted. Otherwise it locks the first button and sends the
 * vote by option id. VoteResultCallback then unlocks the button and applies the result.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemVoteOption;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 投票第一个选项的点事件
 */
@NBSInstrumented
class VoteOptionClickListener implements View.OnClickListener {

    final TabloidArticleAdapter adapter;
    final TabloidItemVoteOption option;
    /**
     * The second option of the same poll, or null when the poll has only one option; onClick
     * checks for null before reading it.
     */
    final TabloidItemVoteOption nextOption;
    final TabloidArticleViewHolder holder;

    VoteOptionClickListener(TabloidArticleAdapter adapter,
                            TabloidItemVoteOption option,
                            TabloidItemVoteOption nextVoteItem,
                            TabloidArticleViewHolder holder) {
        this.adapter = adapter;
        this.option = option;
        this.nextOption = nextVoteItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 投过票没
        if (option.isVoted()) {
            ToastHelper.showToastIfNotNull(adapter.activity, "您已经投过票了");
        } else if (nextOption != null && nextOption.isVoted()) {
            ToastHelper.showToastIfNotNull(adapter.activity, "您已经投过票了");
        } else {
            // 锁定点击事件
            holder.firstOptionButton.setClickable(false);
            // Clearing both clickable and enabled keeps the button from sending a duplicate vote
            // until the callback restores them.
            holder.firstOptionButton.setEnabled(false);
            // 投票
            adapter.zhiyueModel.toTabloidArticleVote(String.valueOf(option.getOptionId()), new VoteResultCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
