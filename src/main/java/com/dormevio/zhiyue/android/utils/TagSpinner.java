/*
 * Drives a tag Spinner whose choices depend on a chosen clip. loadTags finds that clip in
 * appClips, rebuilds the labels and a parallel tag list behind a placeholder row with an empty id,
 * then installs a fresh adapter. The selection is read back by position against the tag list and
 * set by tag id.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.widget.Spinner;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta.Tag;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.admin.SimpleSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TagSpinner {
	Spinner spinner;
	List<String> data;
	List<Tag> tags;
	Activity activity;
	ClipMetaList appClips;

	public TagSpinner(Activity act, Spinner s, ClipMetaList appClips) {
		this.activity = act;
		this.appClips = appClips;
		spinner = s;

		initData();

		// Only the label list gets this blank row; tags stays empty, so getTagId and getTagName
		// return an empty string until loadTags fills it.
		data.add("");
		spinner.setAdapter(new SimpleSpinnerAdapter(act,
				android.R.layout.simple_spinner_item, data
						.toArray(new String[data.size()]), act
						.getLayoutInflater(), act.getResources(), spinner,
				false));
	}

	public String getTagId() {
		// The bounds check returns an empty string when the position has no tag, as after the
		// constructor, after clear, or after loadTags with a blank clipId.
		return spinner.getSelectedItemPosition() >= tags.size() ? "" : tags
				.get(spinner.getSelectedItemPosition()).getId();
	}

	public String getTagName() {
		return spinner.getSelectedItemPosition() >= tags.size() ? "" : tags
				.get(spinner.getSelectedItemPosition()).getName();
	}

	private void initData() {
		data = new ArrayList<String>(0);
		tags = new ArrayList<Tag>(0);
	}

	public void clear() {
		initData();

		data.add("");
		spinner.setAdapter(new SimpleSpinnerAdapter(activity,
				android.R.layout.simple_spinner_item, data
						.toArray(new String[data.size()]), activity
						.getLayoutInflater(), activity.getResources(), spinner,
				false));
	}

	public void loadTags(String clipId, boolean secClick, boolean firIdsmiss) {
		initData();

		if (!StringUtils.isBlank(clipId)) {
			List<Tag> appClipAllTags = null;
			for (ClipMeta clip : appClips)
				if (clip.getId().equals(clipId)) {
					appClipAllTags = clip.getTags();
					break;
				}

			// The placeholder label starts as the post_clip_home_page string. It becomes the
			// post_tag_none string when the clip has no tags or isn't found, or empty when
			// firIdsmiss is set and tags exist.
			String none = activity.getString(R.string.post_clip_home_page);

			if (appClipAllTags == null || appClipAllTags.size() == 0)
				none = activity.getString(R.string.post_tag_none);
			else if (firIdsmiss) {
				none = "";
			}

			data.add(none);
			Tag ts = new Tag();
			ts.setName(none);
			ts.setId("");
			tags.add(ts);

			if (appClipAllTags != null && appClipAllTags.size() > 0)
				for (Tag tag : appClipAllTags) {
					data.add(tag.getName());
					tags.add(tag);
				}

			if (secClick)
				if (data.size() >= 2) {
					spinner.setClickable(true);
				} else {
					spinner.setClickable(false);
				}

			spinner.setAdapter(new SimpleSpinnerAdapter(activity,
					android.R.layout.simple_spinner_item, data
							.toArray(new String[data.size()]), activity
							.getLayoutInflater(), activity.getResources(),
							spinner, firIdsmiss));
		}
	}

	private int indexOfTagId(String id) {
		if (!StringUtils.isBlank(id)) {
			int i = 0;
			for (Tag tag : tags) {
				if (tag.getId().equals(id))
					return i;

				i++;
			}
		}
		return 0;
	}

	public boolean hasTags() {
		// The test is greater than 1 because index 0 holds the placeholder after a load.
		return tags.size() > 1;
	}

	public void setClickable(boolean clickable) {
		spinner.setClickable(clickable);
	}

	public void selectTagId(String id) {
		if (!StringUtils.isBlank(id)) {
			int index = indexOfTagId(id);

			if (index >= 0)
				spinner.setSelection(index);
		} else {
			// A blank id selects the placeholder; an unknown id also lands on row 0 through
			// indexOfTagId.
			spinner.setSelection(0);
		}
	}
}
