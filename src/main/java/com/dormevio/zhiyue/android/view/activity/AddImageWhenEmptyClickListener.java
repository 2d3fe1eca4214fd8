/*
 * Handles a tap on the single add tile that the grid shows while it has no images, with the same
 * logic as the add listener for a non-empty grid: at or above maxSize it shows the limit toast,
 * otherwise it opens the pick dialog.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddImageWhenEmptyClickListener implements View.OnClickListener {
    final ImagePickerGrid.ImageGridAdapter adapter;

    AddImageWhenEmptyClickListener(ImagePickerGrid.ImageGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (adapter.grid.images.size() >= adapter.grid.maxSize) {
            ToastHelper.showToastIfNotNull(adapter.activity,
                    "图片不能大于" + adapter.grid.maxSize + "张");
        } else {
            // maxSize > 1 turns on multi-select, so with maxSize 1 the dialog picks one image; the
            // grid's current images and shoot/album labels go along.
            adapter.grid.imagePicker.showPickDialog(adapter.grid.maxSize > 1,
                    adapter.grid.maxSize, adapter.grid.images,
                    adapter.grid.cameraOptions);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
