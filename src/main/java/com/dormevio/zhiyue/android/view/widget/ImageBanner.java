/*
 * Builds the banner into a caller's LinearLayout, replacing whatever it held, and keeps its own
 * copy of the items for the pager's adapter to read. A main-thread handler turns one page every
 * INTERVAL_MILLIS while running. onResume and onPause switch this on and off, and a turn that
 * finds fewer than two items switches it off by itself. Page selections repaint the dots.
 * ListPagerAdapter is also the base of the headline carousel's adapter; it rebuilds every page
 * whenever the data change.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of images that turns to the next one every few seconds, with a row of dots under it
 * marking the one shown. It fills the given container: the pager first, then the dots. A subclass
 * makes each page's image view (createItemView adds it to the page group it is given).
 */
public abstract class ImageBanner<T> {
    /**
     * Four seconds between turns.
     */
    static final long INTERVAL_MILLIS = 4000;

    final LinearLayout container;
    final Context context;
    final List<T> items = new ArrayList<T>();
    final ContentViewPager viewPager;
    final LinearLayout dotLayout;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable turner = new TurnRunnable(this);
    /**
     * True while a turn is posted or about to be; it keeps onResume from posting a second one.
     */
    boolean running;

    public ImageBanner(LinearLayout container, Context context, List<T> items, LinearLayout.LayoutParams params) {
        this.container = container;
        this.context = context;
        viewPager = new ContentViewPager(context, null);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.addOnPageChangeListener(new DotChangeListener(this));
        dotLayout = new LinearLayout(context);
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Any views already in the container are removed, so the pager and the dots are its only
        // children.
        container.removeAllViews();
        container.addView(viewPager, params);
        container.addView(dotLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setData(items);
        // Turning starts at construction when two or more items were given.
        onResume();
    }

    /** The image view of page position; it is added to group here. */
    public abstract ImageView createItemView(Context context, ViewGroup group, int position, List<T> items);

    public void setData(List<T> data) {
        // Cleared and refilled in place, since the adapter holds this same list.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        dotLayout.removeAllViews();
        int dot = (int) (6 * context.getResources().getDisplayMetrics().density);
        // Dots appear only for two or more items: 6 dp squares with 3 dp margins, which at density
        // 3 are 18 px and 9 px. setData leaves the timer alone, so a banner that grows from one
        // item to several needs onResume to start turning.
        for (int i = 0; i < items.size() && items.size() > 1; i++) {
            View v = new View(context);
            v.setBackgroundColor(0xffcccccc);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(dot, dot);
            p.setMargins(dot / 2, dot / 2, dot / 2, dot / 2);
            dotLayout.addView(v, p);
        }
        markDot(viewPager.getCurrentItem());
    }

    void markDot(int position) {
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            // Marks one dot blue and the rest grey; a position past the last dot leaves them all
            // grey.
            dotLayout.getChildAt(i).setBackgroundColor(i == position ? 0xff3ca1fe : 0xffcccccc);
        }
    }

    public void setContainerLayoutParams(LinearLayout.LayoutParams params) {
        container.setLayoutParams(params);
    }

    public ContentViewPager getViewPager() {
        return viewPager;
    }

    /** Starts turning the pages (again). */
    public void onResume() {
        if (!running && items.size() > 1) {
            running = true;
            handler.postDelayed(turner, INTERVAL_MILLIS);
        }
    }

    public void onPause() {
        running = false;
        handler.removeCallbacks(turner);
    }

    public void destory() {
        onPause();
        items.clear();
    }

    void turn() {
        // Stops itself when paused or when the items have dropped below two; onResume can start it
        // again.
        if (!running || items.size() < 2) {
            running = false;
            return;
        }
        // Wraps around: with 3 items, page 2 is followed by page 0.
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
        handler.postDelayed(turner, INTERVAL_MILLIS);
    }

    static class TurnRunnable implements Runnable {
        final ImageBanner<?> banner;

        TurnRunnable(ImageBanner<?> banner) {
            this.banner = banner;
        }

        @Override
        public void run() {
            banner.turn();
        }
    }

    static class DotChangeListener extends ViewPager.SimpleOnPageChangeListener {
        final ImageBanner<?> banner;

        DotChangeListener(ImageBanner<?> banner) {
            this.banner = banner;
        }

        @Override
        public void onPageSelected(int position) {
            banner.markDot(position);
        }
    }

    /** Pages over a list, each made by page(); every page is made again when the data change. */
    abstract static class ListPagerAdapter extends PagerAdapter {
        final List<?> items;

        ListPagerAdapter(List<?> items) {
            this.items = items;
        }

        abstract View page(ViewGroup container, int position);

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity test, since instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = page(container, position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page on each
            // notifyDataSetChanged, so no page shows a stale item.
            return POSITION_NONE;
        }
    }

    /**
     * An inner class, not a static one, so it can reach the banner's context and createItemView.
     * Each page is a FrameLayout that the subclass fills.
     */
    class BannerPagerAdapter extends ListPagerAdapter {
        BannerPagerAdapter() {
            super(ImageBanner.this.items);
        }

        @Override
        View page(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(context);
            createItemView(context, page, position, ImageBanner.this.items);
            return page;
        }
    }
}
