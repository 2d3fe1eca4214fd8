/*
 * Follows or unfollows a user in the background through the model's follow manager. Each call
 * builds a FollowTask or UnfollowTask with FOLLOW_TYPE_USER as its type. The callback's onBegin
 * runs in onPreExecute, the request runs in doInBackground, and handle receives the message or the
 * caught exception in onPostExecute.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

public class UserFollowHelper {

    /**
     * Sent as the type argument of follow and unFollow for every request this class makes.
     */
    public static final int FOLLOW_TYPE_USER = 1;

    public UserFollowHelper(final ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    final ZhiyueModel zhiyueModel;

    public void followUser(String userId, final FollowListenerAdapter callback) {
        new FollowTask(FOLLOW_TYPE_USER, userId).withCallback(callback).execute();
    }

    public void unfollowUser(String userId, final FollowListenerAdapter callback) {
        new UnfollowTask(FOLLOW_TYPE_USER, userId).withCallback(callback).execute();
    }

    /**
     * Declares no method bodies, so a subclass still has to implement both handle and onBegin.
     */
    public static abstract class FollowListenerAdapter implements FollowCallback {

    }

    public static interface FollowCallback {

        void handle(Exception e, ActionMessage am);

        void onBegin();
    }

    public static class FollowResult {
        ActionMessage result;
        Exception error;
    }

    private abstract class FollowAsyncTask extends BaseAsyncTask<Void, Void, FollowResult> {

        FollowCallback callback;

        /**
         * Set before execute; with no callback, both onBegin and handle are skipped.
         */
        public FollowAsyncTask withCallback(FollowCallback callback) {
            this.callback = callback;
            return this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (callback != null)
                callback.onBegin();
        }
    }

    private abstract class FollowBaseTask extends FollowAsyncTask {

        final int type;
        final String targetId;

        private FollowBaseTask(int type, String targetId) {
            super();
            this.type = type;
            this.targetId = targetId;
        }

        protected abstract ActionMessage requestAction() throws HttpException, ApiException;

        /**
         * Any Exception from requestAction, HttpException and ApiException included, is stored in
         * error instead of escaping, leaving result null.
         */
        @Override
        protected FollowResult doInBackground(Void... voids) {
            FollowResult fr = new FollowResult();
            try {
                fr.result = requestAction();
            } catch (Exception e) {
                fr.error = e;
            }
            return fr;
        }

        @Override
        protected void onPostExecute(FollowResult result) {
            super.onPostExecute(result);
            if (callback != null)
                callback.handle(result.error, result.result);
        }

    }

    private class FollowTask extends FollowBaseTask {

        private FollowTask(int type, String targetId) {
            super(type, targetId);
        }

        @Override
        protected ActionMessage requestAction() throws HttpException, ApiException {
            return zhiyueModel.getUserFollowManager().follow(type, targetId);
        }
    }

    private class UnfollowTask extends FollowBaseTask {

        private UnfollowTask(int type, String targetId) {
            super(type, targetId);
        }

        @Override
        protected ActionMessage requestAction() throws HttpException, ApiException {
            return zhiyueModel.getUserFollowManager().unFollow(type, targetId);
        }
    }

}
