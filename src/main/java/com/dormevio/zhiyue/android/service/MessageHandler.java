/*
 * This is a main-looper Handler holding a TaskExecutor; dispatch chooses on each call between
 * posting to the main queue and handing the task to the executor.
 */
package com.dormevio.zhiyue.android.service;

import android.os.Handler;
import android.os.Looper;

/**
 * The application's handler for push messages: post runs a task on the main thread; dispatch runs
 * it on the main thread too, or on the push task thread when inBackground is set.
 */
public class MessageHandler extends Handler {

    private final TaskExecutor executor;

    public MessageHandler(TaskExecutor executor) {
        super(Looper.getMainLooper());
        this.executor = executor;
    }

    /**
     * The no-argument form creates its own TaskExecutor, so handlers built this way do not share
     * one.
     */
    public MessageHandler() {
        this(new TaskExecutor());
    }

    public void dispatch(Runnable task, boolean inBackground) {
        if (inBackground) {
            executor.execute(task);
        } else {
            post(task);
        }
    }
}
