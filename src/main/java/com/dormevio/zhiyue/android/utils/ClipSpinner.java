/*
 * Pairs a Spinner with a parallel list of clip records, shown by name, so the selected row
 * position maps back to its clip. Both lists are built together behind a placeholder row with an
 * empty id, and addClips extends them later. Lookups by position or id rely on the two lists
 * staying the same length.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.Spinner;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.admin.SimpleSpinnerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClipSpinner {
	Spinner spinner;
	List<String> data;
	List<ClipMeta> clipMetas;
	ClipFilter filter;

	public ClipSpinner(Spinner s, ClipMetaList clipMetas, ClipFilter filter) {
		this.filter = filter;
		this.spinner = s;
		data = buildData(clipMetas);
	}

	public String[] getItems() {
		return data.toArray(new String[data.size()]);
	}

	public void setAdapter(SimpleSpinnerAdapter adapter) {
		spinner.setAdapter(adapter);
	}

	public String getClipId() {
		return clipMetas.get(spinner.getSelectedItemPosition()).getId();
	}

	public boolean isNoneAllSelected() {
		return clipMetas.get(spinner.getSelectedItemPosition()).isNoneAll();
	}

	public String getClipName() {
		return clipMetas.get(spinner.getSelectedItemPosition()).getName();
	}

	private List<String> buildData(ClipMetaList clipMetas) {
		List<String> res = new ArrayList<String>(0);
		this.clipMetas = new ArrayList<ClipMeta>(0);

		res.add("");
		ClipMeta dummy = new ClipMeta();
		// Gives the placeholder a non-null id, so the equals call in indexOfId can't throw on it.
		dummy.setId("");
		this.clipMetas.add(dummy);

		if (clipMetas != null) {
			for (ClipMeta clip : clipMetas)
				if (!filter.accept(clip)) {
					res.add(clip.getName());
					this.clipMetas.add(clip);
				}
		}

		return res;
	}

	/**
	 * Appends only to the label and record lists; getItems builds a new array, so it must be
	 * called again to get the added names.
	 */
	public void addClips(Collection<ClipMeta> clips) {
		if (this.data != null && this.clipMetas != null && spinner != null) {
			for (ClipMeta clip : clips) {
				if (!filter.accept(clip)) {
					data.add(clip.getName());
					this.clipMetas.add(clip);
				}
			}
		}
	}

	private int indexOfId(String id) {
		if (!StringUtils.isBlank(id)) {
			int i = 0;
			for (ClipMeta tag : clipMetas) {
				if (tag.getId().equals(id))
					return i;

				i++;
			}
		}
		return 0;
	}

	public void setClickable(boolean clickable) {
		spinner.setClickable(clickable);
	}

	public void selectId(String id) {
		if (!StringUtils.isBlank(id)) {
			int index = indexOfId(id);

			if (index >= 0)
				spinner.setSelection(index);
		}
	}

	public interface ClipFilter {
		boolean accept(ClipMeta clip);
	}
}
