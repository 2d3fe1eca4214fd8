/*
 * Runs a task's work on a shared pool and its results on the main thread, tracking each instance
 * through PENDING, RUNNING and FINISHED. executeOnExecutor calls onPreExecute synchronously, then
 * queues a Runnable that runs doInBackground unless already cancelled, stores any exception in
 * error, and posts postResult to the main Looper. On the main thread the cancelled flag picks
 * onCancelled or onPostExecute, and only after that is the status FINISHED. cancel sets the flag
 * once and may interrupt the worker thread; publishProgress checks the flag before and after the
 * hop to the main thread.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's own AsyncTask: onPreExecute runs on the caller's thread, doInBackground on a pool
 * thread, and onProgressUpdate, onPostExecute or onCancelled on the main thread. Unlike the
 * platform class, doInBackground may throw: the exception is logged and onPostExecute gets null.
 * A task runs once; executing it again throws IllegalStateException.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> {

    private static final String TAG = "BaseAsyncTask";

    public enum Status {
        PENDING, RUNNING, FINISHED
    }

    /**
     * Threads are named with a running number and made daemon, so idle pool threads don't keep the
     * process alive.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BaseAsyncTask #" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    };

    /**
     * With an unbounded queue ThreadPoolExecutor never grows past its 4 core threads: further
     * tasks wait in the queue, and the maximum of 16 and the 1-second keep-alive never come into
     * play.
     */
    public static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(4, 16, 1,
            TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), THREAD_FACTORY);

    /**
     * Built lazily under the class lock, so the Handler is made only when a result or progress is
     * first posted.
     */
    private static Handler mainHandler;

    private volatile Status status = Status.PENDING;

    private final AtomicBoolean cancelled = new AtomicBoolean();

    /**
     * Set only while doInBackground may run, so cancel interrupts just that window.
     */
    private volatile Thread worker;

    private volatile Exception error;

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    protected abstract Result doInBackground(Params... params) throws Exception;

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * By default forwards to the no-argument onCancelled, so a subclass may override either.
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onCancelled() {
    }

    public final Status getStatus() {
        return status;
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * The exception doInBackground threw, or null.
     */
    public final Exception getError() {
        return error;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // compareAndSet lets only the first of several cancel calls succeed, and a finished task
        // returns false; a task whose result is posted but not yet delivered is still RUNNING, can
        // be cancelled, and then gets onCancelled.
        if (status == Status.FINISHED || !cancelled.compareAndSet(false, true)) {
            return false;
        }
        Thread t = worker;
        if (mayInterruptIfRunning && t != null) {
            t.interrupt();
        }
        return true;
    }

    public final BaseAsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
    }

    @SuppressWarnings("unchecked")
    public final BaseAsyncTask<Params, Progress, Result> executeOnExecutor(Executor executor,
            Params... params) {
        if (status != Status.PENDING) {
            throw new IllegalStateException(status == Status.RUNNING
                    ? "Cannot execute task: the task is already running."
                    : "Cannot execute task: the task has already been executed.");
        }
        // The status is set before onPreExecute, so a second execute from inside onPreExecute
        // throws too.
        status = Status.RUNNING;
        onPreExecute();
        // A call through a raw reference with no arguments builds an Object[0]; the subclasses
        // that take Void... cast it, so it is handed on as an empty Void[].
        final Params[] args = (params == null || (params.length == 0
                && params.getClass() == Object[].class)) ? (Params[]) new Void[0] : params;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                worker = Thread.currentThread();
                Result result = null;
                try {
                    // A task cancelled before its turn in the queue skips doInBackground and ends
                    // in onCancelled(null).
                    if (!isCancelled()) {
                        result = doInBackground(args);
                    }
                } catch (Exception e) {
                    // The exception is stored before the result is posted, so onPostExecute can
                    // read it through getError; the volatile field makes the write visible on the
                    // main thread.
                    error = e;
                    Log.w(TAG, "doInBackground failed", e);
                } finally {
                    worker = null;
                    // Clears an interrupt from cancel so it doesn't carry over to the next task on
                    // this pool thread.
                    Thread.interrupted();
                }
                postResult(result);
            }
        });
        return this;
    }

    /**
     * Hands values to onProgressUpdate on the main thread, unless the task was cancelled.
     */
    public final void publishProgress(final Progress... values) {
        // Checking before posting saves a post for a cancelled task; the second check covers a
        // cancel that lands while the post waits.
        if (isCancelled()) {
            return;
        }
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isCancelled()) {
                    onProgressUpdate(values);
                }
            }
        });
    }

    private void postResult(final Result result) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isCancelled()) {
                    onCancelled(result);
                } else {
                    onPostExecute(result);
                }
                // FINISHED is set after the callback, so getStatus reads RUNNING inside
                // onPostExecute and onCancelled.
                status = Status.FINISHED;
            }
        });
    }
}
