/*
 * Click handler for one photo item: it stores the item's DeletableItemHolder as the clicked view's
 * tag, then passes the view to every PhotoActionListener on the adapter, so each listener can read
 * the holder back through getTag().
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.sub.img.PhotoActionListener;
import com.dormevio.zhiyue.android.view.activity.sub.img.b.holder.DeletableItemHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PhotoClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final DeletableItemHolder holder;

    PhotoClickListener(PhotoAdapter adapter, DeletableItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The trace enter and exit calls bracket the whole listener loop.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        view.setTag(holder);
        for (PhotoActionListener l : adapter.photoActionListeners) {
            l.onPhotoClick(view);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
