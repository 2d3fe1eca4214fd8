/*
 * Builds a horizontally paged navigation bar of clips, each page a grid of two rows by five
 * columns, with a row of dots underneath. On construction it merges the model's app clips with
 * their fixed clips, sets the pager height from the computed cell size, attaches the adapter and
 * page listener, and draws one dot per page. The adapter inflates every page up front and keeps
 * all of them attached. Each data set with more than one page schedules one auto-scroll peek
 * through the shared handler. Later clip lists arrive through onClipsChanged, which rebuilds the
 * pages, returns to the first page and redraws the dots.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.system.DeviceInfo;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixClipProvider;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.navigation.adapter.ColumnClipAdapter;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipSizeProvider;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipState;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemSize;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ItemTypeConfig;
import com.dormevio.zhiyue.android.view.navigation.impl.config.NavSplitColors;
import com.dormevio.zhiyue.android.view.navigation.impl.config.NavSplitIcons;
import com.dormevio.zhiyue.android.view.navigation.menu.ClipListListener;

import java.util.ArrayList;
import java.util.List;

public class ClipNavigator implements ClipListListener {

	private final LayoutInflater inflater;
	final ViewPager pager;
	final LinearLayout indicatorContainer;
	private final ClipActionListener callback;
	private final Context context;
	/**
	 * One dot per page, recoloured by the page listener on selection; only reassigned when there
	 * is more than one page.
	 */
	ImageView[] indicators;
	/**
	 * Created with the object, so it binds to the looper of the constructing thread; the handler
	 * also posts its return-to-first-page message back through this field.
	 */
	Handler handler = new AutoScrollHandler(this);
	private AppCountsManager appCountsManager;
	private ClipPagerAdapter adapter;
	ZhiyueApplication app = ZhiyueApplication.getApplication();
	ZhiyueModel zhiyueModel = app.getZhiyueModel();

	public ClipNavigator(Activity context, ViewPager pager,
			LinearLayout indicatorContainer, ClipActionListener callback) {
		this.context = context;
		inflater = context.getLayoutInflater();
		this.pager = pager;
		this.indicatorContainer = indicatorContainer;
		this.callback = callback;
		init();
	}

	private void init() {
		appCountsManager = zhiyueModel.getAppCountsManager();
		List<ClipMeta> clipMetaList = collectClips();
		if (adapter == null) {
			adapter = new ClipPagerAdapter(clipMetaList);
			// The height goes onto the pager's existing layout params before the adapter is
			// attached, sized to fit two rows of cells plus fixed margins.
			pager.getLayoutParams().height = adapter.computePagerHeight();
			pager.setAdapter(adapter);
			setPageListener();
		} else {
			adapter.setData(clipMetaList);
		}
		updateIndicators();
	}

	/**
	 * 从推荐和fixcalip搜集数据
	 */
	private List<ClipMeta> collectClips() {
		// The result starts as a copy of the app clips, and fixed clips are then inserted at the
		// front; a null app list yields an empty result.
		ClipMetaList appClips = zhiyueModel.getAppClips();
		List<ClipMeta> result = new ArrayList<ClipMeta>();
		if (appClips != null && appClips.size() > 0) {
			result.addAll(appClips);
		}
		List<ClipMeta> fixClips = null;
		if (appClips != null) {
			fixClips = appClips.getFixClip();
		}
		// Fixed clips that the hosting FixNavActivity already supplies are skipped, matched by
		// clip ID, so they are not shown twice.
		List<ClipMeta> activityFixClips = null;
		if (context instanceof FixNavActivity) {
			FixClipProvider fixClipProvider = ((FixNavActivity) context)
					.getFixClipProvider();
			if (fixClipProvider != null) {
				activityFixClips = fixClipProvider.getFixClip();
			}
		}

		if (fixClips != null) {
			if (fixClips.size() > 0) {
				for (ClipMeta fixClip : fixClips) {
					// 如果fixClip不存在于activityFixClips
					if (activityFixClips != null
							&& activityFixClips.size() > 0) {
						boolean isexisted = false;
						for (ClipMeta activityFixClip : activityFixClips) {
							if (StringUtils.equals(activityFixClip.getId(),
									fixClip.getId())) {
								isexisted = true;
								break;
							}
						}
						if (!isexisted) {
							// Each fixed clip is inserted at index 0, so they end up reversed: app
							// clips X, Y with fixed clips A, B give B, A, X, Y.
							result.add(0, fixClip);
						}
					} else {
						result.add(0, fixClip);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Runs on every setData, so each data set with at least two pages starts its own peek: what 1
	 * after 2000 ms shows page 1, and the handler returns to page 0 about 1500 ms later.
	 */
	private void startAutoScroll(int count) {
		if (count > 1) {
			// 循环至少有两个
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessageDelayed(msg, 2000);
		}
	}

	/**
	 * 监听ViewPager
	 */
	public void setPageListener() {
		// Replaces any listener already on the pager with one that recolours the dots.
		pager.setOnPageChangeListener(new IndicatorPageListener(this));
	}

	/**
	 * Rebuilds the pages from the new list, animates back to the first page and redraws the dots
	 * for the new page count.
	 */
	@Override
	public void onClipsChanged(ClipMetaList clipMetaList) {
		adapter.setAppClips(clipMetaList);
		adapter.notifyDataSetChanged();
		pager.setCurrentItem(0, true);
		updateIndicators();
	}

	/**
	 * Clears the dot container and, only when there is more than one page, adds one square dot per
	 * page with a left margin, focusing the first dot to match the reset to page 0. With zero or
	 * one page the container stays empty and its visibility is unchanged.
	 */
	private void updateIndicators() {
		int width = context.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_size);
		int height = width;
		int margin = context.getResources().getDimensionPixelSize(
				R.dimen.headline_pager_indicator_edge);

		LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
				width, height);
		indicatorParams.setMargins(margin, 0, 0, 0);
		indicatorContainer.removeAllViews();// 避免重复创建indicatior
		if (adapter.getCount() > 1 && adapter.getCount() > 0) {
			indicators = new ImageView[adapter.getCount()];
			for (int i = 0; i < adapter.getCount(); i++) {
				ImageView image = new ImageView(context);
				image.setLayoutParams(indicatorParams);

				indicators[i] = image;
				if (i == 0) {
					indicators[i]
							.setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
				} else {
					indicators[i]
							.setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
				}
				indicatorContainer.addView(indicators[i]);
			}
			pager.setCurrentItem(0);
			indicatorContainer.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Adapter over prebuilt page views: setData inflates one grid per page of ten clips, and
	 * instantiateItem only attaches the stored view. A single ClipState configures the cells of
	 * every page through the per-page ColumnClipAdapter.
	 */
	private class ClipPagerAdapter extends PagerAdapter {

		final ItemSize itemSize;
		Resources res;
		private final ClipState gridBuilder = new ClipState();
		private ClipPageModel model;
		private final int rowCount = 2; // 行数
		private final int columnCount = 5; // 列数
		private List<View> pageViews = new ArrayList<View>();

		public ClipPagerAdapter(List<ClipMeta> clipMetaList) {
			res = app.getResources();
			DeviceInfo deviceInfo = app.getDeviceInfo();

			itemSize = computeItemSize();
			// Picture size for each cell: the cell width reduced by the picture padding on both
			// sides.
			ItemSize districtItemSize = new ItemSize(itemSize.getWidth()
					- deviceInfo
							.getDimensionPixelSize(R.dimen.nav_split_district_pic_padding)
					* 2);

			gridBuilder.setContext(context);
			gridBuilder.setNavItem(callback);
			gridBuilder.setInflater(inflater);
			gridBuilder
					.setClipSize(new ItemTypeConfig(
							R.layout.nav_district_menu_pager_grid_item_round_5));
			gridBuilder.setImageRes(NavSplitIcons.getSplitIcons());
			gridBuilder.setBackgroundRes(NavSplitColors.getSplitColors());
			gridBuilder.setClipLayoutInfo(itemSize);
			gridBuilder.setHolder(new ClipSizeProvider(districtItemSize));
			gridBuilder.setSelected(true);
			gridBuilder.setAppCountsManager(appCountsManager);
			gridBuilder.setZhiyueModel(zhiyueModel);
			setData(clipMetaList);
		}

		/**
		 * 计算每个栏目（栏目的单元格的尺寸）
		 */
		public ItemSize computeItemSize() {
			// Cells are a fifth of the screen width. The height adds the text size, the text
			// offset and 15 px, then subtracts the picture padding on both sides. For example, a
			// 1080 px screen gives a width of 216, and with a 14 px font, an 8 px text top and 4
			// px padding the height is 216 + 14 + 8 - 8 + 15 = 245.
			DisplayMetrics metric = app.getDisplayMetrics();
			int width = metric.widthPixels;

			int columnWidth = computeColumnWidth(width);
			int height = columnWidth;
			int fontslize = app.getResources().getDimensionPixelSize(
					R.dimen.font_size_normal);
			int textTop = res
					.getDimensionPixelSize(R.dimen.nav_split_district_item_text_top);
			height = height
					+ fontslize
					+ textTop
					- res.getDimensionPixelSize(R.dimen.nav_split_district_pic_padding)
					* 2 + 15;

			return new ItemSize(columnWidth, height);
		}

		private int computeColumnWidth(int width) {
			return width / columnCount;
		}

		/**
		 * Swaps the clips into the page model (created on the first call with ten clips per page),
		 * discards the old page views, inflates a fresh grid for every model page and notifies the
		 * pager.
		 */
		public void setData(List<ClipMeta> clipMetaList) {
			pageViews.clear();

			if (model == null) {
				model = new ClipPageModel(clipMetaList, rowCount * columnCount);
			} else {
				model.setClips(clipMetaList);
			}

			for (int i = 0; i < model.getPageCount(); i++) {
				View page = inflater.inflate(
						R.layout.nav_district_menu_pager_grid_nav, null);
				GridView itemContainer = (GridView) page
						.findViewById(R.id.nav_grid_page_grid);
				itemContainer.setNumColumns(columnCount);
				itemContainer.setAdapter(new ColumnClipAdapter(gridBuilder,
						model, i));
				pageViews.add(page);
			}

			// A limit of the page count minus one keeps every prebuilt page attached while
			// swiping.
			pager.setOffscreenPageLimit(pageViews.size() - 1);

			notifyDataSetChanged();

			startAutoScroll(pageViews.size());
		}

		/**
		 * Two cell heights plus 16 dp, which matches the top padding instantiateItem puts on the
		 * pager, plus both top margins and the footer dimension.
		 */
		public int computePagerHeight() {
			ZhiyueApplication instance = (ZhiyueApplication) context
					.getApplicationContext();
			DeviceInfo deviceInfo = instance.getDeviceInfo();
			int height;
			int columnHeight = itemSize.getHeight() * 2;
			height = columnHeight
					+ DisplayUtils.dp2px(instance, 16.0F)
					+ deviceInfo
							.getDimensionPixelSize(R.dimen.nav_split_district_margin_top)
					+ deviceInfo
							.getDimensionPixelSize(R.dimen.nav_split_district_margin_top_3)
					+ deviceInfo
							.getDimensionPixelSize(R.dimen.nav_split_district_footer);

			return height;
		}

		public void setAppClips(ClipMetaList clipMetaList) {
			setData(clipMetaList);
		}

		@Override
		public int getCount() {
			return model.getPageCount();
		}

		/**
		 * Returns the page built in setData instead of inflating one. Each call sets that page's
		 * horizontal padding to the activity margin and the pager's top padding to 16 dp before
		 * adding the page.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			View view = pageViews.get(position);
			int padding = view.getResources().getDimensionPixelSize(
					R.dimen.activity_horizontal_margin);
			view.setPadding(padding, view.getPaddingTop(), padding,
					view.getPaddingBottom());
			container.setPadding(container.getPaddingLeft(),
					DisplayUtils.dp2px(container.getContext(), 16.0F),
					container.getPaddingRight(), container.getPaddingBottom());
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			container.removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Makes every notifyDataSetChanged drop and re-instantiate all pages, which is how
		 * setData's freshly built views replace the old ones.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

	}
}
