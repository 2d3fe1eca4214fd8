/*
 * Shows the editor hint while the post has no content beyond its leading tag or prefix, and hides
 * it once the user has typed past that. Only onTextChanged does any work; the other two callbacks
 * are empty.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;

class PostTextWatcher implements TextWatcher {
    final SubjectPostActivity postActivity;


    PostTextWatcher(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (StringUtils.isBlank(charSequence.toString())) {
            this.postActivity.apsHint.setVisibility(View.VISIBLE);
            return;
        }
        // When tags exist, only the first one is compared. With the tag "#Food#" (6 characters),
        // the text "#Food#" keeps the hint and "#Food#a" hides it.
        int size = this.postActivity.topicList.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String tag = this.postActivity.topicList.get(i);
                if (i == 0) {
                    if (charSequence.length() > tag.length()) {
                        this.postActivity.apsHint.setVisibility(View.GONE);
                    } else {
                        this.postActivity.apsHint.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (charSequence != null && StringUtils.isNotBlank(this.postActivity.prefixText)) {
            // Without tags, the prefix plays the same role. With neither a tag nor a prefix, any
            // non-blank text hides the hint.
            if (charSequence.length() > this.postActivity.prefixText.length()) {
                this.postActivity.apsHint.setVisibility(View.GONE);
            } else {
                this.postActivity.apsHint.setVisibility(View.VISIBLE);
            }
        } else if (charSequence == null) {
            this.postActivity.apsHint.setVisibility(View.VISIBLE);
        } else {
            this.postActivity.apsHint.setVisibility(View.GONE);
        }
    }
}
