/*
 * Subclasses supply the owner's queue and the action for each item; doEnd handles the rest each
 * time an animation callback ends. Until initState reaches 1, the call returns early and the
 * listener stays registered, so it checks again at the next end.
 */
package com.dormevio.zhiyue.android.service;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for the app's init; then stops listening and replays, in order, what was queued before it.
 */
abstract class QueuedInitListener<O, T> extends AnimationCallbacks.EmptyAnimationListener {

    /** The receiver or service that queued the items. */
    final O owner;

    QueuedInitListener(O owner) {
        this.owner = owner;
    }

    /** Clears the owner's reference to this listener and returns the owner's queue (may be null). */
    abstract List<T> detach();

    abstract void replay(T item);

    @Override
    public void doEnd() {
        if (ZhiyueApplication.getInstance().initState.get() < 1) {
            return;
        }
        // The listener unregisters itself before replaying, so later animation ends do not run it
        // again.
        AnimationCallbacks.getInstance().removeListener(this);
        List<T> queue = detach();
        if (queue == null) {
            return;
        }
        // The queue is copied and cleared before the replay, so items a replay adds to the owner's
        // queue are not replayed in this pass, and the loop never iterates a list that is being
        // changed.
        List<T> pending = new ArrayList<T>(queue);
        queue.clear();
        for (T item : pending) {
            replay(item);
        }
    }
}
