/*
 * Carries a page's settings between screens and into the feed loaders. The constructor and setters
 * keep paired fields in step: setTitle fills clipName, pageName and listName, and setDataType
 * fills dataType and listType. Direct writes to the public fields do not keep them in step.
 * copyMeta builds an independent copy for a menu to edit. The @JsonIgnore getters compute values
 * (load type, refresh time, preload choice) that Jackson leaves out of the JSON instead of storing
 * them.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a home or column page shows: the column (clip) id and title, the feed's data type and card
 * type (showType), the tag, sort and parameters of the feed, and what the start brought with it
 * (push, pushed article, draft). Passed between screens as JSON under "MAIN_META".
 */
public class MainPageMeta {

    /** Id of the column whose feed the page shows; "1001" is the app's home. */
    public String clipId;
    /** Title of the page; the feed loaders take it as the column name. */
    public String clipName;
    /**
     * Set together with clipName and listName by setTitle, and can be changed afterwards on its
     * own.
     */
    public String pageName;
    /** The title under the name that the list loader takes. */
    public String listName;
    /** Card type of the feed (CardLink type). */
    public int showType;
    /**
     * May be null; getLoadType then falls back to CLIP_FEED, so a page without a type loads a
     * column feed.
     */
    public MenuLauncher.DataType dataType;
    /** The data type under the name that the list loader takes. */
    public MenuLauncher.DataType listType;
    public boolean needLogin;
    public String draft;
    /**
     * copyMeta gives the copy this same PushVO object rather than a duplicate.
     */
    public PushVO push;
    public boolean isColumnTab;

    private String clipTitle;
    private String clipSummary;
    private String tag;
    /**
     * May be null; copyMeta gives the copy its own list, though the Tag objects in it are the same
     * ones.
     */
    private List<ClipMeta.Tag> tags;
    private String sort;
    /**
     * May be null; copyMeta gives the copy its own map holding the same keys and values.
     */
    private Map<String, String> params;
    private int sub;
    private boolean lbs;
    private String pushArticleId;
    private boolean normalMenu;
    private boolean navi;
    private boolean fromMenu;
    private boolean metaTopic;
    private boolean acceptPush;
    private boolean showMark;
    private String userId;
    /**
     * Starts true, so a meta made by either constructor, or read from JSON that lacks this value,
     * asks for a refresh.
     */
    private boolean needRefresh = true;

    public MainPageMeta() {
    }

    /**
     * Goes through setTitle and setDataType so the name and list-type fields start equal to title
     * and dataType; tags and params are kept as the very objects passed in.
     */
    public MainPageMeta(String clipId, String title, MenuLauncher.DataType dataType, int showType,
                        boolean acceptPush, boolean showMark, List<ClipMeta.Tag> tags, Map<String, String> params) {
        this.clipId = clipId;
        setTitle(title);
        setDataType(dataType);
        this.showType = showType;
        this.acceptPush = acceptPush;
        this.showMark = showMark;
        this.tags = tags;
        this.params = params;
    }

    /**
     * A copy that a menu can change (title, tag, flags) without touching this page's meta. Lists
     * and maps are copied too.
     */
    public MainPageMeta copyMeta() {
        // The constructor fills pageName, listName and listType from clipName and dataType. The
        // lines below then overwrite them with this meta's own values, so they survive even when
        // they had drifted apart.
        MainPageMeta copy = new MainPageMeta(clipId, clipName, dataType, showType, acceptPush, showMark,
                tags == null ? null : new ArrayList<ClipMeta.Tag>(tags),
                params == null ? null : new HashMap<String, String>(params));
        copy.pageName = pageName;
        copy.listName = listName;
        copy.listType = listType;
        copy.needLogin = needLogin;
        copy.draft = draft;
        copy.push = push;
        copy.isColumnTab = isColumnTab;
        copy.clipTitle = clipTitle;
        copy.clipSummary = clipSummary;
        copy.tag = tag;
        copy.sort = sort;
        copy.sub = sub;
        copy.lbs = lbs;
        copy.pushArticleId = pushArticleId;
        copy.normalMenu = normalMenu;
        copy.navi = navi;
        copy.fromMenu = fromMenu;
        copy.metaTopic = metaTopic;
        copy.userId = userId;
        // needRefresh must be copied explicitly, or the copy would start from the field's default
        // of true.
        copy.needRefresh = needRefresh;
        return copy;
    }

