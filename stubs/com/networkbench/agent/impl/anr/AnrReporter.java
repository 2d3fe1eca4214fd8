// Stand-in for the APM agent's ANR uploader (com.networkbench): there is no collector host here, so
// saved ANR records stay in memory and report() only counts the attempts.
package com.networkbench.agent.impl.anr;

import java.util.ArrayList;
import java.util.List;

public class AnrReporter {

    private static final AnrReporter INSTANCE = new AnrReporter();
    private final List<RequestParams> saved = new ArrayList<RequestParams>();
    private int reportCalls;

    public static AnrReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void saveAnr(RequestParams params) {
        if (params != null) {
            saved.add(params);
        }
    }

    public synchronized void report(Object data, Object callback, int type) {
        reportCalls++;
    }

    public synchronized List<RequestParams> getSaved() {
        return new ArrayList<RequestParams>(saved);
    }

    public synchronized int getReportCalls() {
        return reportCalls;
    }
}
