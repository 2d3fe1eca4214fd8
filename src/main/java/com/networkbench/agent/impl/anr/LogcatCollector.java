/*
 * Runs the logcat command and copies its lines into the shared anrInfo log buffer, each prefixed
 * with the observer's timestamp, until the buffer reaches its starting capacity or the stream
 * ends.
 */
package com.networkbench.agent.impl.anr;

import java.io.BufferedReader;
import java.io.InputStreamReader;

class LogcatCollector implements Runnable {

    final AnrFileObserver observer;

    LogcatCollector(AnrFileObserver anrfileobserver) {
        observer = anrfileobserver;
    }

    public void run() {
        try {
            Process logcatProcess = Runtime.getRuntime().exec("logcat");
            BufferedReader mReader = new BufferedReader(new
                    InputStreamReader(logcatProcess.getInputStream()));
            String line;
            StringBuffer sbBuffer = observer.anrInfo.getLogBuffer();
            // The capacity is read once; StringBuffer grows on append, so the last line added can
            // push the length past this limit.
            int max = sbBuffer.capacity();
            // Without -d, logcat keeps streaming, so the loop normally ends through the capacity
            // check or an error.
            while ((line = mReader.readLine()) != null) { //循环读取logcat
                if (sbBuffer.length() >= max) {
                    AnrFileObserver.log.info("anr log cap is full!");
                    break;
                } else {
                    sbBuffer.append(observer.currentTimestamp()).append(line).append("\n");
                }
            }
            mReader.close();
        } catch (Throwable th) {
            // Catching Throwable keeps any failure, including a failed exec, confined to this
            // thread as a log entry.
            AnrFileObserver.log.e("getlog e = " + th);
        }
    }
}
