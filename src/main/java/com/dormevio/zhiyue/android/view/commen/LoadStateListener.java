/*
 * Nothing counts the calls: two start calls followed by one end call still leave the progress
 * hidden, because every end name goes straight to hideProgress.
 */
package com.dormevio.zhiyue.android.view.commen;

/**
 * Told when a list's load starts and ends, to show and hide a progress. The start names hand over
 * to showProgress and the end names to hideProgress, so an implementation supplies those two.
 */
public interface LoadStateListener {
    void showProgress();

    void hideProgress();

    default void onLoadStart() {
        showProgress();
    }

    default void onLoadBegin() {
        showProgress();
    }

    default void onLoadFinish() {
        hideProgress();
    }

    default void onLoadEnd() {
        hideProgress();
    }
}
