package com.dormevio.zhiyue.android.view.commen;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.FeedAdMeta;
import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiSubjectBvo;
import com.dormevio.zhiyue.android.api.model.meta.MultiUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ShowBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.List;

/**
 * A handler of a feed item's type (MixFeedItemBvo.typeSwitch) that shows only some types: every
 * type it does not override counts as one it cannot show, and goes to invalidTypeHandle.
 */
public abstract class MixFeedTypeHandler implements MixFeedItemBvo.ITypeSwitchHandle {

    @Override
    public void articleHandle(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    @Override
    public void commentHandle(CommentBvo comment, MixFeedItemBvo.RefArticle refArticle, ClipInfo clip, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    @Override
    public void agreeHandle(MixFeedItemBvo.Agree agree, ClipInfo clip, MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    @Override
    public void agreeCommentHandle(MixFeedItemBvo.Agree agree, ClipInfo clip, CommentBvo comment,
                                   MixFeedItemBvo.RefArticle refArticle, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    @Override
    public void subjectHandle(TopicListBean subject, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    @Override
    public void subjectArticleHandle(TopicListBean subject, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    @Override
    public void adHandle(FeedAdMeta ad, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    @Override
    public void headlineHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    /** An item of any kind with a picture and a link: shown only by handlers that know it. */
    @Override
    public void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo) {
        if (show == null && link == null) {
            invalidTypeHandle();
        }
    }

    @Override
    public void multiUserHandle(MultiUserBvo multiUserBvo, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    @Override
    public void multiArticleHandle(MultiArticleBvo multiArticleBvo, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    @Override
    public void multiPostsHandle() {
        invalidTypeHandle();
    }

    @Override
    public void multiSubjectHandle(MultiSubjectBvo multiSubjectBvo, FeedInfoBvo feedInfo) {
        invalidTypeHandle();
    }

    @Override
    public void userDynamic(UserDynamic dynamic) {
        invalidTypeHandle();
    }

    @Override
    public void tabloid(TabloidFeedBvo tabloidBvo) {
        invalidTypeHandle();
    }

    @Override
    public void newFeedSubject() {
        invalidTypeHandle();
    }

    @Override
    public void littleVideo(List<MixFeedItemBvo> videoFeedItemBvo) {
        invalidTypeHandle();
    }

    @Override
    public void mutualAnswer(MixFeedItemBvo item) {
        invalidTypeHandle();
    }

    /** The item's type cannot be shown here. */
    @Override
    public abstract void invalidTypeHandle();
}
