/*
 * Lets a footer tap take the same requestLoadMore path as scrolling to the end, including that
 * method's state and refresh checks.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

/** A click on the "load more" footer asks for the next page at once. */
class FooterClickListener implements View.OnClickListener {
    final LoadMoreListView owner;

    FooterClickListener(LoadMoreListView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.requestLoadMore();
    }
}
