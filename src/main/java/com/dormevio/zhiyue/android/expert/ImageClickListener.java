/*
 * Opens the card's images in the viewer for a result, starting at index 0 and passing the host's
 * width and cue request code. In guide mode a tap does nothing until guideStep reaches 2. From
 * then on the holder's see-pictures hint is hidden before the viewer opens.
 */
package com.dormevio.zhiyue.android.expert;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;

import java.util.List;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {
    final MeetCardPresenter.CardAdapter outer;
    final RecyclerView.ViewHolder       holder;
    final List                 images;

    ImageClickListener(MeetCardPresenter.CardAdapter outer, RecyclerView.ViewHolder holder, List images) {
        this.outer = outer;
        this.holder = holder;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (outer.host.guideMode) {
            // guideStep goes up by one on each guide-mode swipe in JiaoyouSwipeListener.onSwiped,
            // so taps start to work after two guide swipes. The cast requires the holder to be a
            // CardViewHolder.
            if (outer.host.guideStep >= 2) {
                ((MeetCardPresenter.CardViewHolder) holder).seePicsLayout.setVisibility(View.GONE);
                ImgViewerIntents.openUrlImagesForResult(outer.host.activity, images, 0, outer.host.width, outer.host.cueRequestCode);
            }
        } else {
            ImgViewerIntents.openUrlImagesForResult(outer.host.activity, images, 0, outer.host.width, outer.host.cueRequestCode);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
