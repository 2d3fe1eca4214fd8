/*
 * Keeps the app's API, backup API and image hosts current. loadHosts spawns a thread running
 * HostLoadRunnable, which calls back into the verification and save methods here. Each save trims
 * the host and compares it to the stored preference. On a change it writes both the preference and
 * the matching static field in ApiUrls, so later requests use the new host.
 */
package com.dormevio.zhiyue.android.view.action;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.HostItem;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserPreferences;

public class HostLoader {

    final ZhiyueModel zhiyueModel;

    public HostLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void loadHosts(Context context) {
        // Each call starts a new thread, so the network lookups and verification never block the
        // caller.
        new Thread(new HostLoadRunnable(this, context)).start();
    }

    final void saveHost(String host, Context context) {
        if (StringUtils.isNotBlank(host)) {
            host = host.trim();
            UserPreferences userPreferences = ((ZhiyueApplication) context
                    .getApplicationContext()).getUserPreferences();
            // Only a changed value is written, so repeated loads that return the same host do
            // nothing.
            if (!host.equals(userPreferences.getHost())) {
                userPreferences.setHost(host);
                ApiUrls.host = host;
            }
        }
    }

    final void saveBackupHost(String host, Context context) {
        if (StringUtils.isNotBlank(host)) {
            host = host.trim();
            UserPreferences userPreferences = ((ZhiyueApplication) context
                    .getApplicationContext()).getUserPreferences();
            if (!host.equals(userPreferences.getBackupHost())) {
                userPreferences.setBackupHost(host);
                ApiUrls.apiHostSecondary = host;
            }
        }
    }

    final void saveImageHost(String host, Context context) {
        if (StringUtils.isNotBlank(host)) {
            host = host.trim();
            UserPreferences userPreferences = ((ZhiyueApplication) context
                    .getApplicationContext()).getUserPreferences();
            if (!host.equals(userPreferences.getImageHost())) {
                userPreferences.setImageHost(host);
                ApiUrls.qnHost = host;
            }
        }
    }

    /**
     * A host counts as reachable only when its host and verify fields are non-blank and the
     * model's verify call, trimmed, equals the expected result. For example, a verify reply of "
     * ok " matches a result of "ok". Null input, blank fields, a mismatch or any exception yields
     * false.
     */
    final boolean isHostReachable(HostItem hostItem) {
        if (hostItem != null && StringUtils.isNotBlank(hostItem.getHost())
                && StringUtils.isNotBlank(hostItem.getVerify())) {

            try {
                String result = zhiyueModel.getHostVerify(hostItem.getVerify()).trim();
                if (StringUtils.equals(result, hostItem.getResult())) {
                    return true;
                }
            } catch (Exception e) { // ignore
            }
        }
        return false;
    }
}
