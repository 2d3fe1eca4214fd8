/*
 * Runs on a worker thread to refresh the API, backup and image hosts. With a non-blank session
 * token it asks the server for host candidates, verifies each through the loader, and persists the
 * chosen ones with the loader's save methods. A missing session, a blank token or a null reply
 * leaves the stored hosts unchanged.
 */
package com.dormevio.zhiyue.android.view.action;

import android.content.Context;

import com.dormevio.zhiyue.android.UserSession;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.ApiClient;
import com.dormevio.zhiyue.android.api.model.meta.HostItem;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;

class HostLoadRunnable implements Runnable {

    final HostLoader loader;
    final Context context;

    HostLoadRunnable(HostLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void run() {
        Logger2.infoUnconditional("HostLoaderTask", "loadPing run");
        UserSession userSession = ZhiyueApplication.getInstance().getUserSession();
        if (userSession != null) {
            String token = userSession.getToken();
            if (StringUtils.isNotBlank(token)) {
                HostQueryResult result = ApiClient.queryHosts(token);
                if (result != null) {
                    HostItem bkItem = result.getBackup();
                    // priority: main > backup > old
                    if (loader.isHostReachable(result.getMain())) {
                        loader.saveHost(result.getMain().getHost(), context);
                    } else if (loader.isHostReachable(bkItem)) {
                        loader.saveHost(bkItem.getHost(), context);
                    }

                    // The backup host is stored whenever it is non-blank, even if it failed the
                    // reachability check or was just chosen as the main host.
                    if (bkItem != null) {
                        String bk = bkItem.getHost();
                        if (StringUtils.isNotBlank(bk)) {
                            loader.saveBackupHost(bk, context);
                        }
                    }

                    // The image host does not depend on the main choice and is replaced only after
                    // its own verification passes.
                    if (loader.isHostReachable(result.getImage())) {
                        loader.saveImageHost(result.getImage().getHost(), context);
                    }
                }
            }
        }
    }
}
