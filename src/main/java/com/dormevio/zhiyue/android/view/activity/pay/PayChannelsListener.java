/*
 * Bridges the manager's channel list to the pay screen. The screen filters the list, stores the
 * allowed channels, and then either opens the chooser or reports that none remain.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import com.dormevio.zhiyue.android.expert.OrderPayManager;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;

import java.util.List;

/** The app's pay channels arrived: the pay screen offers the allowed ones. */
class PayChannelsListener implements OrderPayManager.AppPayItemsListener {
    final PayFrameActivity activity;

    PayChannelsListener(PayFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppPayItems(List<AppPayItem> items) {
        // items may be null; onChannels treats that like an empty list.
        activity.onChannels(items);
    }
}
