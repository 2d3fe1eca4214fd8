/*
 * One entry of a mixed feed: a type string plus whichever payload fields that type uses, with the
 * others left at their defaults. typeSwitch compares type against the constants in a fixed order
 * and calls exactly one ITypeSwitchHandle callback, handing it only the fields that type reads, or
 * invalidTypeHandle when nothing matches. isTypeValid accepts the same seventeen types that
 * typeSwitch routes to a real handler. As a FeedDetailLauncher.ArticleLink, it resolves link type,
 * id and data from link first, then from article or subject. Public fields carry display flags and
 * entry strings that this class never reads itself.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

public class MixFeedItemBvo implements FeedDetailLauncher.ArticleLink, Serializable {

    /**
     * These values are matched exactly against type by isType, typeSwitch and isTypeValid, so a
     * new type must be added to both the typeSwitch chain and the isTypeValid switch.
     */
    public static final String MIX_FEED_ITEM_TYPE_ARTICLE = "article";
    public static final String MIX_FEED_ITEM_TYPE_COMMENT = "comment";
    public static final String MIX_FEED_ITEM_TYPE_AGREE = "agree";
    public static final String MIX_FEED_ITEM_TYPE_AGREE_COMMENT = "agreeComment";
    public static final String MIX_FEED_ITEM_TYPE_SUBJECT = "subject";
    public static final String MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE = "subjectArticle";
    public static final String MIX_FEED_ITEM_TYPE_AD = "ad";
    public static final String MIX_FEED_ITEM_TYPE_HEADLINE = "headline";
    public static final String MIX_FEED_ITEM_TYPE_ANY = "any";
    public static final String MIX_FEED_ITEM_TYPE_MULTI_USER = "multiUser";
    public static final String MIX_FEED_ITEM_TYPE_MULTI_ARTICLE = "multiArticle";
    public static final String MIX_FEED_ITEM_TYPE_MULTI_SUBJECT = "multiSubject";
    public static final String MIX_FEED_ITEM_TYPE_USER_DYNAMIC = "userDynamic";
    public static final String MIX_FEED_ITEM_TYPE_TABLOID = "tabloid";
    public static final String MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT = "newFeedSubject"; //话题
    public static final String MIX_FEED_ITEM_TYPE_LITTLE_VIDEO = "littleVideo"; // 小视频
    public static final String MIX_FEED_ITEM_TYPE_MUTUAL_ANSER = "helpItem"; // 互助问答的问题
    /**
     * multiQuestion and multiLabel have no branch in typeSwitch and no case in isTypeValid, so
     * such an item reaches invalidTypeHandle and is reported invalid.
     */
    public static final String MIX_FEED_ITEM_TYPE_MULTI_MUTUAL_QUESTION = "multiQuestion";//互助问答数个问题卡片，Feed流不需要处理
    public static final String MIX_FEED_ITEM_TYPE_MULTI_MUTUAL_LABEL= "multiLabel";//同上，也用于互助问答，Feed流不需要处理

    /**
     * Payload for the article type; getLinkId also uses it as its second source of an id.
     */
    VoArticleDetail article;

    /**
     * Passed with the payload to most callbacks; the userDynamic, tabloid, newFeedSubject,
     * littleVideo and mutualAnswer callbacks do not receive it.
     */
    FeedInfoBvo feedInfo;
    /**
     * Selects which typeSwitch branch runs and which payload fields matter.
     */
    String type;
    TabloidFeedBvo tabloidBvo;

    /**
     * show and link together feed the headline and any callbacks; link also takes priority in
     * getLinkType, getLinkId and getLinkData.
     */
    AreaDesc areaDesc;
    ShowBvo show;
    LinkBvo link;
    CommentBvo comment;

    /**
     * Read by the agree and agreeComment branches.
     */
    Agree agree;

    FeedAdMeta ad;

    /**
     * The referenced article handed to the comment, agree and agreeComment callbacks.
     */
    RefArticle refArticle;

    /**
     * Only the article branch passes this along.
     */
    ClipMeta clipMeta;

    int postion;

    /**
     * Defaults to "other", so getFrom returns a non-null value unless setFrom(null) is called.
     */
    String from = "other";

    MultiUserBvo multiUser;

    MultiArticleBvo multiArticle;

    /**
     * Given to the comment, agree and agreeComment callbacks.
     */
    ClipInfo clip;

    /**
     * Payload for the subject and subjectArticle branches, and the last fallback for getLinkId.
     */
    TopicListBean subject;

    MultiSubjectBvo multiSubject;

    /**
     * typeSwitch never reads this field; the userDynamic branch passes userDynamicBvo instead.
     */
    MixFeedDynamicBvo dynamic;
    UserDynamic userDynamicBvo;

    RedPacketData userRedPacket;

    int rewarded;

    boolean showComment;


    public boolean isFromDing;
    public boolean isFromProfile;

    /**
     * Nested items of this same type, handed whole to the littleVideo callback.
     */
    public List<MixFeedItemBvo> videoFeedItemBvo;

    public boolean showFeedKeyWord;

    public String entry;
    public String entryId;
    public String commentEntry;
    public String subEntry;
    public String shareEntry;

    public AreaDesc getAreaDesc() {
        return areaDesc;
    }

    public void setAreaDesc(AreaDesc areaDesc) {
        this.areaDesc = areaDesc;
    }

    public TabloidFeedBvo getTabloidBvo() {
        return tabloidBvo;
    }

    public void setTabloidBvo(TabloidFeedBvo tabloidBvo) {
        this.tabloidBvo = tabloidBvo;
    }

    /**
     * Sets only type, article and link; every other field keeps its default, with from at "other".
     */
    public MixFeedItemBvo(@Type String type, VoArticleDetail article, LinkBvo link) {
        this.type = type;
        this.article = article;
        this.link = link;
    }

    /**
     * Leaves every field at its default, so an item built this way is filled through the setters.
     */
    public MixFeedItemBvo() {

    }

    /**
     * link wins whenever it is present, even if its own type is null; otherwise only an
     * article-typed item reports "article". For example, a comment item with no link returns null.
     */
    @Override
    public String getLinkType() {
        if (link != null) {
            return link.getLinkType();
        }

        if (StringUtils.equals(type, "article")) {
            return "article";
        }

        return null;
    }

    /**
     * Falls back in the order link, article, subject, stopping at the first non-null holder. For
     * example, an article item with no link and article id "a1" gives "a1". A non-null link
     * returns its id even when that id is null, without trying article.
     */
    @Override
    public String getLinkId() {
        if (link != null) {
            return link.getLinkId();
        }

        if (article != null) {
            return article.getId();
        }

        if (subject != null) {
            return subject.getSubjectId();
        }

        return null;
    }

    @Override
    public String getClipId() {

        if (subject != null) {
            subject.getClipId();
        }

        return null;
    }

	/**
	 * Feed items always report that no login is needed.
	 */
	public boolean needLoginIn() {
		return false;
	}

    /**
     * Unlike getLinkId, there is no fallback here: without a link the result is null.
     */
    @Override
    public Map<String, String> getLinkData() {
        if (link != null) {
            return link.getLinkData();
        }

        return null;
    }

    public boolean isType(String type) {
        return StringUtils.equals(this.type, type);
    }

    /**
     * Branches are tested top to bottom and the first match wins, so exactly one callback runs per
     * call. Payloads are passed as stored, so a handler receives null for any field the feed did
     * not fill.
     */
    public void typeSwitch(ITypeSwitchHandle handle) {

        if (isType(MIX_FEED_ITEM_TYPE_ARTICLE)) {
            handle.articleHandle(article, clipMeta, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_COMMENT)) {
            handle.commentHandle(comment, refArticle, clip, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_AGREE)) {
            handle.agreeHandle(agree, clip, refArticle, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_AGREE_COMMENT)) {
            handle.agreeCommentHandle(agree, clip, comment, refArticle, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_SUBJECT)) {
            handle.subjectHandle(subject, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE)) {
            handle.subjectArticleHandle(subject, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_AD)) {
            handle.adHandle(ad, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_HEADLINE)) {
            handle.headlineHandle(show, link, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_ANY)) {
            handle.anyHandle(show, link, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_MULTI_USER)) {
            handle.multiUserHandle(multiUser, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_MULTI_ARTICLE)) {
            handle.multiArticleHandle(multiArticle, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_MULTI_SUBJECT)) {
            handle.multiSubjectHandle(multiSubject, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_USER_DYNAMIC)) {
            // Hands over userDynamicBvo, not the dynamic field.
            handle.userDynamic(userDynamicBvo);
        } else if (isType(MIX_FEED_ITEM_TYPE_TABLOID)) {
            handle.tabloid(tabloidBvo);
        }else if(isType(MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT)){
            // This callback gets no arguments, not even the item.
            handle.newFeedSubject();
        }else if(isType(MIX_FEED_ITEM_TYPE_LITTLE_VIDEO)){
            handle.littleVideo(videoFeedItemBvo);
        }else if(isType(MIX_FEED_ITEM_TYPE_MUTUAL_ANSER)){
            // The whole item is passed here instead of a single payload field.
            handle.mutualAnswer(this);
        } else {
            // Reached by any type string not listed above, including multiQuestion and multiLabel.
            handle.invalidTypeHandle();
        }


    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRewarded() {
        return rewarded;
    }

    public void setRewarded(int rewarded) {
        this.rewarded = rewarded;
    }

    public VoArticleDetail getArticle() {
        return article;
    }

    public void setArticle(VoArticleDetail article) {
        this.article = article;
    }

    public MultiUserBvo getMultiUser() {
        return multiUser;
    }

    public void setMultiUser(MultiUserBvo multiUser) {
        this.multiUser = multiUser;
    }

    public MultiArticleBvo getMultiArticle() {
        return multiArticle;
    }

    public void setMultiArticle(MultiArticleBvo multiArticle) {
        this.multiArticle = multiArticle;
    }

    public MultiSubjectBvo getMultiSubject() {
        return multiSubject;
    }

    public void setMultiSubject(MultiSubjectBvo multiSubject) {
        this.multiSubject = multiSubject;
    }

    public CommentBvo getComment() {
        return comment;
    }

    public void setComment(CommentBvo comment) {
        this.comment = comment;
    }

    public FeedAdMeta getAd() {
        return ad;
    }

    public void setAd(FeedAdMeta ad) {
        this.ad = ad;
    }

    public RefArticle getRefArticle() {
        return refArticle;
    }

    public void setRefArticle(RefArticle refArticle) {
        this.refArticle = refArticle;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    public TopicListBean getSubject() {
        return subject;
    }

    public void setSubject(TopicListBean subject) {
        this.subject = subject;
    }

    public Agree getAgree() {
        return agree;
    }

    public void setAgree(Agree agree) {
        this.agree = agree;
    }

    /**
     * The accepted types are the same seventeen that typeSwitch routes to a real handler, so true
     * means typeSwitch will not reach invalidTypeHandle. type must not be null, because a switch
     * on a null String throws NullPointerException.
     */
    public boolean isTypeValid() {
        switch (type) {
           case MIX_FEED_ITEM_TYPE_ARTICLE:
           case MIX_FEED_ITEM_TYPE_COMMENT:
           case MIX_FEED_ITEM_TYPE_AGREE:
           case MIX_FEED_ITEM_TYPE_AGREE_COMMENT:
           case MIX_FEED_ITEM_TYPE_SUBJECT:
           case MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE:
           case MIX_FEED_ITEM_TYPE_AD:
           case MIX_FEED_ITEM_TYPE_HEADLINE:
           case MIX_FEED_ITEM_TYPE_ANY:
           case MIX_FEED_ITEM_TYPE_MULTI_USER:
           case MIX_FEED_ITEM_TYPE_MULTI_ARTICLE:
           case MIX_FEED_ITEM_TYPE_MULTI_SUBJECT:
           case MIX_FEED_ITEM_TYPE_USER_DYNAMIC:
           case MIX_FEED_ITEM_TYPE_TABLOID:
           case MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT:
           case MIX_FEED_ITEM_TYPE_LITTLE_VIDEO: //小视频
           case MIX_FEED_ITEM_TYPE_MUTUAL_ANSER:
                return true;
            default:
                return false;
        }
    }

    public ShowBvo getShow() {
        return show;
    }

    public void setShow(ShowBvo show) {
        this.show = show;
    }

    public LinkBvo getLink() {
        return link;
    }

    public void setLink(LinkBvo link) {
        this.link = link;
    }

    public UserDynamic getUserDynamicBvo() {
        return userDynamicBvo;
    }

    public void setUserDynamicBvo(UserDynamic userDynamicBvo) {
        this.userDynamicBvo = userDynamicBvo;
    }

    public FeedInfoBvo getFeedInfo() {
        return feedInfo;
    }

    public void setFeedInfo(FeedInfoBvo feedInfo) {
        this.feedInfo = feedInfo;
    }

    public ClipMeta getClipMeta() {
        return clipMeta;
    }

    public void setClipMeta(ClipMeta clipMeta) {
        this.clipMeta = clipMeta;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isShowComment() {
        return showComment;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public MixFeedDynamicBvo getDynamic() {
        return dynamic;
    }

    public void setDynamic(MixFeedDynamicBvo dynamic) {
        this.dynamic = dynamic;
    }

    public RedPacketData getUserRedPacket() {
        return userRedPacket;
    }

    public void setUserRedPacket(RedPacketData userRedPacket) {
        this.userRedPacket = userRedPacket;
    }

    public List<MixFeedItemBvo> getVideoFeedItemBvo() {
        return videoFeedItemBvo;
    }

    public void setVideoFeedItemBvo(List<MixFeedItemBvo> videoFeedItemBvo) {
        this.videoFeedItemBvo = videoFeedItemBvo;
    }

    /**
     * A plain holder for the referenced article, handed to the comment, agree and agreeComment
     * callbacks.
     */
    public static class RefArticle implements Serializable {

        private int action;
        private String id;
        private String itemId;
        private String title;
        private boolean deleted;
        private String imageId;
        private List<VideoBvo> videos;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public List<VideoBvo> getVideos() {
            return videos;
        }

        public void setVideos(List<VideoBvo> videos) {
            this.videos = videos;
        }

    }

    /**
     * A plain holder for the agree data read by the agree and agreeComment branches; createTime is
     * a long and defaults to 0.
     */
    public static class Agree implements Serializable {

        private String appId;
        private String articleId;
        private String categoryId;
        private long createTime;
        private int entityType;
        private int likeType;
        private String refId;
        private String userId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getEntityType() {
            return entityType;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public int getLikeType() {
            return likeType;
        }

        public void setLikeType(int likeType) {
            this.likeType = likeType;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * A handler must implement every callback; typeSwitch calls at most one of them per item.
     */
    public static interface ITypeSwitchHandle {

        void articleHandle(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo);

        void commentHandle(CommentBvo comment, RefArticle refArticle, ClipInfo clip, FeedInfoBvo feedInfo);

        void agreeHandle(Agree agree, ClipInfo clip, RefArticle refArticle, FeedInfoBvo feedInfo);

        void agreeCommentHandle(Agree agree, ClipInfo clip, CommentBvo comment, RefArticle refArticle, FeedInfoBvo feedInfo);

        void subjectHandle(TopicListBean subject, FeedInfoBvo feedInfo);

        void subjectArticleHandle(TopicListBean subject, FeedInfoBvo feedInfo);

        void adHandle(FeedAdMeta ad, FeedInfoBvo feedInfo);

        void headlineHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo);

        void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo);

        void multiUserHandle(MultiUserBvo multiUserBvo, FeedInfoBvo feedInfo);

        void multiArticleHandle(MultiArticleBvo multiArticleBvo, FeedInfoBvo feedInfo);

        void multiPostsHandle();

        void multiSubjectHandle(MultiSubjectBvo multiSubjectBvo, FeedInfoBvo feedInfo);

        void userDynamic(UserDynamic dynamic);

        void invalidTypeHandle();

        void tabloid(TabloidFeedBvo tabloidBvo);

        void newFeedSubject();

        void littleVideo(List<MixFeedItemBvo> videoFeedItemBvo);

        void mutualAnswer(MixFeedItemBvo item);
    }

    /**
     * SOURCE retention means the annotation is dropped at compile time. Having no members, it only
     * marks the constructor's type parameter and checks nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

}
