/*
 * Handles a tap on a row's second vote option. It refuses with a toast when either this option or
 * the first option is already voted, so one vote covers both buttons. Otherwise it disables the
 * second button and sends the vote by option id. SecondVoteResultCallback then re-enables the
 * button and records the result.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidItemVoteOption;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 投票第二个选项的点事件
 */
@NBSInstrumented
class SecondVoteOptionClickListener implements View.OnClickListener {

    final TabloidArticleAdapter adapter;
    final TabloidItemVoteOption option;
    /**
     * Here this is the first option of the same poll, which the adapter passes in as lastOption.
     */
    final TabloidItemVoteOption nextOption;
    final TabloidArticleViewHolder holder;

    SecondVoteOptionClickListener(TabloidArticleAdapter adapter,
                                  TabloidItemVoteOption option,
                                  TabloidItemVoteOption nextVoteItem, TabloidArticleViewHolder holder) {
        this.adapter = adapter;
        this.option = option;
        this.nextOption = nextVoteItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (option.isVoted()) {
            ToastHelper.showToastIfNotNull(adapter.activity, "您已经投过票了");
        } else if (nextOption.isVoted()) {
            ToastHelper.showToastIfNotNull(adapter.activity, "您已经投过票了");
        } else {
            // 锁定点击事件
            holder.secondOptionButton.setClickable(false);
            // Clearing both clickable and enabled before the request stops a second tap from
            // sending a duplicate vote while the first is pending.
            holder.secondOptionButton.setEnabled(false);

            // 投票
            adapter.zhiyueModel.toTabloidArticleVote(String.valueOf(option.getOptionId()), new SecondVoteResultCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
