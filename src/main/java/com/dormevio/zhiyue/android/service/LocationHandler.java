/*
 * The handler is bound to the main looper, so a location request always starts on the main thread,
 * whichever thread sends the message.
 */
package com.dormevio.zhiyue.android.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main thread: each message from the hourly timer asks AMap for one more location,
 * which LocationService traces and then stops listening again.
 */
class LocationHandler extends Handler {

    static final int MSG_REQUEST_LOCATION = 1;

    final LocationService service;

    LocationHandler(LocationService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored, and so is a request made after locationProxy becomes
        // null.
        if (msg.what == MSG_REQUEST_LOCATION && service.locationProxy != null) {
            // The provider "lbs", the service's period and 500 are passed through as given, with
            // the service itself as the listener.
            service.locationProxy.requestLocationUpdates("lbs", service.period, 500, service);
        }
    }
}
