/*
 * Undoes the most recent left or right swipe. It takes the newest item off host.itemQueue and puts
 * it back at position 0 of the list, with the item animator set to enter from the side the card
 * left. It then asks the model to revoke that action. A tap is ignored while the queue is null or
 * empty, or while fewer than two swipes have been counted.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.okhttplib.callback.JsonResponseHandler;

@NBSInstrumented
class RevokeClickListener implements View.OnClickListener {
    final MeetCardPresenter host;

    RevokeClickListener(MeetCardPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (!(host.itemQueue == null || host.itemQueue.size() <= 0 || host.count < 2)) {
            // Stays disabled until SwipeFinishHandler turns it back on at the end of the item
            // animation, so two revokes cannot overlap.
            host.regretButton.setClickable(false);
            // When isEmpty is set, the empty placeholder sits at index 0, so it is removed before
            // the real card comes back.
            if (host.isEmpty) {
                host.list.remove(0);
                host.recyclerView.getAdapter().notifyItemRemoved(0);
                host.isEmpty = false;
            }
            JiaoyouItemsBean item = host.itemQueue.removeFirst();
            if (item != null) {
                int direction = item.getDirection();
                if (4 == direction) { //left
                    host.itemAnimator.setFromRight(false);
                    host.list.add(0, item);
                    host.recyclerView.getAdapter().notifyItemInserted(0);
                    // The revoke reply goes to a plain handler, so its result does not change the
                    // list.
                    host.zhiyueModel.revoke(host.activity, item.getId(), new JsonResponseHandler<>());
                } else if (8 == direction) { //right
                    host.itemAnimator.setFromRight(true);
                    host.list.add(0, item);
                    host.recyclerView.getAdapter().notifyItemInserted(0);
                    host.zhiyueModel.revoke(host.activity, item.getId(), new JsonResponseHandler<>());
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
