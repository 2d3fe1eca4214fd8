/*
 * Holds what a tougao draft needs beyond Draft's time, text, images, status, targets and entry:
 * title, item and issue ids, display type, mentions, link, contact, a target url and save flags.
 * Mentions are stored as one comma-separated id string and are turned into AtUser objects on
 * demand by getAtUsers. The two constructors chain, the longer one adding pageKey, and the
 * second-hand draft builds on the longer one.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A post to a clip (a "tougao"): title, text, images or a link, a contact, the topic it joins.
 */
public class TougaoDraft extends Draft implements Serializable {
	private String title;
	private String itemId;
	private String issueId;
	private String showType;
	private String pageKey;
	/**
	 * Comma-separated ids; getAtUsers parses this on every call instead of keeping a parsed list,
	 * so the setter is the only source of mentions.
	 */
	private String atUserIds;
	private ItemLink itemLink;
	private Contact contact;
	private String url;
	private int urlType;
	/**
	 * Records whether the draft has been written to the database; only setSavedDB changes it.
	 */
	private boolean savedDB;
	private boolean fromArticleDetailEdit;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getItemId() {
		return itemId;
	}

	public String getIssueId() {
		return issueId;
	}

	public void setIssueId(String issueId) {
		this.issueId = issueId;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public String getPageKey() {
		return pageKey;
	}

	public String getAtUserIds() {
		return atUserIds;
	}

	public void setAtUserIds(String atUserIds) {
		this.atUserIds = atUserIds;
	}

	public ItemLink getItemLink() {
		return itemLink;
	}

	public void setItemLink(ItemLink itemLink) {
		this.itemLink = itemLink;
	}

	public Contact getContact() {
		return contact;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getUrlType() {
		return urlType;
	}

	public void setUrlType(int urlType) {
		this.urlType = urlType;
	}

	public boolean isSavedDB() {
		return savedDB;
	}

	public void setSavedDB(boolean savedDB) {
		this.savedDB = savedDB;
	}

	public boolean isFromArticleDetailEdit() {
		return fromArticleDetailEdit;
	}

	public TougaoDraft() {
	}

	/**
	 * Targets and entry go through Draft's setters after super has set time, text, images and
	 * status; pageKey stays null here.
	 */
	public TougaoDraft(long post_time, String postText, int status, String targets, String entry,
	        List<ImageDraftImpl> images) {
	    super(post_time, postText, images, status);
	    setTargets(targets);
	    setEntry(entry);
	}

	public TougaoDraft(long post_time, String postText, int status, String targets, String entry,
	        String pageKey, List<ImageDraftImpl> images) {
	    this(post_time, postText, status, targets, entry, images);
	    this.pageKey = pageKey;
	}

	/**
	 * The mentioned users, from the comma separated ids.
	 */
	public List<AtUser> getAtUsers() {
	    // A new list is built on every call, so callers may change it freely; it is empty, never
	    // null, when atUserIds is null or holds no ids.
	    List<AtUser> users = new ArrayList<AtUser>();
	    if (atUserIds != null) {
	        // Ids are trimmed and blank pieces are dropped, so " 12, ,34 " yields two users with
	        // ids 12 and 34; duplicate ids are kept.
	        for (String id : atUserIds.split(",")) {
	            if (id.trim().length() > 0) {
	                AtUser user = new AtUser();
	                user.setId(id.trim());
	                users.add(user);
	            }
	        }
	    }
	    return users;
	}

	@Override
	public String name() {
	    return "投稿";
	}
}
