/*
 * A frame holding a ViewPager of headline pages, with a dot row laid over its bottom edge. setData
 * copies the headlines into one list that the pager's adapter reads directly, so every change goes
 * through that list and a notify. A main-thread handler posts a turn every interval; it only runs
 * while resumed with at least two headlines, and each turn or data change re-arms it. Page
 * selections update the dots and are reported together with the previous page; taps are turned
 * into card atoms for the listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.api.model.meta.HeadLine;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.ArrayList;
import java.util.List;

/**
 * The headlines at the top of a feed: pictures with their titles that turn to the next one every
 * interval while the view is resumed, with a dot per headline. A tap hands the headline (as a
 * card atom carrying a "headline" feed item) to the listener; a page turn is reported too.
 */
public class HeadlineCarouselView extends FrameLayout {

    /** The default height of the carousel as a share of its width. */
    public static final float HEIGHT_RATIO = 0.4667f;

    /** Hears the carousel's taps and page turns. */
    public interface HeadlineCarouselListener {
        void onAtomClick(CardMetaAtom atom, int position);

        void onPageChanged(int newPage, int oldPage);
    }

    final ViewPager pager;
    final LinearLayout dots;
    final List<HeadLine> headlines = new ArrayList<HeadLine>();
    final HeadlineCarouselListener listener;
    /**
     * Milliseconds between automatic turns; zero or less means the pages never turn by themselves.
     */
    final long interval;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can always cancel the pending turn before a
     * new one is posted.
     */
    final Runnable advance = new AdvanceRunnable(this);
    /**
     * Set by onResume and cleared by onPause. Detaching only cancels the pending turn and leaves
     * this flag as it is.
     */
    boolean resumed;
    /**
     * The last selected page, kept so the old page can be reported and the dots can mark the
     * current one.
     */
    int currentPage;

    public HeadlineCarouselView(Context context, int width, int intervalMillis, HeadlineCarouselListener listener) {
        this(context, width, HEIGHT_RATIO, intervalMillis, listener, false);
    }

