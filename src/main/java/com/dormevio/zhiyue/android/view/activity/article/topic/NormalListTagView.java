/*
 * Lays out one equal-width tab per TagItem in a row and keeps at most one tab selected, with its
 * index held in position. setTags rebuilds the tabs and then selects the default index. selectTag
 * changes the look and tells the TagSelectListener the tag's status and name, while setSelect
 * changes only the look. A selected tab shows bold text, a visible border and a disabled label.
 * Text and border styling is read when a tab holder is built, so those setters affect only tabs
 * made by a later setTags call.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.badge.CueNumberStyler;

import java.util.ArrayList;
import java.util.Map;

public class NormalListTagView extends LinearLayout {

	private Context context;
	private int textSize;
	private int textColor;
	private int borderColor;
	ArrayList<TagViewHolder> tagViews;
	ArrayList<TagItem> tags;
	/**
	 * Truncated to a whole number, so a density of 2.75 becomes 2 and the 8dp badge in setBadgeDot
	 * is drawn 16px wide.
	 */
	int density;
	private int height;
	SpannableString firstSpan = null;
	SpannableString secondSpan = null;
	/**
	 * Index of the selected tab in both tags and tagViews, or -1 when no tab is selected.
	 */
	int position = -1;
	TagSelectListener callback;
	private ColorStateList textColorStateList;

	public NormalListTagView(Context context) {
		super(context);
		this.init(context);
	}

	public NormalListTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init(context);
	}

	public NormalListTagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init(context);
	}

	public void setHeight(int height) {
		this.height = height;
	}

	private void init(Context context) {
		this.context = context;
		this.density = (int) context.getResources().getDisplayMetrics().density;
	}

	public void setTags(ArrayList<TagItem> tags, int default_selected_position) {
		this.tags = tags;
		// An empty or null list only hides the view; the old tab views and holders are left as
		// they were.
		if (tags == null || tags.size() == 0) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			removeAllViews();
			tagViews = new ArrayList<>();
			// Reset before selecting so selectTag does not try to clear a holder from the previous
			// tag list.
			this.position = -1;
			for (int i = 0; i < tags.size(); i++) {
				TagItem tag = tags.get(i);
				View tabView = View.inflate(context, R.layout.order_manager_tab_item, null);
				TagViewHolder holder = new TagViewHolder((ViewGroup) tabView);
				// Each tab's click listener is given this view and the tab's index.
				holder.bind(tag, new TagClickListener(this, i));
				tagViews.add(holder);
				// Zero width with weight 1 splits the row evenly, so four tags each take a quarter
				// of the width.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
				addView(tabView, layoutParams);
			}
			// An out-of-range default such as -1 leaves every tab unselected and fires no
			// callback.
			selectTag(default_selected_position);
		}
	}

	public void setCallback(TagSelectListener callback) {
		this.callback = callback;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setTextColor(ColorStateList colorList) {
		this.textColorStateList = colorList;
	}

	/**
	 * Badge counts are keyed by tag status as a string, so a TagItem with status 3 reads the key
	 * "3". Tabs with no entry or a blank value keep their current badge, and a null map changes
	 * nothing.
	 */
	public void setBadgeNum(Map<String, String> map) {
		if (map != null) {
			for (TagViewHolder tab : tagViews) {
				String item = map.get(tab.getTagId());
				if (StringUtils.isNotBlank(item)) {
					try {
						// A value that is not an integer, such as "abc", is skipped without
						// changing that tab's badge.
						int num = Integer.parseInt(item);
						tab.setBadgeCount(num);
					} catch (Exception ignore) {
					}
				}
			}
		}
	}

	/**
	 * Ignores indices outside the tag list. Selecting the tab that is already selected still fires
	 * the callback again.
	 */
	public void selectTag(int position) {
		if (position >= 0 && position < tags.size()) {
			if (this.position != -1) {
				tagViews.get(this.position).setSelectedState(false);
			}
			tagViews.get(position).setSelectedState(true);
			this.position = position;
			if (callback != null) {
				callback.onTagSelected(tags.get(position).getStatus(), tags.get(position).getName());
			}
		}
	}

	/**
	 * Makes the same visual change as selectTag, but with no range check and no callback, so the
	 * listener is not told.
	 */
	public void setSelect(int position) {
		if (this.position != -1) {
			tagViews.get(this.position).setSelectedState(false);
		}
		tagViews.get(position).setSelectedState(true);
		this.position = position;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	// Shrinks the tab's badge to an 8dp square before styling it.
	public void setBadgeDot(int index, String text, int style) {
		ViewGroup.LayoutParams layoutParams = tagViews.get(index).badgeView.getLayoutParams();
		layoutParams.width = density * 8;
		layoutParams.height = density * 8;
		tagViews.get(index).badgeView.requestLayout();
		CueNumberStyler.applyStyle(context, tagViews.get(index).badgeView, text, style);
	}

	public static interface TagSelectListener {
		void onTagSelected(int tagId, String tagName);
	}

	public static class TagItem {
		int status;
		String name;

		public TagItem(int status, String name) {
			this.status = status;
			this.name = name;
		}

		public int getStatus() {
			return status;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Wraps one inflated tab and, when constructed, applies the outer view's current text and
	 * border styling to it.
	 */
	private class TagViewHolder {

		ViewGroup container;
		TextView name;
		Button badgeView;
		View borderView;
		String tagId;

		public TagViewHolder(ViewGroup container) {
			this.container = container;
			name = (TextView) container.findViewById(R.id.name);
			badgeView = (Button) container.findViewById(R.id.cue_number);
			borderView = container.findViewById(R.id.border);
			// A value of zero counts as not set, so the layout's own colour, size or border
			// background stays.
			if (textColor != 0) {
				name.setTextColor(textColor);
			}
			if (textSize != 0) {
				name.setTextSize(textSize);
			}
			if (borderColor != 0) {
				borderView.setBackgroundColor(borderColor);
			}
			// Applied after the plain colour, so a ColorStateList overrides textColor when both
			// are set.
			if (null != textColorStateList) {
				name.setTextColor(textColorStateList);
			}
		}

		public void bind(TagItem tag, OnClickListener onClickListener) {
			name.setText(tag.getName());
			// New tabs start with badge and border hidden; setBadgeCount and setSelectedState show
			// them.
			badgeView.setVisibility(View.INVISIBLE);
			borderView.setVisibility(View.INVISIBLE);
			container.setOnClickListener(onClickListener);
			// The status number as text is the key that setBadgeNum looks up.
			tagId = String.valueOf(tag.getStatus());
		}

		public void setSelectedState(boolean on) {
			if (on) {
				name.getPaint().setFakeBoldText(true);
				borderView.setVisibility(View.VISIBLE);
				// Disabling the label lets a ColorStateList colour the selected tab by its
				// disabled state.
				name.setEnabled(false);
				name.getPaint().setFakeBoldText(true);
			} else {
				name.getPaint().setFakeBoldText(false);
				borderView.setVisibility(View.INVISIBLE);
				name.setEnabled(true);
				name.getPaint().setFakeBoldText(false);
			}
		}

		public String getTagId() {
			return tagId;
		}

		/**
		 * For example, 0 or -3 hide the badge, 42 shows "42" and 150 shows "99+".
		 */
		public void setBadgeCount(int num) {
			if (num <= 0) {
				badgeView.setVisibility(INVISIBLE);
			} else if (num < 100) {
				badgeView.setVisibility(VISIBLE);
				badgeView.setText(num + "");
			} else {
				badgeView.setVisibility(VISIBLE);
				badgeView.setText("99+");
			}
		}

	}

}
