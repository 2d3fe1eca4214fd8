/*
 * Receives the result of loading saved post text and fills the post activity from it: on success
 * the draft, editor and image grid are updated, and on failure a toast reports the error.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.EditTextLoader;

class SubjectPostLoadListener implements EditTextLoader.EditTextCallback {

    final SubjectPostActivity activity;

    SubjectPostLoadListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onResult(Exception e, ArticleEditText input) {
        // Loading is switched off before either branch, so the indicator is cleared on success and
        // on failure alike.
        activity.setLoading(false);
        if (e == null && input != null) {
            activity.draft.setPostText(input.getText());
            activity.draft.setTitle(input.getTitle());
            // The draft keeps the text even when it is blank, but the editor is overwritten only
            // with non-blank text.
            if (StringUtils.isNotBlank(input.getText())) {
                activity.setText(input.getText());
            }
            if (input.getImageIds() != null) {
                activity.imageGridHelper.setImageInfos(input.getImageIds());
                // Refresh follows setImageInfos so the grid redraws with the newly loaded ids.
                activity.imageGridHelper.refreshImages();
            }
        } else {
            activity.showToast(R.string.error_query_data_failed);
        }
    }
}
