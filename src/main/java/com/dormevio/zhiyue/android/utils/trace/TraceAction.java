/*
 * A mutable bean for one statistics event. The three-argument constructor sets action, target and
 * data, and the stamp stays 0 until setStamp is called.
 */
package com.dormevio.zhiyue.android.utils.trace;

/**
 * One user action reported to the statistics: what was done, on which target, and the time stamp
 * the trace manager sets before it is sent.
 */
public class TraceAction {

    private String action;
    private String targetId;
    private String data;
    /**
     * Stored exactly as given; nothing here fixes its unit or checks its range.
     */
    private long stamp;

    public TraceAction() {
    }

    public TraceAction(String action, String targetId, String data) {
        this.action = action;
        this.targetId = targetId;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getStamp() {
        return stamp;
    }

    public void setStamp(long stamp) {
        this.stamp = stamp;
    }
}