    /**
     * The time of the feed's latest refresh, in milliseconds, as text: the refresh callbacks ask
     * for it right after a new page has landed, so it is the time of asking.
     */
    @JsonIgnore
    public String getLastUpdateTime() {
        // Nothing is stored, so two calls a moment apart give different values.
        return String.valueOf(System.currentTimeMillis());
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getTitle() {
        return clipName;
    }

    /** The title is also the name that the feed loaders get. */
    public void setTitle(String title) {
        this.clipName = title;
        // Example: setTitle("News") makes getTitle(), pageName and listName all "News".
        this.pageName = title;
        this.listName = title;
    }

    public MenuLauncher.DataType getDataType() {
        return dataType;
    }

    public void setDataType(MenuLauncher.DataType dataType) {
        this.dataType = dataType;
        // listType follows dataType here, but it can still be set on its own through the public
        // field.
        this.listType = dataType;
    }

    /** Which feed the loaders fetch for this page. */
    @JsonIgnore
    public MenuLauncher.DataType getLoadType() {
        // Example: a null dataType gives CLIP_FEED, and a dataType of USER_FEED gives USER_FEED.
        return dataType == null ? MenuLauncher.DataType.CLIP_FEED : dataType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getClipTitle() {
        return clipTitle;
    }

    public void setClipTitle(String clipTitle) {
        this.clipTitle = clipTitle;
    }

    public String getClipSummary() {
        return clipSummary;
    }

    public void setClipSummary(String clipSummary) {
        this.clipSummary = clipSummary;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ClipMeta.Tag> getTags() {
        return tags;
    }

    public void setTags(List<ClipMeta.Tag> tags) {
        this.tags = tags;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /** True when the feed has a sort order of its own. */
    public boolean hasSort() {
        return StringUtils.isNotBlank(sort);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public boolean isLbs() {
        return lbs;
    }

    public void setLbs(boolean lbs) {
        this.lbs = lbs;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public PushVO getPush() {
        return push;
    }

    public void setPush(PushVO push) {
        this.push = push;
    }

    public String getPushArticleId() {
        return pushArticleId;
    }

    public void setPushArticleId(String pushArticleId) {
        this.pushArticleId = pushArticleId;
    }

    public boolean isNormalMenu() {
        return normalMenu;
    }

    public void setNormalMenu(boolean normalMenu) {
        this.normalMenu = normalMenu;
    }

    public boolean isNavi() {
        return navi;
    }

    public void setNavi(boolean navi) {
        this.navi = navi;
    }

    public boolean isFromMenu() {
        return fromMenu;
    }

    public void setFromMenu(boolean fromMenu) {
        this.fromMenu = fromMenu;
    }

    public boolean isMetaTopic() {
        return metaTopic;
    }

    public void setMetaTopic(boolean metaTopic) {
        this.metaTopic = metaTopic;
    }

    public boolean isAcceptPush() {
        return acceptPush;
    }

    public void setAcceptPush(boolean acceptPush) {
        this.acceptPush = acceptPush;
    }

    public boolean isShowMark() {
        return showMark;
    }

    public void setShowMark(boolean showMark) {
        this.showMark = showMark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setColumnTab(boolean columnTab) {
        this.isColumnTab = columnTab;
    }

    /**
     * The app's home column ("1001") starts from the cards that the start already loaded; every
     * other column loads its own.
     */
    @JsonIgnore
    public boolean isUsingPreloadedMoreCards() {
        // Example: clipId "1001" with dataType null or CLIP_FEED gives true; "1001" with
        // USER_FEED, or any other clipId, gives false. The constant is the receiver of equals, so
        // a null clipId gives false rather than throwing.
        return "1001".equals(clipId) && getLoadType() == MenuLauncher.DataType.CLIP_FEED;
    }
}
