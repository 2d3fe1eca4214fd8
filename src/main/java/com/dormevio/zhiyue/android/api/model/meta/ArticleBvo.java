/*
 * An article record holding ids, column, text, media lists, the creator, counters, share texts and
 * optional blocks such as the subject info, item link and second-hand details. Nearly every field
 * is read-only. Only stat and agreed have setters, so local changes to counts or the agreed flag
 * go through them without rebuilding the object. Lists and nested objects are null when the data
 * omits them.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import java.io.Serializable;
import java.util.List;

/**
 * An article as the server sends it in feeds and details. Times are in seconds.
 */
public class ArticleBvo implements Serializable {
	private String id;
	private String itemId;
	private String clipId;
	private String clipName;
	private String title;
	private String summary;
	private String address;
	private String imageId;
	/**
	 * imageIds holds bare picture keys, while images holds ImageInfo objects. Keys become
	 * addresses through ImageUrlBuilder.
	 */
	private List<String> imageIds;
	private List<ImageInfo> images;
	private List<VideoBvo> videos;
	private List<AgreeUser> agreeUsers;
	private List<AtUser> atUsers;
	/**
	 * comments is a plain list, while cmts is a CommentBvos page that also carries hot comments, a
	 * total and a next cursor.
	 */
	private List<CommentBvo> comments;
	private CommentBvos cmts;
	private UserInfo creator;
	private long articleTime;
	private long updateTime;
	private int cat;
	private int action;
	private int pin;
	private int shareExtScore;
	private String shareExtScoreText;
	private String shareText;
	private String cuttURL;
	private String weiboShareText;
	private String fixImage;
	private FixLink fixLink;
	private SocialShare socialShare;
	private ArticleStatBvo stat;
	private SubjectArticleInfo subjectInfo;
	private ItemLink itemLink;
	private SecondHand secondHand;
	private boolean agreed;
	private boolean deleted;

	public String getId() {
		return id;
	}

	public String getItemId() {
		return itemId;
	}

	public String getClipId() {
		return clipId;
	}

	public String getClipName() {
		return clipName;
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

	public List<String> getImageIds() {
		return imageIds;
	}

	public List<ImageInfo> getImages() {
		return images;
	}

	public List<VideoBvo> getVideos() {
		return videos;
	}

	public List<AgreeUser> getAgreeUsers() {
		return agreeUsers;
	}

	public List<AtUser> getAtUsers() {
		return atUsers;
	}

	public List<CommentBvo> getComments() {
		return comments;
	}

	public CommentBvos getCmts() {
		return cmts;
	}

	public UserInfo getCreator() {
		return creator;
	}

	public long getArticleTime() {
		return articleTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public int getCat() {
		return cat;
	}

	public int getAction() {
		return action;
	}

	public int getPin() {
		return pin;
	}

	public int getShareExtScore() {
		return shareExtScore;
	}

	public String getShareExtScoreText() {
		return shareExtScoreText;
	}

	public String getShareText() {
		return shareText;
	}

	public String getCuttURL() {
		return cuttURL;
	}

	public String getWeiboShareText() {
		return weiboShareText;
	}

	public String getFixImage() {
		return fixImage;
	}

	public FixLink getFixLink() {
		return fixLink;
	}

	public SocialShare getSocialShare() {
		return socialShare;
	}

	public ArticleStatBvo getStat() {
		return stat;
	}

	/**
	 * Replaces the whole stat object. To change one counter, callers can instead use the setters
	 * of ArticleStatBvo.
	 */
	public void setStat(ArticleStatBvo stat) {
		this.stat = stat;
	}

	public SubjectArticleInfo getSubjectInfo() {
		return subjectInfo;
	}

	public ItemLink getItemLink() {
		return itemLink;
	}

	public SecondHand getSecondHand() {
		return secondHand;
	}

	public boolean isAgreed() {
		return agreed;
	}

	/**
	 * Changes only the flag and leaves stat.agrees as it is, so callers that toggle it must adjust
	 * the count themselves.
	 */
	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
	}

	public boolean isDeleted() {
		return deleted;
	}

	/**
	 * The second-hand trade block of a category 9 article; prices in yuan, a negative sale price means "to be agreed".
	 */
	public static class SecondHand implements Serializable {
		/**
		 * Codes for tradeType: 1 for selling and 2 for buying. tradeType is a plain int, so any
		 * other value simply matches neither.
		 */
		public static final int TRADE_TYPE_SELL = 1;
		public static final int TRADE_TYPE_BUY = 2;

		private int tradeType;
		/**
		 * Whole yuan held in an int, so fractions of a yuan cannot be stored.
		 */
		private int salePrice;
		private int oldPrice;
		private int qualityLevel;

		public int getTradeType() {
			return tradeType;
		}

		public int getSalePrice() {
			return salePrice;
		}

		public int getOldPrice() {
			return oldPrice;
		}

		public int getQualityLevel() {
			return qualityLevel;
		}
	}
}
