/*
 * Builds the retry area lazily and gates its taps with one shared loading flag. Callers drive it
 * only through setVisibility. The click listener reads that same flag when tapped and sets it
 * itself, so one tap blocks further taps until the next setVisibility call passes a new loading
 * value.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.ViewStub;

/**
 * The "load failed, tap to retry" area of a list or article screen. The view is inflated from its
 * ViewStub the first time it is shown; a tap on it asks the callback to load again. While a retry is
 * running (loading true) the view stays shown but does not take taps.
 */
public class ArticleHost {

    public interface ArticleRetryCallback {
        void onRetry();
    }

    final ViewStub stub;
    final ArticleRetryCallback callback;
    View failedView;
    /**
     * Written by setVisibility and by a tap; the tap listener reads it at click time, not at
     * inflate time.
     */
    boolean loading;

    public ArticleHost(ViewStub stub, ArticleRetryCallback callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void setVisibility(int visibility, boolean loading) {
        this.loading = loading;
        // failedView also marks that the stub was inflated, since a ViewStub can be inflated only
        // once.
        if (failedView == null) {
            // Nothing to hide until the stub has been inflated once.
            if (visibility != View.VISIBLE || stub == null) {
                return;
            }
            failedView = stub.inflate();
            failedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before onRetry runs, so a second quick tap is dropped: tap, tap again
                    // before results arrive, and onRetry runs once.
                    if (!ArticleHost.this.loading && callback != null) {
                        ArticleHost.this.loading = true;
                        callback.onRetry();
                    }
                }
            });
        }
        failedView.setVisibility(visibility);
        // Applied on every call, the first one included: setVisibility(VISIBLE, true) shows the
        // area but leaves it unclickable.
        failedView.setClickable(!loading);
    }
}
