/*
 * A mutable article model: plain getters and setters over many fields, plus two lookups into its
 * ArticleContent. getMainImageInfo first calls getImageInfo with the article's own imageId, and
 * when that fails it takes the first entry of the content's ordered image list, so callers get a
 * picture whenever the content has one. Setters store what they are given without checks, and
 * every field stays null, 0 or false until set.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import java.io.Serializable;
import java.util.List;

/**
 * An article ready for display, built from the server's ArticleBvo. Times are in seconds.
 */
public class Article implements Serializable {
	/**
	 * Several string ids sit side by side (id, itemId, clipId, imageId, sourceImageId); nothing
	 * here ties them together or checks that they are set.
	 */
	private String id;
	private String itemId;
	private String clipId;
	private String title;
	private String summary;
	private String address;
	private String imageId;
	private String sourceName;
	private String sourceImageId;
	/**
	 * creater is a plain string and creator below is a UserInfo; both are kept, and neither is
	 * derived from the other here.
	 */
	private String creater;
	private String url;
	private String orgUrl;
	private String enrollUrl;
	private String entity;
	/**
	 * Every non-transient field is written with the article under Java serialization, so each
	 * field's type must itself be Serializable or writing fails with NotSerializableException.
	 */
	private ArticleNote note;
	private SellItem sellItem;
	private String shareExtScoreText;
	/**
	 * direct and showType are ints with no range check; any value is stored, and 0 is the unset
	 * default.
	 */
	private int direct;
	private int showType;
	private ArticleContent content;
	private UserInfo creator;
	/**
	 * List and object setters keep the caller's reference, so later changes to a passed list show
	 * through this article.
	 */
	private List<AgreeUser> agreeUsers;
	private List<VideoBvo> videos;
	private CommentBvos cmts;
	private ArticleStat stat;
	private UserStat userStat;
	private ArticleUrls urls;
	private SocialShare socialShare;
	private SubjectArticleInfo subjectInfo;
	/**
	 * Longs that stay 0 until set; this class does no conversion on them.
	 */
	private long articleTime;
	private long updateTime;
	private long editTime;
	/**
	 * action through shareExtScore are ints, not booleans, so code testing ==1 and code testing
	 * !=0 disagree on a value like 2.
	 */
	private int action;
	private int cat;
	private int cmtAble;
	private int likeAble;
	private int share;
	private int href;
	private int follow;
	private int hasRedPacket;
	/**
	 * shareExtScore is an int and shareExtScoreText a separate string; setting one never updates
	 * the other.
	 */
	private int shareExtScore;
	private String shareTitle;
	private String shareText;
	private String shareUrl;
	private String weiboShareText;
	private String usedCommentId;
	private String fixImage;
	private FixLink fixLink;
	/**
	 * Booleans default to false, so an article not yet set reads as not agreed and not a client
	 * contribution.
	 */
	private boolean agreed;
	private boolean clientContribItem;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getClipId() {
		return clipId;
	}

	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getSourceImageId() {
		return sourceImageId;
	}

