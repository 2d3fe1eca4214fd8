/*
 * Query callback that re-enables a view after a subject action and, on success, tells the
 * presenter to update its attention state with false.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class SubjectStateCallback implements QueryTask.QueryCallback {
    final TopicHeaderPresenter presenter;
    final View view;

    SubjectStateCallback(TopicHeaderPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onBegin() {


    }

    @Override
    public void handle(Exception e, Object result, int count) {
        handleResult(e,
                (VoActionResult) result, count);

    }

    public void handleResult(Exception e,
                              VoActionResult result, int count) {
        // The view is made clickable again whatever the outcome, including errors.
        view.setClickable(true);
        // Success needs no exception, a non-null result and a result code of 0; any other code
        // leaves the presenter unchanged.
        if (e == null && result != null && result.getResult() == 0) {
            presenter.updateAttentionState(false);
        }
    }
}
