/*
 * Forwards a tag tap to the presenter's selectTag and names the sticky tag view as the one to
 * mark; the presenter attaches this listener to the tag bar inside the profile header.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.view.activity.article.topic.NormalListTagView;

class StickyTagListener implements NormalListTagView.TagSelectListener {
    
    final UserActivityPresenter presenter;

    StickyTagListener(UserActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTagSelected(int index, String title) {
        presenter.selectTag(presenter.stickyTagView, index);
    }
}
