/*
 * run reads service.handler on every tick, so a null handler turns that tick into a no-op instead
 * of a crash.
 */
package com.dormevio.zhiyue.android.service;

import java.util.TimerTask;

/**
 * The hourly timer's task: it runs on the timer thread and hands the location request to the
 * service's handler on the main thread.
 */
class LocationTimerTask extends TimerTask {

    final LocationService service;

    LocationTimerTask(LocationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.handler != null) {
            service.handler.sendEmptyMessage(LocationHandler.MSG_REQUEST_LOCATION);
        }
    }
}
