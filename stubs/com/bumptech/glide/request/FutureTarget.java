// Replacement of the image loading library (com.bumptech.glide): a Target that can be waited on
// from a background thread with get().
package com.bumptech.glide.request;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureTarget<R> implements Target<R>, Future<R> {

    private final CountDownLatch done = new CountDownLatch(1);
    private volatile R result;
    private volatile Exception failure;
    private volatile boolean cancelled;

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        failure = e == null ? new Exception("load failed") : e;
        done.countDown();
    }

    @Override
    public void onResourceReady(R resource, GlideAnimation<? super R> animation) {
        result = resource;
        done.countDown();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (done.getCount() == 0) {
            return false;
        }
        // Only marks the future and wakes waiters; unlike Glide, the load itself is not cleared,
        // and get() reports the cancellation even if a result arrives later.
        cancelled = true;
        done.countDown();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    /**
     * No thread check here; Glide's future throws when get() is called on the main thread.
     */
    @Override
    public R get() throws InterruptedException, ExecutionException {
        done.await();
        return report();
    }

    @Override
    public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return report();
    }

    private R report() throws ExecutionException {
        if (cancelled) {
            throw new java.util.concurrent.CancellationException();
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return result;
    }
}
