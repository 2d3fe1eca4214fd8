/*
 * Flips the answers' sort flag stored in the activity, mirrors it in the button's selected state
 * and label, then reloads the answers.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.TextView;
import com.dormevio.zhiyue.android.R;

/**
 * The sort button of the answers: newest first or earliest first, and the answers load again in that order.
 */
class SortClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;
    final TextView sortButton;

    SortClickListener(ArticleQuestionAnswersActivity activity, TextView sortButton) {
        this.activity = activity;
        this.sortButton = sortButton;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before anything else, so the selected state, the label and the reload all
        // see the new order; selected true pairs with the new_article_comment label.
        activity.sortNewestFirst = !activity.sortNewestFirst;
        sortButton.setSelected(activity.sortNewestFirst);
        sortButton.setText(activity.getString(activity.sortNewestFirst ? R.string.new_article_comment
                : R.string.early_article_comment));
        activity.loadComments();
    }
}
