/*
 * Fetches one page of account history for a user as a background job, with the page size taken
 * from LikeService.DEFAULT_PAGE_SIZE.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.AccountHistory;

class GetAccountHistoryTask extends AsyncJob {
    final LikeService owner;
    final String userId;

    GetAccountHistoryTask(LikeService owner, NoOpTaskCallback callback, String userId) {
        super(callback);
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    protected AccountHistory doInBackground(Void... params) {
        // The base job's doInBackground runs first, before the request is made.
        super.doInBackground(params);

        AccountHistory history = null;
        try {
            history = owner.zhiyueModel
                    .getAccountHistory(userId, LikeService.DEFAULT_PAGE_SIZE);
        } catch (Exception e) {
            // On failure an empty AccountHistory carrying the exception is returned, so the error
            // travels inside the result instead of being thrown.
            history = new AccountHistory();
            history.setE(e);
        }

        return history;
    }
}
