// Replacement of the APM agent's ANR record (com.networkbench): the fields and members its ANR code
// (AnrFileObserver, LogcatCollector, TracePathSaver) calls.
package com.networkbench.agent.impl.anr;

import com.networkbench.com.google.gson.JsonArray;

import java.util.Map;

public class RequestParams {

    private static final RequestParams INSTANCE = new RequestParams();

    public long anrTime;
    private JsonArray threadStacks;
    private String longMsg;
    private String shortMsg;
    private String anrObject;
    private String reason;
    private int cpuBefore;
    private int cpuAfter;
    private String traceContent;
    private final StringBuffer logBuffer = new StringBuffer(64 * 1024);

    public static RequestParams getInstance() {
        return INSTANCE;
    }

    public void setAnrTime(long seconds) {
        this.anrTime = seconds;
    }

    /** One entry per thread: its name, then its frames. */
    public JsonArray toStackJson(Map<Thread, StackTraceElement[]> stacks) {
        JsonArray all = new JsonArray();
        for (Map.Entry<Thread, StackTraceElement[]> e : stacks.entrySet()) {
            JsonArray thread = new JsonArray();
            thread.add(e.getKey().getName());
            for (StackTraceElement frame : e.getValue()) {
                thread.add(frame.toString());
            }
            all.add(thread);
        }
        return all;
    }

    public void setThreadStacks(JsonArray stacks) {
        this.threadStacks = stacks;
    }

    public JsonArray getThreadStacks() {
        return threadStacks;
    }

    public void setLongMsg(String longMsg) {
        this.longMsg = longMsg;
    }

    public void setShortMsg(String shortMsg) {
        this.shortMsg = shortMsg;
    }

    /** The kind of ANR: the short message that the system gave. */
    public String getAnrType() {
        return shortMsg;
    }

    public String getAnrMessage() {
        return longMsg;
    }

    public void setAnrObject(String anrObject) {
        this.anrObject = anrObject;
    }

    public String getAnrObject() {
        return anrObject;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public void setCpuBefore(int cpuBefore) {
        this.cpuBefore = cpuBefore;
    }

    public void setCpuAfter(int cpuAfter) {
        this.cpuAfter = cpuAfter;
    }

    public StringBuffer getLogBuffer() {
        return logBuffer;
    }

    public void setTraceContent(String traceContent) {
        this.traceContent = traceContent;
    }

    public String getTraceContent() {
        return traceContent;
    }
}
