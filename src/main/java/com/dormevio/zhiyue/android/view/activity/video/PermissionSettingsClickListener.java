/*
 * Opens the system app-details settings page for this app when a ClickDialog button is pressed, so
 * the user can change the app's permissions there. The activity given at construction supplies
 * both the package name and the context that starts the page.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PermissionSettingsClickListener implements ClickDialog.ClickListener {

    final Activity activity;

    PermissionSettingsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts builds a package-scheme URI from the app's package name, which the
        // settings action uses to choose which app's page to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