    public HeadlineCarouselView(Context context, int width, float heightRatio, int intervalMillis,
                                HeadlineCarouselListener listener, boolean autoStart) {
        super(context);
        this.listener = listener;
        this.interval = intervalMillis;
        pager = new ViewPager(context);
        pager.setAdapter(new HeadlineAdapter(this));
        pager.addOnPageChangeListener(new PageListener(this));
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setGravity(Gravity.CENTER);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);
        addView(dots, dotsParams);
        // The height comes from the width: 1080 wide with the default ratio 0.4667 gives (int)
        // 504.036 = 504.
        setLayoutParams(new ViewGroup.LayoutParams(width, (int) (width * heightRatio)));
        // With autoStart the timer is armed at once, but it only posts a turn after setData brings
        // two or more headlines.
        if (autoStart) {
            onResume();
        }
    }

    public void setViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        setLayoutParams(params);
    }

    public void setHeadlineHeight(int height) {
        setViewHeight(height);
    }

    public void setData(List<HeadLine> items) {
        // The list is cleared and refilled, never replaced, because the adapter holds this same
        // list; null is treated as empty.
        headlines.clear();
        if (items != null) {
            headlines.addAll(items);
        }
        pager.getAdapter().notifyDataSetChanged();
        currentPage = 0;
        if (!headlines.isEmpty()) {
            pager.setCurrentItem(0, false);
        }
        updateDots();
        // An empty list hides the whole view. Restarting the timer also stops the turning when one
        // or no headline remains.
        setVisibility(headlines.isEmpty() ? GONE : VISIBLE);
        restartTimer();
    }

    public List<HeadLine> getData() {
        // The live list, not a copy: a caller that changes it must then call notifyDataSetChanged.
        return headlines;
    }

    /** The view to put into a list header. */
    public View getContentView() {
        return this;
    }

    public View getCarouselView() {
        return this;
    }

    /** Redraws the pages after the headlines changed. */
    public void notifyDataSetChanged() {
        // Unlike setData, this does not reset the page, the visibility or the timer.
        pager.getAdapter().notifyDataSetChanged();
        updateDots();
    }

    /** Starts turning the pages. */
    public void onResume() {
        resumed = true;
        restartTimer();
    }

    /** Stops turning the pages. */
    public void onPause() {
        resumed = false;
        handler.removeCallbacks(advance);
    }

    void restartTimer() {
        // Always cancelled first, so at most one turn is ever pending, whatever the order of
        // calls.
        handler.removeCallbacks(advance);
        if (resumed && headlines.size() > 1 && interval > 0) {
            handler.postDelayed(advance, interval);
        }
    }

    /** The next headline (after the last one, the first), then the timer runs again. */
    void advance() {
        if (headlines.size() > 1) {
            // Wraps with the modulo: with 3 headlines, page 2 goes to (2 + 1) % 3 = 0, scrolled
            // smoothly.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % headlines.size(), true);
        }
        // Re-armed after every turn. A swipe by hand does not re-arm it, so an automatic turn may
        // follow soon after one.
        restartTimer();
    }

    void onPageSelected(int page) {
        int old = currentPage;
        currentPage = page;
        updateDots();
        if (listener != null) {
            listener.onPageChanged(page, old);
        }
    }

    void onHeadlineClick(int position) {
        // The position was fixed when the page was made. The list may have shrunk since, so the
        // position is checked again.
        if (listener == null || position < 0 || position >= headlines.size()) {
            return;
        }
        HeadLine headline = headlines.get(position);
        MixFeedItemBvo item = new MixFeedItemBvo();
        // A headline without a type is reported with the type "headline".
        item.setType(headline.getType() != null ? headline.getType() : "headline");
        item.setShow(headline.getShow());
        item.setLink(headline.getLink());
        item.setFeedInfo(headline.getFeedInfo());
        CardMetaAtom atom = new CardMetaAtom();
        atom.setArticleId(headline.getItemId());
        if (headline.getShow() != null) {
            atom.setArticleTitle(headline.getShow().getTitle());
        }
        atom.setMixFeedItemBvo(item);
        listener.onAtomClick(atom, position);
    }

    View createPage(ViewGroup container, int position) {
        HeadLine headline = headlines.get(position);
        FrameLayout page = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x66000000);
        // 8 dp in pixels: at density 3 this is 24 px, with 48 px below the text.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad * 2);
        title.setSingleLine(true);
        page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (headline.getShow() != null) {
            title.setText(headline.getShow().getTitle());
            String imageId = headline.getShow().getImageId();
            // No image is requested for a null or empty id, so the page stays blank.
            if (imageId != null && imageId.length() > 0) {
                ImageLoader.getInstance().displayImage(imageId, image);
            }
        }
        page.setOnClickListener(new HeadlineClickListener(this, position));
        return page;
    }

    void updateDots() {
        dots.removeAllViews();
        // No dots for zero or one headline. Otherwise the whole row is rebuilt on each data or
        // page change.
        if (headlines.size() < 2) {
            return;
        }
        // The dots are 6 dp squares with half a dot between them and a dot's margin above and
        // below, so the row is three dots high.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < headlines.size(); i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(i == currentPage ? Color.WHITE : 0x88FFFFFF);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, params);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending turn would otherwise still run on the main looper after the view is gone.
        // resumed stays set, so a later setData or onResume starts turning again.
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    /** The pages of the carousel. */
    static class HeadlineAdapter extends ImageBanner.ListPagerAdapter {
        final HeadlineCarouselView view;

        HeadlineAdapter(HeadlineCarouselView view) {
            super(view.headlines);
            this.view = view;
        }

        @Override
        View page(ViewGroup container, int position) {
            return view.createPage(container, position);
        }
    }

    /** Page turns of the carousel. */
    static class PageListener extends ViewPager.SimpleOnPageChangeListener {
        final HeadlineCarouselView view;

        PageListener(HeadlineCarouselView view) {
            this.view = view;
        }

        @Override
        public void onPageSelected(int position) {
            view.onPageSelected(position);
        }
    }

    /** A tap on a headline's page. */
    static class HeadlineClickListener implements OnClickListener {
        final HeadlineCarouselView view;
        final int position;

        HeadlineClickListener(HeadlineCarouselView view, int position) {
            this.view = view;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            view.onHeadlineClick(position);
        }
    }

    /** The timer's turn to the next headline. */
    static class AdvanceRunnable implements Runnable {
        final HeadlineCarouselView view;

        AdvanceRunnable(HeadlineCarouselView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.advance();
        }
    }
}
