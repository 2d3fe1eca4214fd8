package com.dormevio.zhiyue.android.view.activity.article.tabloid.bean;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import java.io.Serializable;
import java.util.List;

/**
 * An article of a tabloid issue, with the date and title copied in for the list headers.
 */
public class TabloidItemArticleBean implements Serializable {
	private String articleId;
	private String tabloidItemId;
	private String title;
	private String headImage;
	private int count;
	private List<CommentBvo> hotComments;
	private TabloidItemVote vote;
	private TabloidBean tabloidBean;
	private String tabloidDate;
	private String tabloidYear;
	private String tabloidTitle;
	private String tabloidJoinCount;
	private boolean showDate;

	public String getArticleId() {
		return articleId;
	}

	public String getTabloidItemId() {
		return tabloidItemId;
	}

	public String getTitle() {
		return title;
	}

	public String getHeadImage() {
		return headImage;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<CommentBvo> getHotComments() {
		return hotComments;
	}

	public TabloidItemVote getVote() {
		return vote;
	}

	public TabloidBean getTabloidBean() {
		return tabloidBean;
	}

	public void setTabloidBean(TabloidBean tabloidBean) {
		this.tabloidBean = tabloidBean;
	}

	public String getTabloidDate() {
		return tabloidDate;
	}

	public void setTabloidDate(String tabloidDate) {
		this.tabloidDate = tabloidDate;
	}

	public String getTabloidYear() {
		return tabloidYear;
	}

	public void setTabloidYear(String tabloidYear) {
		this.tabloidYear = tabloidYear;
	}

	public String getTabloidTitle() {
		return tabloidTitle;
	}

	public void setTabloidTitle(String tabloidTitle) {
		this.tabloidTitle = tabloidTitle;
	}

	public String getTabloidJoinCount() {
		return tabloidJoinCount;
	}

	public void setTabloidJoinCount(String tabloidJoinCount) {
		this.tabloidJoinCount = tabloidJoinCount;
	}

	public boolean isShowDate() {
		return showDate;
	}

	public void setShowDate(boolean showDate) {
		this.showDate = showDate;
	}
}
