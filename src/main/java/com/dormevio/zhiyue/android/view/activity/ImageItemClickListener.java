/*
 * Handles a tap on an existing image tile by asking the grid to show its image menu for the tapped
 * view, with a delete callback bound to this tile's position and view.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageItemClickListener implements View.OnClickListener {
    final ImagePickerGrid.ImageGridAdapter adapter;
    /**
     * Fixed when getView runs; each draw creates a new listener, so it matches the list as last
     * drawn.
     */
    final int position;

    ImageItemClickListener(ImagePickerGrid.ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.grid.showImageMenu(v, new ImageDeleteCallback(this, v));
        NBSEventTraceEngine.onClickEventExit();
    }
}
