/*
 * Settings button handler for the camera permission dialog from ImagePicker.openCamera. It opens
 * the system application details screen for this app, where the user can grant the camera
 * permission.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PermissionSettingsListener implements ClickDialog.ClickListener {

    final ImagePicker picker;

    PermissionSettingsListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package URI built from the picker's activity selects this app's own details page,
        // not another app's.
        intent.setData(Uri.fromParts("package", picker.activity.getPackageName(), null));
        picker.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
