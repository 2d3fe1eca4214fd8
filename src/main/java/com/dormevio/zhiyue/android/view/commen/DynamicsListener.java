/*
 * Four no-argument callbacks that report a dynamics list's load outcome to its owner.
 */
package com.dormevio.zhiyue.android.view.commen;

/** Told how a user's dynamics list loaded: loaded at all, with items, empty, or failed. */
public interface DynamicsListener {
    void onLoaded();

    void onHasData();

    void onEmpty();

    void onFailed();
}
