/*
 * Gives BaseCommentAdapter a second name and passes every constructor argument straight to it,
 * adding no state or behaviour. Subclasses reach the base's nested types through it.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

/**
 * The adapter base under the name the article picker uses for its nested types (ItemViewHolder,
 * ItemEvent, AdapterDelegate): those are BaseCommentAdapter's own.
 */
public abstract class BaseListAdapter<T> extends BaseCommentAdapter<T> {

    public BaseListAdapter(Activity activity, int layoutItemId, View headerView, View footerView, ListView listView,
                          AdapterDelegate<T> delegate) {
        super(activity, layoutItemId, headerView, footerView, listView, delegate);
    }
}
