/*
 * Applies the result of an activity-list query to the presenter. It always ends any
 * pull-to-refresh first. It then either fills the adapter and sets the empty or load-more state,
 * or shows a failure toast. It drives the presenter's list view and profile header directly.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ActivityListCallback implements QueryTask.QueryCallback {
    
    final UserActivityPresenter presenter;

    ActivityListCallback(UserActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handle(Exception exception, Object _result, int count) {
        showResult(exception, (ItemTypeMetas) _result, count);
    }

    @Override
    public void onBegin() {
        presenter.listView.setLoadingMore();
    }

    public void showResult(Exception exception, ItemTypeMetas metas, int count) {
        // Called before any branch so the refresh indicator stops on success, on an empty list and
        // on failure.
        presenter.completeRefresh();

        if (exception == null && metas != null) {
            // Items are handed over even when empty, so a reload removes stale rows.
            presenter.setData(metas.getItems());
            boolean existData = (metas.getItems() != null && metas.getItems().size() > 0);
            // A positive next cursor means another page can be requested.
            boolean hasMore = metas.getLongNext() > 0;

            if (!existData) {
                presenter.showNoData("");
                presenter.profileHeader.setEmptyVisibility(View.VISIBLE);
            } else {
                presenter.updateHasMore(hasMore);
                presenter.profileHeader.setEmptyVisibility(View.GONE);
            }
        } else {
            // The toast text is the localized prefix plus the exception message, or just the
            // prefix when the metas are null and there is no exception.
            ToastHelper.showToastIfNotNull(presenter.activity,
                    presenter.activity.getString(R.string.get_fail)
                            + (exception != null ? exception.getMessage() : ""));
        }
    }
}