	public void setSourceImageId(String sourceImageId) {
		this.sourceImageId = sourceImageId;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getOrgUrl() {
		return orgUrl;
	}

	public void setOrgUrl(String orgUrl) {
		this.orgUrl = orgUrl;
	}

	public String getEnrollUrl() {
		return enrollUrl;
	}

	public void setEnrollUrl(String enrollUrl) {
		this.enrollUrl = enrollUrl;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public ArticleNote getNote() {
		return note;
	}

	public void setNote(ArticleNote note) {
		this.note = note;
	}

	public SellItem getSellItem() {
		return sellItem;
	}

	public void setSellItem(SellItem sellItem) {
		this.sellItem = sellItem;
	}

	public String getShareExtScoreText() {
		return shareExtScoreText;
	}

	public void setShareExtScoreText(String shareExtScoreText) {
		this.shareExtScoreText = shareExtScoreText;
	}

	public int getDirect() {
		return direct;
	}

	public void setDirect(int direct) {
		this.direct = direct;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public ArticleContent getContent() {
		return content;
	}

	public void setContent(ArticleContent content) {
		this.content = content;
	}

	public UserInfo getCreator() {
		return creator;
	}

	public void setCreator(UserInfo creator) {
		this.creator = creator;
	}

	public List<AgreeUser> getAgreeUsers() {
		return agreeUsers;
	}

	public void setAgreeUsers(List<AgreeUser> agreeUsers) {
		this.agreeUsers = agreeUsers;
	}

	public List<VideoBvo> getVideos() {
		return videos;
	}

	public void setVideos(List<VideoBvo> videos) {
		this.videos = videos;
	}

	public CommentBvos getCmts() {
		return cmts;
	}

	public void setCmts(CommentBvos cmts) {
		this.cmts = cmts;
	}

	public ArticleStat getStat() {
		return stat;
	}

	public void setStat(ArticleStat stat) {
		this.stat = stat;
	}

	public UserStat getUserStat() {
		return userStat;
	}

	public void setUserStat(UserStat userStat) {
		this.userStat = userStat;
	}

	public ArticleUrls getUrls() {
		return urls;
	}

	public void setUrls(ArticleUrls urls) {
		this.urls = urls;
	}

	public SocialShare getSocialShare() {
		return socialShare;
	}

	public void setSocialShare(SocialShare socialShare) {
		this.socialShare = socialShare;
	}

	public SubjectArticleInfo getSubjectInfo() {
		return subjectInfo;
	}

	public void setSubjectInfo(SubjectArticleInfo subjectInfo) {
		this.subjectInfo = subjectInfo;
	}

	public long getArticleTime() {
		return articleTime;
	}

	public void setArticleTime(long articleTime) {
		this.articleTime = articleTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getEditTime() {
		return editTime;
	}

	public void setEditTime(long editTime) {
		this.editTime = editTime;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public int getCat() {
		return cat;
	}

	public void setCat(int cat) {
		this.cat = cat;
	}

	public int getCmtAble() {
		return cmtAble;
	}

	public void setCmtAble(int cmtAble) {
		this.cmtAble = cmtAble;
	}

	public int getLikeAble() {
		return likeAble;
	}

	public void setLikeAble(int likeAble) {
		this.likeAble = likeAble;
	}

	public int getShare() {
		return share;
	}

	public void setShare(int share) {
		this.share = share;
	}

	public int getHref() {
		return href;
	}

	public void setHref(int href) {
		this.href = href;
	}

	public int getFollow() {
		return follow;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public int getHasRedPacket() {
		return hasRedPacket;
	}

	public void setHasRedPacket(int hasRedPacket) {
		this.hasRedPacket = hasRedPacket;
	}

	public int getShareExtScore() {
		return shareExtScore;
	}

	public void setShareExtScore(int shareExtScore) {
		this.shareExtScore = shareExtScore;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareText() {
		return shareText;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getWeiboShareText() {
		return weiboShareText;
	}

	public void setWeiboShareText(String weiboShareText) {
		this.weiboShareText = weiboShareText;
	}

	public String getUsedCommentId() {
		return usedCommentId;
	}

	public void setUsedCommentId(String usedCommentId) {
		this.usedCommentId = usedCommentId;
	}

	public String getFixImage() {
		return fixImage;
	}

	public void setFixImage(String fixImage) {
		this.fixImage = fixImage;
	}

	public FixLink getFixLink() {
		return fixLink;
	}

	public void setFixLink(FixLink fixLink) {
		this.fixLink = fixLink;
	}

	public boolean isAgreed() {
		return agreed;
	}

	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
	}

	public boolean isClientContribItem() {
		return clientContribItem;
	}

	public void setClientContribItem(boolean clientContribItem) {
		this.clientContribItem = clientContribItem;
	}

	/**
	 * The size of an image of the article's content, or null when the content does not hold it.
	 */
	public ImageInfo getImageInfo(String imageId) {
	    // Any missing link (no content, no image map, or a null id) yields null instead of
	    // throwing; a null id is refused here because a HashMap would otherwise look up the null
	    // key.
	    if (content == null || content.getImages() == null || imageId == null) {
	        return null;
	    }
	    // A plain map lookup: an id not in the map also gives null, so imageId "x" with images
	    // holding only "a" returns null.
	    return content.getImages().get(imageId);
	}

	/**
	 * The main image: the one of imageId, else the first of the content.
	 */
	public ImageInfo getMainImageInfo() {
	    // First choice is the entry named by the article's own imageId; a null imageId simply
	    // makes this step return null.
	    ImageInfo info = getImageInfo(imageId);
	    // The fallback runs only when the lookup failed and the ordered list has at least one
	    // entry, so an empty list never reaches get(0).
	    if (info == null && content != null && content.getImageInfos() != null
	            && !content.getImageInfos().isEmpty()) {
	        // Takes the first image in reading order; if that slot itself holds null, null is
	        // returned.
	        info = content.getImageInfos().get(0);
	    }
	    // Example: with imageId "b" absent from images and imageInfos [A, B], this returns A; with
	    // imageInfos empty it returns null.
	    return info;
	}
}
