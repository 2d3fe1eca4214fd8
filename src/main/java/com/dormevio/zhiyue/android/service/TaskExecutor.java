/*
 * A single-thread executor for push message tasks. Every submitted task waits in an unbounded FIFO
 * queue and runs on one daemon thread named push-tasks, which is dropped after 60 idle seconds and
 * made again on the next submit.
 */
package com.dormevio.zhiyue.android.service;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs push message tasks off the receivers' threads, one after the other in the order they
 * arrive, so the app handles messages in the order they were received. The thread ends when idle
 * for a minute and is made again for the next task.
 */
public class TaskExecutor extends ThreadPoolExecutor {

    public TaskExecutor() {
        // Core and maximum size are both 1 and the queue has no bound, so tasks never run side by
        // side and are queued rather than rejected.
        super(1, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "push-tasks");
                thread.setDaemon(true);
                return thread;
            }
        });
        // Without this call the one core thread would never end, since the 60-second keep-alive
        // otherwise applies only to threads above the core size.
        allowCoreThreadTimeOut(true);
    }
}
