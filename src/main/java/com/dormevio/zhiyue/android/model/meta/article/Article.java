package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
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
	private String id;
	private String itemId;
	private String clipId;
	private String title;
	private String summary;
	private String address;
	private String imageId;
	private String sourceName;
	private String sourceImageId;
	private String creater;
	private String orgUrl;
	private String enrollUrl;
	private String entity;
	private ArticleNote note;
	private SellItem sellItem;
	private String shareExtScoreText;
	private int direct;
	private int showType;
	private ArticleContent content;
	private UserInfo creator;
	private List<AgreeUser> agreeUsers;
	private List<VideoBvo> videos;
	private CommentBvos cmts;
	private ArticleStat stat;
	private UserStat userStat;
	private ArticleUrls urls;
	private SocialShare socialShare;
	private SubjectArticleInfo subjectInfo;
	private long articleTime;
	private long updateTime;
	private long editTime;
	private int action;
	private int cat;
	private int cmtAble;
	private int likeAble;
	private int share;
	private int href;
	private int follow;
	private int hasRedPacket;
	private int shareExtScore;
	private String shareTitle;
	private String shareText;
	private String shareUrl;
	private String weiboShareText;
	private String usedCommentId;
	private String fixImage;
	private FixLink fixLink;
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

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getAddress() {
		return address;
	}

	public String getImageId() {
		return imageId;
	}

	public String getSourceName() {
		return sourceName;
	}

	public String getSourceImageId() {
		return sourceImageId;
	}

	public String getCreater() {
		return creater;
	}

	public String getOrgUrl() {
		return orgUrl;
	}

	public String getEnrollUrl() {
		return enrollUrl;
	}

	public String getEntity() {
		return entity;
	}

	public ArticleNote getNote() {
		return note;
	}

	public SellItem getSellItem() {
		return sellItem;
	}

	public String getShareExtScoreText() {
		return shareExtScoreText;
	}

	public int getDirect() {
		return direct;
	}

	public int getShowType() {
		return showType;
	}

	public ArticleContent getContent() {
		return content;
	}

	public UserInfo getCreator() {
		return creator;
	}

	public List<AgreeUser> getAgreeUsers() {
		return agreeUsers;
	}

	public List<VideoBvo> getVideos() {
		return videos;
	}

	public CommentBvos getCmts() {
		return cmts;
	}

	public ArticleStat getStat() {
		return stat;
	}

	public UserStat getUserStat() {
		return userStat;
	}

	public ArticleUrls getUrls() {
		return urls;
	}

	public SocialShare getSocialShare() {
		return socialShare;
	}

	public SubjectArticleInfo getSubjectInfo() {
		return subjectInfo;
	}

	public long getArticleTime() {
		return articleTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public long getEditTime() {
		return editTime;
	}

	public int getAction() {
		return action;
	}

	public int getCat() {
		return cat;
	}

	public int getCmtAble() {
		return cmtAble;
	}

	public int getLikeAble() {
		return likeAble;
	}

	public int getShare() {
		return share;
	}

	public int getHref() {
		return href;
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

	public int getShareExtScore() {
		return shareExtScore;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareText() {
		return shareText;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public String getWeiboShareText() {
		return weiboShareText;
	}

	public String getUsedCommentId() {
		return usedCommentId;
	}

	public String getFixImage() {
		return fixImage;
	}

	public FixLink getFixLink() {
		return fixLink;
	}

	public boolean isAgreed() {
		return agreed;
	}

	public boolean isClientContribItem() {
		return clientContribItem;
	}

	/**
	 * The size of an image of the article's content, or null when the content does not hold it.
	 */
	public ImageInfo getImageInfo(String imageId) {
	    if (content == null || content.getImages() == null || imageId == null) {
	        return null;
	    }
	    return content.getImages().get(imageId);
	}

	/**
	 * The main image: the one of imageId, else the first of the content.
	 */
	public ImageInfo getMainImageInfo() {
	    ImageInfo info = getImageInfo(imageId);
	    if (info == null && content != null && content.getImageInfos() != null
	            && !content.getImageInfos().isEmpty()) {
	        info = content.getImageInfos().get(0);
	    }
	    return info;
	}
}
