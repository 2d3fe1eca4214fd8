/*
 * Shows the app's clips in a pager of grid pages holding six clips each, with no dots and no
 * auto-scroll. The constructor reads the clips and counts manager from the application model, then
 * builds and attaches the adapter. Later clip lists arrive through onClipsChanged. Pages are
 * inflated only when the pager asks for them; their images load when a page is attached and are
 * recycled when it is removed.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.navigation.adapter.ClipGridAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipSizeProvider;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipState;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemTypeConfig;
import com.dormevio.zhiyue.android.view.navigation.impl.config.NavGridColors;
import com.dormevio.zhiyue.android.view.navigation.impl.config.NavGridIcons;
import com.dormevio.zhiyue.android.view.navigation.impl.size.GridSizeCalculator;
import com.dormevio.zhiyue.android.view.navigation.menu.ClipListListener;

public class SimpleClipNavigator implements ClipListListener {

	final Context context;
	final LayoutInflater inflater;
	final ViewPager pager;
	final DisplayMetrics displayMetrics;
	final AvatarLoader imageLoader;
	final ClipActionListener callback;
	final GridPagerAdapter adapter;

	public SimpleClipNavigator(Activity context, AvatarLoader imageLoader,
			ViewPager pager, ClipActionListener callback) {
		this.context = context;
		this.inflater = context.getLayoutInflater();
		this.imageLoader = imageLoader;
		this.pager = pager;
		this.callback = callback;
		ZhiyueApplication instance = (ZhiyueApplication) context
				.getApplicationContext();
		ClipMetaList appClips = instance.getZhiyueModel().getAppClips();
		adapter = new GridPagerAdapter(appClips, inflater,
				instance.getZhiyueModel().getAppCountsManager(), instance.getZhiyueModel());
		this.displayMetrics = instance.getDisplayMetrics();
		// Keeps up to two pages on each side of the current one alive, so pages are rebuilt and
		// their images reloaded less often.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(adapter);
	}

	/**
	 * Replaces any listener the pager already had.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pager.setOnPageChangeListener(listener);
	}

	/**
	 * Swaps the model's list in place, then notifies so that every page is re-created from the new
	 * list, and animates back to the first page.
	 */
	@Override
	public void onClipsChanged(ClipMetaList clipMetaList) {
		adapter.setAppClips(clipMetaList);
		adapter.notifyDataSetChanged();
		pager.setCurrentItem(0, true);
	}

	/**
	 * Builds each page on demand from the shared page model; the cells of every page share one
	 * ClipState, configured once here.
	 */
	private class GridPagerAdapter extends PagerAdapter {

		private final LayoutInflater inflater;
		private final ClipPageModel model;
		private final ClipState gridBuilder;

		public GridPagerAdapter(ClipMetaList allItems, LayoutInflater inflater,
				AppCountsManager appCountsManager, ZhiyueModel zhiyueModel) {
			this.inflater = inflater;
			// Six clips per page; the model's page count is the adapter count.
			this.model = new ClipPageModel(allItems, 6);
			ItemSize gridItemlSize = GridSizeCalculator
					.createDefault(SimpleClipNavigator.this.context);

			gridBuilder = new ClipState();
			gridBuilder.setContext(SimpleClipNavigator.this.context);
			gridBuilder.setNavItem(SimpleClipNavigator.this.callback);
			gridBuilder.setInflater(inflater);
			gridBuilder.setClipSize(new ItemTypeConfig(R.layout.nav_grid_item,
					R.layout.nav_grid_item_sp));
			gridBuilder.setImageRes(NavGridIcons.getGridIcons());
			gridBuilder.setBackgroundRes(NavGridColors.getGridColors());
			gridBuilder.setClipLayoutInfo(gridItemlSize);
			// The same default grid size serves as both the cell layout size and the picture
			// holder size.
			gridBuilder.setHolder(new ClipSizeProvider(gridItemlSize));
			gridBuilder.setSelected(false);
			gridBuilder.setAppCountsManager(appCountsManager);
			gridBuilder.setZhiyueModel(zhiyueModel);
		}

		public void setAppClips(ClipMetaList allItems) {
			model.setClips(allItems);
		}

		@Override
		public int getCount() {
			return model.getPageCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflates a new page on each call, binds a grid adapter for this page index, and
			// loads its images only after the page is in the container.
			View page = inflater.inflate(R.layout.nav_grid_page, null);
			GridView itemContainer = (GridView) page
					.findViewById(R.id.nav_grid_page_grid);
			itemContainer.setAdapter(new ClipGridAdapter(gridBuilder, model,
					position));
			container.addView(page);
			ImageViewRecycler.loadImages(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			// Images are recycled before the view is detached, pairing with loadImages in
			// instantiateItem.
			ImageViewRecycler.recycleImages((View) view);
			container.removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Makes notifyDataSetChanged drop every page so that new pages are built from the updated
		 * model.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
