/*
 * Acts on a chosen item of the question page's menu, reading the item's Integer tag as the action
 * and working on the page's article.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.system.ClipboardHelper;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.InformActivity;
import com.dormevio.zhiyue.android.view.activity.preview.MenuDialog;

/**
 * An item of the question's menu: 0 answers it, 1 copies its text, 3 reports it.
 */
class ActionMenuListener implements MenuDialog.ActionSheetListener {
    final ArticleQuestionAnswersActivity activity;

    ActionMenuListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(View view) {
        Object code = view.getTag();
        // Views without an Integer tag, or a page whose article has not loaded, do nothing.
        if (!(code instanceof Integer) || activity.article == null) {
            return;
        }
        switch ((Integer) code) {
            case 0:
                activity.answer();
                break;
            case 1:
                // The content's text is copied when present, and the title is copied when the
                // content or its text is null.
                String text = activity.article.getContent() != null ? activity.article.getContent().getText() : null;
                new ClipboardHelper(activity).copy(text != null ? text : activity.article.getTitle());
                ToastHelper.showToastResource(activity, R.string.copy_success);
                break;
            case 3:
                InformActivity.start(activity, activity.article.getId(), 1);
                break;
            // Any other code, 2 included, is ignored.
            default:
                break;
        }
    }
}
