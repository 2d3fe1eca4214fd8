/*
 * Verifies QueryTask's threading and callback contract with a Recorder that logs call order,
 * result, count, error and the calling thread. Each test subclasses QueryTask inline, sets the
 * callback, executes, and then await() alternates sleeps and main-looper idles until handle() has
 * run. The cases cover a filled QueryResult and an exception thrown from query().
 */
package com.dormevio.zhiyue.android.view.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rule the screens' queries rest on: QueryTask runs query() off the main thread and hands the
 * result, or the exception query() threw, to its callback on the main thread, after onBegin.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryTaskTest {

    static class Recorder implements QueryTask.QueryCallback<String> {
        final StringBuilder calls = new StringBuilder();
        Exception error;
        String result;
        /**
         * Starts at -1 as a "not yet handled" mark; await polls until handle() overwrites it.
         */
        int count = -1;
        Thread thread;

        @Override
        public void handle(Exception e, String result, int count) {
            calls.append("handle;");
            this.error = e;
            this.result = result;
            this.count = count;
            this.thread = Thread.currentThread();
        }

        @Override
        public void onBegin() {
            calls.append("begin;");
        }
    }

    /**
     * Polls up to 500 rounds of 10 ms (about 5 s) and does not assert itself, so a callback that
     * never comes shows up in the assertions that follow.
     */
    private static void await(Recorder recorder) throws InterruptedException {
        for (int i = 0; i < 500 && recorder.count == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void resultReachesCallbackOnMainThread() throws Exception {
        Recorder recorder = new Recorder();
        new QueryTask<String>() {
            @Override
            protected void query(QueryResult r) {
                r.result = "columns";
                r.count = 3;
            }
        }.setCallback(recorder).execute();
        await(recorder);
        // onBegin must come before handle, and each runs exactly once.
        assertEquals("begin;handle;", recorder.calls.toString());
        // Uses the error text as the failure message, so an unexpected exception shows in the
        // report.
        assertNull(String.valueOf(recorder.error), recorder.error);
        assertEquals("columns", recorder.result);
        assertEquals(3, recorder.count);
        assertNull(recorder.error);
        assertSame(Looper.getMainLooper().getThread(), recorder.thread);
    }

    @Test
    public void thrownErrorReachesCallbackInsteadOfResult() throws Exception {
        Recorder recorder = new Recorder();
        new QueryTask<String>() {
            @Override
            protected void query(QueryResult r) throws Exception {
                // The thrown exception is handed to handle() instead of failing the test thread.
                throw new IllegalStateException("server down");
            }
        }.setCallback(recorder).execute();
        await(recorder);
        assertTrue(recorder.error instanceof IllegalStateException);
        // No result is delivered when query() throws.
        assertNull(recorder.result);
        assertSame(Looper.getMainLooper().getThread(), recorder.thread);
    }
}
