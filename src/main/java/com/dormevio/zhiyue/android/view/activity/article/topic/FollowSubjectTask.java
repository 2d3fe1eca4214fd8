/*
 * Background query that asks the application model to follow the presenter's subject, then stores
 * the action result in the task's query state for the callback.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import org.apache.http.HttpException;

class FollowSubjectTask extends QueryTask<VoActionResult> {
    final TopicHeaderPresenter presenter;

    FollowSubjectTask(TopicHeaderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void query(QueryTask<VoActionResult>.QueryResult queryState) {
        VoActionResult voActionResult;
        try {
            voActionResult = ZhiyueApplication.getInstance().getModel().subjectFollow(presenter.subjectId);
            // On success only result is set; e stays unset.
            queryState.result = voActionResult;
        } catch (HttpException e1) {

            e1.printStackTrace();
            // An HTTP failure is recorded in e. An API failure is only printed, so both result and
            // e stay unset and the callback gets neither.
            queryState.e = e1;

        } catch (ApiException e2) {
            e2.printStackTrace();
        }


    }
}
