package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.view.action.ActionFactory;

/**
 * Sends a view's kept statistics event (a video played by itself, a detail opened) to the server
 * in the background, like every other click event.
 */
public class StatsReporter {

    public static void report(ActionFactory.TrackEvent event) {
        StatisticalUtil.executeActionFactory(event);
    }
}
