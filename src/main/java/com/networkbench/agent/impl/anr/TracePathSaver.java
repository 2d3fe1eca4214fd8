/*
 * Reads the trace file on its own thread and stores its text in the observer's shared anrInfo.
 */
package com.networkbench.agent.impl.anr;

import com.networkbench.agent.impl.util.FileUtils;

class TracePathSaver implements  Runnable{

    final AnrFileObserver observer;
    final String traceFile;

    TracePathSaver(AnrFileObserver anrfileobserver, String s)
    {
        observer = anrfileobserver;
        traceFile = s;
    }

    public void run()
    {
        String tracePathContent = FileUtils.readFile(traceFile);
        // Writes into the same RequestParams object that saveAnr receives, possibly after that
        // call has already run.
        observer.anrInfo.setTraceContent(tracePathContent);
    }
}
