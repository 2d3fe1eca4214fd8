/*
 * Builds a horizontally paged grid of topic cards. The feed items are split into pages of at most
 * four, each page is a two-column GridViewForEmbed, and a row of dot indicators tracks the
 * selected page. The fields list, total and pageSize are shared by the outer class and both inner
 * adapters. setItems rebuilds every page and indicator for a new list, and each card gets a click
 * listener built from this controller and its subject.
 */
package com.dormevio.zhiyue.android.view.controller;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.widget.GridViewForEmbed;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ViewPagerGridViewController implements ViewPager.OnPageChangeListener {

    /**
     * The number of feed items; zero hides the whole root view.
     */
    private int total;

    /**
     * The display density truncated to an int, so a density of 2.75 counts as 2 when computing
     * columnWidth.
     */
    private int density;

    private int width;

    /**
     * The pixel width available to one grid column, used to decide whether a title must be
     * narrowed.
     */
    private int columnWidth;

    /**
     * Replaced in the constructor by a dimension resource; this 30 holds only until then.
     */
    private int titlePadding = 30;

    private Context context;

    private Resources resources;

    /**
     * The number of pages: total divided by four, rounded up.
     */
    private int pageSize;

    private View rootView;

    private ViewPager viewPager;

    private LinearLayout indicatorLayout;

    private ImageView[] indicators;

    /**
     * One prebuilt grid per page, indexed by page number; the pager adapter adds and removes these
     * same views rather than creating new ones.
     */
    private List<View> pageViews;

    private List<MixFeedItemBvo> list;

    /**
     * Stored for the topic callback; nothing in this class calls it directly.
     */
    TopicClickListener listener;

    private GridPagerAdapter pagerAdapter;

    public ViewPagerGridViewController(Context context, List<MixFeedItemBvo> list,
                                       TopicClickListener listener) {
        this.context = context;
        resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        density = (int) dm.density;
        width = dm.widthPixels;
        rootView = View.inflate(context, R.layout.viewpager_normal, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.gvfe_vn);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.ll_vn_nav);
        // Worked example: a screen 1080 px wide at density 3 gives (1080 - 3*65) / 2 = 442 px per
        // column.
        columnWidth = (width - density * 65) / 2;

        pageViews = new ArrayList<View>();

        this.listener = listener;

        pagerAdapter = new GridPagerAdapter();

        titlePadding = resources.getDimensionPixelSize(R.dimen.font_size_little_large);

        // updateList must run before initView, because initView reads total and pageSize.
        updateList(list);
        initView(context);
        viewPager.addOnPageChangeListener(this);
    }

    // four topics per page
    private void updateList(List<MixFeedItemBvo> list) {
        // The list is kept by reference and must be non-null, since size() is called without a
        // check. Example: 10 items give 10/4 + 1 = 3 pages, and 8 items give exactly 2.
        this.list = list;
        this.total = list.size();
        pageSize = total % 4 == 0 ? total / 4 : total / 4 + 1;
    }

    public void setItems(List<MixFeedItemBvo> list) {
        // A null list is ignored, and the previous pages stay in place.
        if (list != null) {
            updateList(list);

            initView(context);
        }
    }

    private void initView(Context context) {
        if (total > 0) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }

        // Old page views are discarded before rebuilding, so a second call does not append
        // duplicate pages.
        pageViews.clear();

        for (int i = 0; i < pageSize; i++) {
            GridViewForEmbed gridView = new GridViewForEmbed(context);
            gridView.setNumColumns(2);
            gridView.setHorizontalSpacing(DisplayUtils.dp2px(context, 4));
            gridView.setVerticalSpacing(DisplayUtils.dp2px(context, 4));
            gridView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.MATCH_PARENT));

            // Each page's adapter receives its page index, which it uses to find its slice of the
            // list.
            gridView.setAdapter(new TopicGridAdapter(i));
            pageViews.add(gridView);
        }
        // With more than two items, the first page needs a second grid row, so the pager gets 145
        // dp. Two or fewer items fit in one row at 75 dp.
        if(total > 2){
            viewPager.getLayoutParams().height = DisplayUtils.dp2px(context,145);
        }else{
            viewPager.getLayoutParams().height = DisplayUtils.dp2px(context,75);
        }
        // Setting the adapter again and then notifying makes the pager pick up the rebuilt page
        // count and views.
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        initIndicators();
    }

    private void initIndicators() {
        int indicatorWidth = resources.getDimensionPixelSize(R.dimen.headline_pager_indicator_size);
        int indicatorEdge = resources.getDimensionPixelSize(R.dimen.headline_pager_indicator_edge);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(indicatorWidth, indicatorWidth);
        params.setMargins(indicatorEdge, 0, 0, 0);

        // Old dots are cleared first, so a rebuild does not stack indicators.
        indicatorLayout.removeAllViews();
        indicatorLayout.setVisibility(View.VISIBLE);
        // With one page or none, the indicator row is hidden and no dots are created.
        if (pageSize > 1) {
            indicators = new ImageView[pageSize];
            for (int i = 0; i < pageSize; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                indicators[i] = imageView;
                // The first dot starts highlighted, matching the jump to page 0 below.
                if (i == 0) {
                    indicators[i].setBackgroundResource(R.drawable.shape_circle_h0);
                } else {
                    indicators[i].setBackgroundResource(R.drawable.shape_circle_e0);
                }
                indicatorLayout.addView(indicators[i]);
            }
            viewPager.setCurrentItem(0);
        } else {
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Marks the selected page's dot and resets every other dot, so exactly one dot stays
        // highlighted.
        for (int j = 0; j < indicators.length; j++) {
            indicators[position].setBackgroundResource(R.drawable.shape_circle_h0);
            if (position != j) {
                indicators[j].setBackgroundResource(R.drawable.shape_circle_e0);
            }
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public View getRootView() {
        return rootView;
    }

    public int getTotal() {
        return total;
    }

    class GridPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageSize;
        }

        /**
         * Returns the prebuilt page view itself as the key object, which isViewFromObject then
         * compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    class TopicGridAdapter extends BaseAdapter {

        private int curPage;

        private int size;

        public TopicGridAdapter(int curPage) {
            // Example: with 10 items and 3 pages, pages 0 and 1 hold 4 cards each and page 2 holds
            // 10 % 4 = 2. With 8 items, the last page holds 4.
            this.curPage = curPage;
            // the last page holds only the remainder
            size = this.curPage + 1 >= pageSize ? (total % 4 == 0 ? 4 : (total % 4)) : 4;
        }

        @Override
        public int getCount() {
            return size;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A fresh card is inflated on every call; the view argument is overwritten.
            view = View.inflate(context, R.layout.item_topic_grid, null);
            TextView titleTv = (TextView) view.findViewById(R.id.tv_itg_title);
            TextView joinTv = (TextView) view.findViewById(R.id.tv_itg_join);
            TextView dynamicTv = (TextView) view.findViewById(R.id.tv_itg_dynamic);
            TextView baseTv = (TextView) view.findViewById(R.id.tv_itg_base);

            // The position within the page is offset by four per page, so page 2, position 1 reads
            // item 9.
            MixFeedItemBvo itemBvo = list.get((curPage * 4 + position));
            if (null != itemBvo) {
                final TopicListBean subject = itemBvo.getSubject();
                if (null != subject) {
                    // The subject records its position within the page, not its index in the whole
                    // list.
                    subject.setPostion(position);
                    String title = new StringBuffer("#").append(subject.getTitle()).append("#").toString();
                    int textWidth = (int) titleTv.getPaint().measureText(title);

                    // If the title wrapped in # signs, plus titlePadding, would overflow the
                    // column, the title view is narrowed to columnWidth - titlePadding and baseTv
                    // is made visible.
                    if (textWidth + titlePadding > columnWidth) {
                        titleTv.setWidth(columnWidth - titlePadding);
                        titleTv.setText(title);
                        baseTv.setVisibility(View.VISIBLE);
                    }
                    titleTv.setText(title);
                    // The participant and post counts come from the subject and are appended to
                    // fixed Chinese labels.
                    joinTv.setText(subject.getActionCount() + "人参与");
                    dynamicTv.setText(subject.getDynamicCount() + "动态");
                    // The click listener receives this controller and the subject of this card.
                    view.setOnClickListener(new TopicItemClickListener(ViewPagerGridViewController.this, subject));
                }
            }
            return view;
        }
    }

    /**
     * The callback for a chosen topic, held in the listener field.
     */
    public interface TopicClickListener {
        void onTopicSelected(TopicListBean subject);
    }

}
