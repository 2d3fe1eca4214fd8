/*
 * Delayed runnable that makes its GisInfoAction report the location only if a report is still
 * pending, so no report is sent twice.
 */
package com.dormevio.zhiyue.android.view.activity;

class GisRefreshTask implements Runnable {
    final GisInfoAction gisAction;

    GisRefreshTask(GisInfoAction action) {
        this.gisAction = action;
    }

    @Override
    public void run() {
        if (gisAction.pendingReport) {
            gisAction.reportLocation();
        }

    }
}
