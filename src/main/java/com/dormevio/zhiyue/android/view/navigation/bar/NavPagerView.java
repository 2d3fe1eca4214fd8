/*
 * Pages the application's clip list through a ViewPager, each page a GridView whose
 * ColumnClipAdapter reads one slice of a shared ClipPageModel. The constructor builds the adapter
 * from the application model's clips. On a new clip list it swaps the model's clips, makes the
 * pager rebuild its pages and scrolls back to the first. The inner adapter configures one
 * ClipState once and hands it to every page. The current page index is saved to and restored from
 * a Bundle.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.view.navigation.adapter.ColumnClipAdapter;
import com.dormevio.zhiyue.android.view.navigation.impl.config.NavSplitColors;
import com.dormevio.zhiyue.android.view.navigation.impl.config.NavSplitIcons;
import com.dormevio.zhiyue.android.view.navigation.impl.size.GridSpecWrapper;
import com.dormevio.zhiyue.android.view.navigation.impl.size.SplitSizeCalculator;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipSizeProvider;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipState;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemTypeConfig;
import com.dormevio.zhiyue.android.view.navigation.menu.ClipListListener;

public class NavPagerView implements ClipListListener {

	private final Context context;
	private final ViewPager pager;
	private final LayoutInflater inflater;
	private final NavPagerAdapter adapter;
	private final AvatarLoader avatarLoader;
	private final ClipActionListener clickListener;
	private final AppCountsManager appCountsManager;

	public NavPagerView(Activity activity, AvatarLoader avatarLoader,
			ViewPager pager, ClipActionListener clickListener,
			AppCountsManager clipCountsManager, float pageScale, int rowCount,
			boolean isFullpage, boolean isFavored) {
		this.context = activity;
		inflater = activity.getLayoutInflater();
		this.avatarLoader = avatarLoader;
		this.pager = pager;
		this.clickListener = clickListener;
		this.appCountsManager = clipCountsManager;
		// The Activity's application context must be a ZhiyueApplication, or this cast fails.
		ClipMetaList clips = ((ZhiyueApplication) activity
				.getApplicationContext()).getZhiyueModel().getAppClips();
		adapter = new NavPagerAdapter(clips, inflater,
				((ZhiyueApplication) activity.getApplicationContext()).getZhiyueModel(),
				pageScale, rowCount, isFullpage, isFavored);
		this.pager.setAdapter(adapter);
	}

	/**
	 * A later call replaces the listener set by an earlier one.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
		pager.setOnPageChangeListener(onPageChangeListener);
	}

	@Override
	public void onClipsLoaded(ClipMetaList reorgCats) {
		adapter.setAppClips(reorgCats);
		// Required after swapping clips so the pager asks getCount again; because getItemPosition
		// returns POSITION_NONE, every live page is destroyed and re-instantiated.
		adapter.notifyDataSetChanged();
		// Returns to the first page, since the old index may be past the end of the new list.
		pager.setCurrentItem(0, true);
	}

	public void onSaveInstanceState(Bundle outState) {
		if (outState != null) {
			int index = pager.getCurrentItem();
			// The key must match the one read in restoreState.
			outState.putInt("CURRENT_ITEM", index);
		}
	}

	public void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Falls back to page 0 when no index was saved.
			int pageIndex = savedInstanceState.getInt("CURRENT_ITEM", 0);
			pager.setCurrentItem(pageIndex);
		}
	}

	/**
	 * Builds one grid page per position, all sharing gridBuilder and pageModel, and rebuilds every
	 * page on each data change.
	 */
	private class NavPagerAdapter extends PagerAdapter {

		private final LayoutInflater inflater;

		private final ClipPageModel pageModel;
		/**
		 * Configured once in the constructor and shared by every page's ColumnClipAdapter, so any
		 * change to it affects all pages.
		 */
		private final ClipState gridBuilder = new ClipState();;

		private float pageScale;
		private int rowCount;

		public NavPagerAdapter(ClipMetaList appClips, LayoutInflater inflater,
				ZhiyueModel zhiyueModel, float pageScale, int rowCount,
				boolean isFullpage, boolean isFavored) {
			super();
			this.inflater = inflater;
			// Page capacity is 27 * 3 = 81 clips in full-page mode, otherwise three per row, e.g.
			// rowCount 4 gives 12.
			if (isFullpage) {
				pageModel = new ClipPageModel(appClips, 27 * 3);
			} else {
				pageModel = new ClipPageModel(appClips, rowCount * 3);
			}

			this.pageScale = pageScale;
			this.rowCount = rowCount;

			// size is the per-item size for rowCount rows; gridSize wraps it for the holder, while
			// adjustPagerMargin gets the unwrapped size.
			ItemSize size = SplitSizeCalculator.createWithScale(context,
					rowCount);
			ItemSize gridSize = GridSpecWrapper.wrap(size);

			// All setters run before any page exists, because instantiateItem passes this builder
			// to each new page.
			gridBuilder.setContext(context);
			gridBuilder.setNavItem(clickListener);
			gridBuilder.setInflater(inflater);
			gridBuilder.setClipSize(new ItemTypeConfig(
					R.layout.nav_split_grid_item));
			gridBuilder.setImageRes(NavSplitIcons.getSplitIcons());
			gridBuilder.setBackgroundRes(NavSplitColors.getSplitColors());
			gridBuilder.setClipLayoutInfo(size);
			gridBuilder.setHolder(new ClipSizeProvider(gridSize));
			gridBuilder.setSelected(true);
			gridBuilder.setAppCountsManager(appCountsManager);
			gridBuilder.setZhiyueModel(zhiyueModel);

			// Must run after pageScale and rowCount are assigned above, since it reads both.
			adjustPagerMargin(size);
		}

		/**
		 * Adds a top margin to the pager when the grid is shorter than the target page height. The
		 * target is pageScale times the content height minus the banner height. The grid height is
		 * rowCount item heights plus one vertical padding plus rowCount - 1 spacings.
		 */
		private void adjustPagerMargin(ItemSize gridSize) {
			DeviceInfo deviceInfo = ((ZhiyueApplication) context
					.getApplicationContext()).getDeviceInfo();
			int deviceHeight = deviceInfo.getContentHeight();
			int deviceWidth = deviceInfo.getDisplayMetrics().widthPixels;
			int deviceBannerHeight = deviceInfo
					.getDimensionPixelSize(R.dimen.banner_height);
			int pageHeight = deviceHeight - deviceBannerHeight;
			int expectedPageWidth = (int) (pageHeight * pageScale);
			int expectedPageHeight = (int) (pageHeight * pageScale);

			// Vertical space left over by the grid rows is spread per row
			// and applied as a top margin on the pager.
			int gridHeight = gridSize.getHeight() * rowCount
					+ deviceInfo.getDimensionPixelSize(R.dimen.nav_split_padding_y);
			int nvPagerPaddingY = deviceInfo.getDimensionPixelSize(R.dimen.nav_split_spacing_y) * (rowCount - 1) + gridHeight;
			// E.g. content 1000 px, banner 100 and pageScale 0.8 give 720; items 150 px in 4 rows,
			// padding 20 and spacing 10 give 600 + 20 + 30 = 650; the 70 px left over, divided by
			// 4 rows, gives a top margin of 17 by integer division.
			int growCanMargin = expectedPageHeight - nvPagerPaddingY;

			int verticalMargin = 0;
			if (growCanMargin > 0) {
				verticalMargin = growCanMargin / rowCount;
			}

			// When the grid fills or exceeds the target, the pager's layout params stay as they
			// are.
			if (verticalMargin > 0) {
				// The cast requires the pager's parent to be a LinearLayout; when no params exist
				// yet, match-parent ones are made.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) pager
						.getLayoutParams();
				if (params == null) {
					params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
				}
				// Sets all four margins, so any left, right or bottom margin from the layout is
				// reset to 0.
				params.setMargins(0, verticalMargin, 0, 0);
				pager.setLayoutParams(params);
			}

		}

		/**
		 * Only swaps the model's clips; the caller must then call notifyDataSetChanged, as
		 * onClipsLoaded does.
		 */
		public void setAppClips(ClipMetaList appClips) {
			pageModel.setClips(appClips);
		}

		@Override
		public int getCount() {
			// The count follows both the clip list and the per-page capacity chosen in the
			// constructor.
			return pageModel.getPageCount();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated with no parent and then added to the container by hand, because the pager
			// expects the returned object to be a view already in the container.
			View view = inflater.inflate(R.layout.nav_split_grid_page, null);

			GridView gridView = (GridView) view
					.findViewById(R.id.nav_grid_page_grid);
			// Each page gets a new adapter that knows its position, so it can show that page's
			// slice of the shared model.
			gridView.setAdapter(new ColumnClipAdapter(gridBuilder, pageModel,
					position));

			container.addView(view);

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key object that instantiateItem returns.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged discard and rebuild every page, so the
			// pages pick up clips set through setAppClips.
			return POSITION_NONE;
		}
	}
}
