/*
 * Turns the answer to a default-subject request into a launch of SubjectPostActivity, using the
 * activity, clip id and items reached through the TopicJoinClickListener that created it. Each of
 * the three outcomes ends in one launch, either with a preset subject or without one.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class DefaultSubjectCallback extends e<SubjectArticleInfo> {
    final TopicJoinClickListener joinListener;

    DefaultSubjectCallback(TopicJoinClickListener joinListener) {
        this.joinListener = joinListener;
    }

    @Override
    public Class<SubjectArticleInfo> parserResultBean() {
        return SubjectArticleInfo.class;
    }

    @Override
    public void onResponse(a_2 response) throws IOException {
        boolean mustHaveImage = false;
        super.onResponse(response);
        // Only a 200 from atj() that carries a SubjectArticleInfo counts as a default subject. Any
        // other answer falls through to the plain launch at the end.
        if (response.atj() == 200 && (response.getData() instanceof SubjectArticleInfo)) {
            SubjectArticleInfo subjectArticleInfo = (SubjectArticleInfo) response.getData();
            if (TextUtils.isEmpty(subjectArticleInfo.getSubjectId())) {
                // An answer without a subject id opens the post screen with no subject and no
                // image requirement.
                SubjectPostActivity.launchWithOptions(this.joinListener.topicFragment.holder.getActivity(), null, null, this.joinListener.topicFragment.holder.clipId, true, 111, false, this.joinListener.items, true, "");
                return;
            }
            String title = subjectArticleInfo.getTitle();
            // The title is wrapped in hash marks, so "Food" becomes "#Food#".
            String subject = "#" + title + "#";
            String subjectId = subjectArticleInfo.getSubjectId();
            // Any nonzero getMustHaveImage value, such as 1, makes the post require an image.
            if (subjectArticleInfo.getMustHaveImage() != 0) {
                mustHaveImage = true;
            }
            SubjectPostActivity.launchWithOptions(this.joinListener.topicFragment.holder.getActivity(), subject, subjectId, this.joinListener.topicFragment.holder.clipId, true, 111, mustHaveImage, this.joinListener.items, true, "");
            return;
        }
        SubjectPostActivity.launchWithOptions(this.joinListener.topicFragment.holder.getActivity(), null, null, this.joinListener.topicFragment.holder.clipId, true, 111, false, this.joinListener.items, true, "");
    }
}
