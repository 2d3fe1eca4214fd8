/*
 * Background query that asks the application model to unfollow the presenter's subject, then
 * stores the action result in the query state for its callback.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import org.apache.http.HttpException;

class UnfollowSubjectTask extends QueryTask<VoActionResult> {

    final TopicHeaderPresenter presenter;

    UnfollowSubjectTask(TopicHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void query(QueryTask<VoActionResult>.QueryResult queryState) {
        VoActionResult voActionResult;
        try {
            voActionResult = ZhiyueApplication.getInstance().getModel().subjectUnFollow(presenter.subjectId);
            // On success only result is set.
            queryState.result = voActionResult;
        } catch (HttpException e1) {

            e1.printStackTrace();
            // An HTTP failure goes into e. An API failure is only printed, so the callback
            // receives neither a result nor an error.
            queryState.e = e1;

        } catch (ApiException e2) {
            e2.printStackTrace();
        }
    }
}
