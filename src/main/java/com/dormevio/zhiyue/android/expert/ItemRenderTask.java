/*
 * A Runnable that plays the entrance animation of the given card holder's wave button when it
 * runs.
 */
package com.dormevio.zhiyue.android.expert;

class ItemRenderTask implements Runnable {
    final MeetCardPresenter.CardAdapter    outer;
    final MeetCardPresenter.CardViewHolder holder;

    ItemRenderTask(MeetCardPresenter.CardAdapter outer, MeetCardPresenter.CardViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.waveButton.playEntranceAnimation();
    }
}
