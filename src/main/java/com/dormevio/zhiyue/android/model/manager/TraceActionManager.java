/*
 * Stamps trace actions with strictly increasing times.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.trace.TraceAction;

public class TraceActionManager {
    final ZhiyueModel model;

    public TraceActionManager(ZhiyueModel model) {
        this.model = model;
    }

    private long lastStamp;

    /**
     * Stamps the trace with the time it happens (never earlier than the last one) and hands it
     * back.
     */
    public synchronized TraceAction upDataTraceActionStamp(TraceAction traceAction) {
        long now = System.currentTimeMillis();
        // If the clock stands still or goes back, the last stamp plus one is used: a last stamp of
        // 1000 and a clock reading of 1000 give 1001, so no two actions share a stamp.
        if (now <= lastStamp) {
            now = lastStamp + 1;
        }
        lastStamp = now;
        traceAction.setStamp(now);
        return traceAction;
    }
}
