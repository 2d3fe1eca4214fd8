/*
 * Binds a GridView to an AppClipAdapter built from the given clip state and clip list, and passes
 * each later clip-list load to that adapter.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.widget.GridView;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.navigation.adapter.AppClipAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipState;
import com.dormevio.zhiyue.android.view.navigation.menu.ClipListListener;

public class GridNavBar implements ClipListListener {

	private final AppClipAdapter gridAdapter;

	public GridNavBar(ClipState gridBuilder, ClipMetaList appClips,
			GridView gridView) {
		gridAdapter = new AppClipAdapter(gridBuilder, appClips);
		gridView.setAdapter(gridAdapter);
	}

	@Override
	public void onClipsLoaded(ClipMetaList reorgCats) {
		// Only hands the new list to the adapter; unlike NavPagerView, no refresh call follows
		// here.
		gridAdapter.setAppClips(reorgCats);
	}
}
