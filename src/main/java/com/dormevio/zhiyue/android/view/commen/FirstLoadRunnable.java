/*
 * Defers an adapter's first load: when run, it hands itself to the adapter's runFirstLoad, which
 * receives this very runnable instance.
 */
package com.dormevio.zhiyue.android.view.commen;

/** Posted when an adapter is made: loads its first page once its owner holds it. */
class FirstLoadRunnable implements Runnable {
    final PagedListAdapter<?> adapter;

    FirstLoadRunnable(PagedListAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.runFirstLoad(this);
    }
}
