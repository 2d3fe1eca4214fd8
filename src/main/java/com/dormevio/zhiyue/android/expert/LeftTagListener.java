/*
 * Forwards a tag tap to the presenter's selectTag and names the header's tag view as the one to
 * mark; the presenter attaches this listener to the sticky tag bar.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

class LeftTagListener implements NormalListTagView.TagSelectListener {
    
    final UserActivityPresenter presenter;

    LeftTagListener(UserActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTagSelected(int index, String title) {
        presenter.selectTag(presenter.headerTagView, index);
    }
}
