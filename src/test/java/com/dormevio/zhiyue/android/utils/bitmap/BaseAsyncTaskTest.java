/*
 * Pins the BaseAsyncTask contract with a task that records which thread ran each step and what
 * reached onPostExecute. Each test calls execute() and then finish(), which alternates short
 * sleeps for the worker with main-looper idles for the posted callbacks until the status is
 * FINISHED. Separate cases cover a normal result, an exception turned into a null result kept as
 * getError(), cancellation before execution, and a second execute.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the app's tasks rest on: the work runs off the main thread, the result (or null after
 * a thrown exception) comes back on the main thread, and a cancelled task reports onCancelled
 * instead.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAsyncTaskTest {

    /**
     * Records the worker and main threads, the posted result and the callback order; fail makes
     * doInBackground throw.
     */
    static class RecordingTask extends BaseAsyncTask<Void, Integer, String> {
        final List<String> events = new ArrayList<String>();
        Thread workThread;
        Thread postThread;
        /**
         * Starts as "unset" so that a null here proves onPostExecute ran with null.
         */
        String posted = "unset";
        boolean fail;

        @Override
        protected String doInBackground(Void... params) throws Exception {
            workThread = Thread.currentThread();
            if (fail) {
                throw new IllegalStateException("server down");
            }
            // execute() with no arguments gives an empty varargs array, so the result is "done:0".
            return "done:" + params.length;
        }

        @Override
        protected void onPostExecute(String result) {
            postThread = Thread.currentThread();
            posted = result;
            events.add("post");
        }

        @Override
        protected void onCancelled() {
            events.add("cancelled");
        }
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s). Each sleep lets the background thread work
     * and each idle runs its posted callback. Ends by asserting FINISHED, so a task that never
     * completes fails here.
     */
    private static void finish(RecordingTask task) throws InterruptedException {
        for (int i = 0; i < 500 && task.getStatus() != BaseAsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(BaseAsyncTask.Status.FINISHED, task.getStatus());
    }

    @Test
    public void resultComesBackOnTheMainThread() throws Exception {
        RecordingTask task = new RecordingTask();
        task.execute();
        finish(task);
        assertNotSame(Looper.getMainLooper().getThread(), task.workThread);
        assertSame(Looper.getMainLooper().getThread(), task.postThread);
        assertEquals("done:0", task.posted);
    }

    @Test
    public void thrownExceptionGivesNullAndIsKept() throws Exception {
        RecordingTask task = new RecordingTask();
        task.fail = true;
        task.execute();
        finish(task);
        // The exception turned into a null result instead of propagating, and getError keeps it.
        assertNull(task.posted);
        assertTrue(task.getError() instanceof IllegalStateException);
    }

    @Test
    public void cancelledTaskReportsCancelledNotResult() throws Exception {
        RecordingTask task = new RecordingTask();
        // Cancelling before execute still lets the task reach FINISHED, but only onCancelled runs,
        // never onPostExecute.
        task.cancel(false);
        task.execute();
        finish(task);
        assertEquals("[cancelled]", task.events.toString());
    }

    @Test(expected = IllegalStateException.class)
    public void taskRunsOnlyOnce() {
        RecordingTask task = new RecordingTask();
        task.execute();
        // A second execute on the same task throws IllegalStateException.
        task.execute();
    }
}
