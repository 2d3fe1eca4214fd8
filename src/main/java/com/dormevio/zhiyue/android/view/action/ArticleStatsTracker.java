/*
 * Records user-behaviour log entries for upload. Each public method builds a LogParams chain
 * tagged with a fixed record type: "view", "tab", "keywordtag", "subjectfeed" or "iframe". It then
 * passes the chain to commit, which starts a UserClickCommitTask. That task reads this tracker's
 * zhiyueModel and sends the list through userClickCommit, so the model field is the state the
 * tracker shares with the task. Several public methods are only aliases that forward to the log
 * methods under other names. The nested classes only hold named string constants.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.util.List;

import org.apache.http.NameValuePair;

public class ArticleStatsTracker {

    /**
     * Application singleton captured at construction; no method shown here reads it again after
     * the model has been taken from it.
     */
    final ZhiyueApplication app;
    /**
     * Taken from the application once, in the constructor. UserClickCommitTask reads it through
     * its tracker reference, so every record from one tracker goes to the same model.
     */
    final ZhiyueModel zhiyueModel;

    /**
     * Must run after the application instance exists, because its model is read straight away and
     * kept for all later records.
     */
    public ArticleStatsTracker() {
        this.app = ZhiyueApplication.getInstance();
        this.zhiyueModel = app.getZhiyueModel();
    }

    /**
     * 记录浏览
     * 
     * @param page
     *            页面
     * @param pageSub
     *            页面子分类
     * @param pageId
     *            页面Id
     * @param targetType
     *            目标类型
     * @param targetSub
     *            目标子分类
     * @param targetId
     *            目标id
     * @param cBlock
     *            控件区域
     */
    public void track(String page, String pageSub, String pageId, String targetType, String targetSub,
            String targetId, String cBlock) {
        // The seven arguments map one to one, in order, onto entry, sub entry, entry id, view
        // type, sub view type, view id and area id, under record type "view". For example, passing
        // PageType.ARTICLE_DETAIL as page puts "articleDetail" in the entry slot.
        LogParams params = new LogParams().withType("view").withEntry(page).withSubEntry(pageSub).withEntryId(pageId)
                .withViewType(targetType).withSubViewType(targetSub).withViewId(targetId).withAreaId(cBlock);
        commit(params, null);
    }

    /**
     * 记录标签
     * 
     * @param tab
     *            标签页
     * @param show
     */
    public void logTab(String tab, String show) {
        // Tab records carry only the tab name and the show value next to the "tab" type.
        // logTabSort reuses this method with a sort name in the tab slot.
        LogParams params = new LogParams().withType("tab").withTabName(tab).withShow(show);
        commit(params, null);
    }

    /**
     * 记录关键词标签
     * 
     * @param type
     */
    public void logKeywordTag(String type) {
        // The given type goes under the word-type parameter of a "keywordtag" record.
        LogParams params = new LogParams().withType("keywordtag").withWordType(type);
        commit(params, null);
    }

    /**
     * 记录主题贴互动
     * 
     * @param type
     * @param opinion
     */
    public void logSubjectFeedWithOpinion(String type, int opinion) {
        // Both subject feed variants share the "subjectfeed" type and the click type. Only this
        // one adds the opinion, so within this class a record without an opinion comes from
        // logSubjectFeed.
        LogParams params = new LogParams().withType("subjectfeed").withOpinion(opinion).withClickType(type);
        commit(params, null);
    }

    /**
     * 记录主题贴互动
     * 
     * @param type
     */
    public void logSubjectFeed(String type) {
        LogParams params = new LogParams().withType("subjectfeed").withClickType(type);
        commit(params, null);
    }

    /**
     * 记录iframe访问
     * 
     * @param type
     *            iframe类型
     * @param opinion
     */
    public void logIframeWithOpinion(String type, int opinion) {
        // Iframe records put the iframe kind under the operate-type parameter, not under click
        // type as subject feed records do. This variant also adds the opinion.
        LogParams params = new LogParams().withType("iframe").withOpinion(opinion).withOperateType(type);
        commit(params, null);
    }

    /**
     * 记录iframe访问
     * 
     * @param type
     *            iframe类型
     */
    public void logIframe(String type) {
        LogParams params = new LogParams().withType("iframe").withOperateType(type);
        commit(params, null);
    }

    /** The same view record as track, under the name the feed binders use. */
    public void record(String page, String pageSub, String pageId, String targetType, String targetSub,
            String targetId, String cBlock) {
        // Forwards its arguments unchanged and in the same order, so both names produce identical
        // "view" records.
        track(page, pageSub, pageId, targetType, targetSub, targetId, cBlock);
    }

    /** A subject feed action (a ReplyMenuType: reply, follow, …) without an opinion. */
    public void record(String type) {
        // Forwards to logSubjectFeed, giving a "subjectfeed" record with only the click type set.
        logSubjectFeed(type);
    }

    /**
     * A third name for the same opinion-free subject feed record as record(String) and
     * logSubjectFeed.
     */
    public void trackClick(String type) {
        logSubjectFeed(type);
    }

    /** A subject feed action with its outcome (for a follow: 1 followed, 0 unfollowed). */
    public void track(String type, int opinion) {
        // Overloads track by argument list: seven strings give a "view" record, while a string
        // plus an int give a "subjectfeed" record with an opinion.
        logSubjectFeedWithOpinion(type, opinion);
    }

    /**
     * Identical to track(String, int); both end in logSubjectFeedWithOpinion.
     */
    public void trackCount(String type, int opinion) {
        logSubjectFeedWithOpinion(type, opinion);
    }

    /** A sort tab of a list was shown, "auto" when restored, "click" when the user chose it. */
    public void logTabSort(String sort, String show) {
        // The sort name fills the tab-name slot. Sort and tab records therefore share the "tab"
        // type and differ only by the value passed in.
        logTab(sort, show);
    }

    /**
     * LogParams is accepted here as a List of NameValuePair, so it must be such a list. A new
     * UserClickCommitTask is built and started for each record. Every caller in this class passes
     * a null callback, so the outcome of an upload is never reported back to the tracker.
     */
    private void commit(List<NameValuePair> data, QueryTask.QueryCallback callback) {
        new UserClickCommitTask(this, data).setCallback(callback).execute();
    }

    /**
     * Named string values for page kinds. ContentTypeKind, ActionType, ExtraType, ReplyMenuType,
     * LocationKind and StatisticsKey below follow the same pattern of public static strings.
     */
    public static class PageType {
        public static String ARTICLE_DETAIL = "articleDetail";
        public static String NULL = "";
        public static String AD = "ad";
        public static String ANY = "any";
        public static String GENERAL = "general";
        public static String GENERAL_GROUP = "general_group";
        public static String TOP = "top";
        public static String BANNER = "banner";
        public static String CPC_AD = "cpcAd";
        public static String FEED_AD = "feedAd";
        public static String FIX_IMAGE = "fixImage";
        public static String POST = "post";
        public static String PARTICIPANT = "participant";
        public static String RECOMMEND = "recommend";
        public static String NORMAL = "normal";
        public static String WAN = "wan";
        public static String DYNAMIC = "dynamic";
        public static String COMMENT = "comment";
        public static String LIKE = "like";
        public static String URL = "url";
        public static String OTHRT = "othrt";
        public static String KEYWORD = "keyword";
        public static String SKILL = "skill";
        public static String CLIP = "clip";
        public static String HOME = "home";
        public static String VIDEO = "video";
        public static String KEYWORD_GROUP = "keywordGroup";
        public static String SEARCH = "search";
        public static String LOCALTION = "localtion";
        public static String CLICK = "click";
        public static String SUCCESS = "success";

        public static String VIDEO_LIST = "videoList";

        public static String USER_DYNAMICS = "userDynamics";

        public static String USER_COMMENTS = "userComments";

        public static String KEYWORD_FEED = "keywordFeed";

        public static String CHAT = "chat";
    }

    /**
     * The record methods take plain strings, so nothing in this class ties these constants to one
     * parameter; the caller chooses which value to pass where.
     */
    public static class ContentTypeKind {
        public static String NULL = "";

        /**
         * 剪报
         */
        public static String CLIP = "clip";

        /**
         * banner
         */
        public static String BANNER = "banner";

        /**
         * 个人资料
         */
        public static String PROFILE = "profile";

        /**
         * 闪屏
         */
        public static String SPLASH = "splash";

        /** 头条轮播 */
        public static String HEADLINE = "headline";

        /** 话题动态 */
        public static String TOPIC_FEED = "topic_feed";

        /**
         * 私信
         */
        public static String MESSAGE = "message";

        /**
         * 我
         */
        public static String ME = "me";

        /**
         * 文章
         */
        public static String ARTICLE = "article";

        /**
         * 首页窗口
         */
        public static String HOME_WIN = "homeWin";

        /**
         * 推送
         */
        public static String PUSH = "push";

        /**
         * 好友
         */
        public static String FRIEND = "friend";

        /**
         * 主题
         */
        public static String SUBJECT = "subject";

        /**
         * 搜索
         */
        public static String SEARCH = "search";

        public static String MOCHUANG = "mochuang";

        /**
         * 关键字
         */
        public static String KEYWORD_FEED = "keywordFeed";

        /** 动态流 */
        public static String FEED = "feed";

        public static String COMMENT = "comment";
        public static String NOTICE = "notice";
        public static String TOAST = "toast";
        public static String SHARE = "share";
        public static String SQUARE = "square";
        public static String EXPERT = "expert";
        /** The expert search screen. */
        public static String EXPERT_SEARCH = "expertSearch";

        public static String EXPERT_CLIP = "expertClip";

        public static String USER_PROFILE = "userProfile";

        public static String USER = "user";

        public static String MSG_LIST = "msgList";

        public static String AREA = "area";
    }

    public static class ClickCode {
        public static String CODE = "103";
    }

    public static class ActionType {
        public static String CLICK = "click";
        public static String NULL = "";

        /**
         * 文章
         */
        public static String ARTICLE = "article";

        /**
         * 主题
         */
        public static String SUBJECT = "subject";

        /**
         * 个人资料
         */
        public static String PROFILE = "profile";

        /**
         * 图片
         */
        public static String IMG = "img";

        /**
         * 视频
         */
        public static String VIDEO = "video";

        public static String FC_IMG = "fcImg";

        /**
         * h5
         */
        public static String H5 = "h5";

        /**
         * 其他
         */
        public static String OTHER = "other";

        /**
         * 附近
         */
        public static String AROUND = "around";

        /**
         * 门店
         */
        public static String SHOP = "shop";

        public static String WINDOW = "window";

        /**
         * 剪报
         */
        public static String CLIP = "clip";

        /**
         * 站内搜索
         */
        public static String IN_SEARCH = "inSearch";
        /** A search was sent. */
        public static String SEARCH_COMMIT = "searchCommit";
        /** An expert of a list was opened. */
        public static String EXPERT_CLICK = "expertClick";

        /**
         * 打电话
         */
        public static String CALL = "call";

        /**
         * 发私信
         */
        public static String MESSAGE = "message";

        public static String VIEW = "view";

        public static String OPEN = "open";

        public static String ITEM_CLICK = "itemClick";

        public static String ENTER = "enter";
    }

    public static class ExtraType {
        /**
         * 空
         */
        public static String NULL = "";

        public static String FRIEND_FEED_ARTICLE = "friendfeedArticle";

        public static String TEST_USER_LOC_ARTICLE = "testUserLocArticle";

        /**
         * 自动
         */
        public static String AUTO = "auto";

        /**
         * 点击
         */
        public static String CLICK = "click";

        public static String ONE = "1";

        public static String TWO = "2";

        public static String THREE = "3";

        /**
         * 推送通知引导
         */
        public static String PUSH_NOTIFY_GUIDE = "pushNotifyGuide";

        /**
         * 剪报
         */
        public static String CLIP = "clip";

        public static String VIDEO = "video";
    }

    public static class ReplyMenuType {
        /**
         * 评论
         */
        public static String COMMENT = "comment";
        /**
         * 关注
         */
        public static String FOLLOW = "follow";

        public static String REPLY = "reply";

        public static String UNFOLLOW = "unfollow";
    }

    public static class LocationKind {
        public static String NULL = "";
        /**
         * 搜索
         */
        public static String SEARCH = "search";
        /**
         * 定位
         */
        public static String LOCATION = "location";
    }

    /**
     * Statistic kinds; like most sibling constant classes, it includes a NULL entry set to the
     * empty string.
     */
    public static class StatisticsKey {
        /**
         * 评论
         */
        public static String COMMENT = "comment";
        /**
         * 分享
         */
        public static String SHARE = "share";
        /**
         * 点赞
         */
        public static String AGREE = "agree";
        /**
         * 空
         */
        public static String NULL = "";
    }
}
