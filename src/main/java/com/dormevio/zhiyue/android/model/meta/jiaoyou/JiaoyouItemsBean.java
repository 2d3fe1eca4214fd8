/*
 * A single card in the dating list. Most fields describe the person; guide and empty mark the
 * special cards, and direction is written by the app as cards are swiped. generateEmptyBean builds
 * an otherwise blank card with only empty set. setDirection returns this so that the call can be
 * chained.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;
import java.util.List;

/**
 * A dating card: a person (or an empty or guide card). direction is how the card was swiped.
 */
public class JiaoyouItemsBean implements Serializable {
	private String id;
	private String name;
	private String imageId;
	private String description;
	private String area;
	private String birthday;
	private int age;
	private int sex;
	private int relations;
	private int direction;
	private int imgRes;
	private long joinAppTime;
	private long likeTime;
	private boolean guide;
	private boolean empty;
	/**
	 * Null unless set; getTags returns it as it is, so callers must check for null before
	 * iterating.
	 */
	private List<JiaoYouTagsBean> tags;
	private JiaoYouPersonalExtInfoBean extInfo;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getArea() {
		return area;
	}

	public String getBirthday() {
		return birthday;
	}

	public int getAge() {
		return age;
	}

	public int getSex() {
		return sex;
	}

	public int getRelations() {
		return relations;
	}

	public int getDirection() {
		return direction;
	}

	public int getImgRes() {
		return imgRes;
	}

	public long getJoinAppTime() {
		return joinAppTime;
	}

	public long getLikeTime() {
		return likeTime;
	}

	public boolean isGuide() {
		return guide;
	}

	public void setGuide(boolean guide) {
		this.guide = guide;
	}

	public boolean isEmpty() {
		return empty;
	}

	public List<JiaoYouTagsBean> getTags() {
		return tags;
	}

	public JiaoYouPersonalExtInfoBean getExtInfo() {
		return extInfo;
	}

	/**
	 * A blank card that closes a page of cards.
	 */
	public static JiaoyouItemsBean generateEmptyBean() {
	    // Every other field keeps its default, so name and imageId are null and age is 0; views
	    // must check isEmpty before reading them.
	    JiaoyouItemsBean bean = new JiaoyouItemsBean();
	    bean.empty = true;
	    return bean;
	}

	/**
	 * Unlike the other setters, this one returns the bean, so a caller can write
	 * list.add(bean.setDirection(d)); the value is stored as given, with no range check.
	 */
	public JiaoyouItemsBean setDirection(int direction) {
	    this.direction = direction;
	    return this;
	}
}
