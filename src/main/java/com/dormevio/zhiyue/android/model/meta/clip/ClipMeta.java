/*
 * Describes one clip: its display strings, numeric type codes, tags, tabs, extra params and link
 * data. All of these can be read through getters, but only id can be changed. Two static helpers
 * give the numbers meaning: userDefinedType splits clip types at 1000, and toSubType maps the sub
 * code onto the SubType enum by position.
 */
package com.dormevio.zhiyue.android.model.meta.clip;

import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A column ("clip") of the app as the settings list it. columnType picks how the navigation opens it; template picks the card style of its feed.
 */
public class ClipMeta implements Serializable {
	private String id;
	private String itemId;
	private String name;
	private String desc;
	private String icon;
	private String image;
	private String bg;
	private String url;
	/**
	 * CardLink.getType(int, int) takes any positive template as the card type and uses its default
	 * for 0 or negatives.
	 */
	private int template;
	private String firstTag;
	private String firstTagR;
	private String sort;
	/**
	 * Read through toSubType: 0 to 4 pick a SubType, and any other value gives NO_SUB.
	 */
	private int sub;
	private int role;
	private int showType;
	private int columnType;
	private int isVideoClip;
	private int jobHelper;
	/**
	 * ClipMetaList.getFixClip counts a clip as fixed only when this is exactly 1.
	 */
	private int fix;
	private boolean lbs;
	private boolean noneAll;
	private List<Tag> tags;
	private List<Tab> tabs;
	private Map<String, String> params;
	private LinkBvo typeAndDataBvo;
	private String fixImage;
	private FixLink fixLink;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getItemId() {
		return itemId;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getIcon() {
		return icon;
	}

	public String getImage() {
		return image;
	}

	public String getBg() {
		return bg;
	}

	public String getUrl() {
		return url;
	}

	public int getTemplate() {
		return template;
	}

	public String getFirstTag() {
		return firstTag;
	}

	public String getFirstTagR() {
		return firstTagR;
	}

	public String getSort() {
		return sort;
	}

	public int getSub() {
		return sub;
	}

	public int getRole() {
		return role;
	}

	public int getShowType() {
		return showType;
	}

	public int getColumnType() {
		return columnType;
	}

	public int getIsVideoClip() {
		return isVideoClip;
	}

	public int getJobHelper() {
		return jobHelper;
	}

	public int getFix() {
		return fix;
	}

	public boolean isLbs() {
		return lbs;
	}

	public boolean isNoneAll() {
		return noneAll;
	}

	public List<Tag> getTags() {
		return tags;
	}

	public List<Tab> getTabs() {
		return tabs;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public LinkBvo getTypeAndDataBvo() {
		return typeAndDataBvo;
	}

	public String getFixImage() {
		return fixImage;
	}

	public FixLink getFixLink() {
		return fixLink;
	}

	/**
	 * Clip types from 1000 on are defined by the app's owner rather than built in.
	 */
	public static boolean userDefinedType(int clipType) {
	    // A plain threshold: 999 gives false, while 1000 and above give true.
	    return clipType >= 1000;
	}

	/**
	 * The sub type of a clip from its "sub" number; an unknown number means no sub type.
	 */
	public static SubType toSubType(int sub) {
	    // The enum's declaration order is the mapping, so sub 2 gives GROUP and 4 gives
	    // NEW_PRODUCT, while -1 or 5 fall back to NO_SUB. Reordering or inserting constants shifts
	    // every code.
	    SubType[] values = SubType.values();
	    return sub >= 0 && sub < values.length ? values[sub] : SubType.NO_SUB;
	}

	public static enum SubType {
		NO_SUB, PRODUCT, GROUP, CHATTING_GROUP, NEW_PRODUCT;
	}

	/**
	 * A clip tag held as a settable id and name.
	 */
	public static class Tag implements Serializable {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * One tab of a clip with its tag id, name, sort and isDefault int, read through getters only.
	 */
	public static class Tab implements Serializable {
		private String tagId;
		private String name;
		private String sort;
		private int isDefault;

		public String getTagId() {
			return tagId;
		}

		public String getName() {
			return name;
		}

		public String getSort() {
			return sort;
		}

		public int getIsDefault() {
			return isDefault;
		}
	}
}
