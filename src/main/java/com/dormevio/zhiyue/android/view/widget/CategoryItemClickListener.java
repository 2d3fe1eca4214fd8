/*
 * Turns a tap on a keyword cell into KeyWordFeedActivity.start. The column id comes from the
 * nearest KeyWordView above the tapped view, and the category id and name come from the bound
 * item.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.view.activity.KeyWordFeedActivity;

/**
 * A tap on a related keyword of KeyWordView opens that keyword's feed in the view's column.
 */
class CategoryItemClickListener implements View.OnClickListener {

    final KeyWordView.CategoryAdapter adapter;
    final CategoryItemBean item;

    CategoryItemClickListener(KeyWordView.CategoryAdapter adapter, CategoryItemBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The cell sits in the view's grid; the column is the KeyWordView's that holds it.
        android.view.ViewParent p = v.getParent();
        // Climbs the parent chain, since the cell may sit several levels below the KeyWordView.
        while (p != null && !(p instanceof KeyWordView)) {
            p = p.getParent();
        }
        // Nothing opens when no KeyWordView encloses the cell or the view's context is not an
        // Activity, because start needs an Activity.
        if (p != null && v.getContext() instanceof Activity) {
            KeyWordFeedActivity.start((Activity) v.getContext(), ((KeyWordView) p).clipId, item.getCategoryId(),
                    item.getName());
        }
    }
}
