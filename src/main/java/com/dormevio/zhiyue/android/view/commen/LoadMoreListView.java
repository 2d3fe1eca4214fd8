/*
 * Wraps a ListView in a FrameLayout, with a hidden refresh header above it and a footer added as
 * the list's last, unselectable item. dispatchTouchEvent tracks a downward pull that starts at the
 * list's top and starts a refresh on a release past the threshold. The footer's look comes only
 * from showState, driven by one state field. requestLoadMore, reached from scrolling to the end
 * and from footer taps, asks the load-more listener only in the more state and while no refresh
 * runs. The owner ends each refresh with onRefreshComplete and each load by setting a new state.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * A list with pull-to-refresh at its top and a load-more footer at its end. Pulling down past the
 * threshold while the list is at its top starts a refresh and calls the refresh listener; the
 * owner ends it with onRefreshComplete. When the last row becomes visible while the footer is in
 * the "more" state, the LoadMoreListener is asked for the next page (a click on the footer does
 * the same); a listener that starts a load returns true and the footer shows the loading state
 * until the owner sets the next state (setMore, setNoMoreData, setNoData).
 * The list is not a PullToRefreshBase itself: refresh listeners get null for the view.
 */
public class LoadMoreListView extends FrameLayout {

    /** Footer states. */
    static final int STATE_IDLE = 0;
    /**
     * Only STATE_MORE lets requestLoadMore ask for a page. IDLE clears the text without hiding the
     * footer.
     */
    static final int STATE_LOADING_DATA = 1;
    static final int STATE_MORE = 2;
    static final int STATE_LOADING_MORE = 3;
    static final int STATE_NO_MORE = 4;
    static final int STATE_NO_DATA = 5;

    public interface ListScrollListener extends AbsListView.OnScrollListener {
    }

    /**
     * Asked for the next page; true when a load was started. Implementations supply one of the two
     * names, the other hands over to it.
     */
    public interface LoadMoreListener {
        /**
         * Each default calls the other, so an implementation must override at least one of them.
         */
        default boolean onLoadMore() {
            return loadMore();
        }

        default boolean loadMore() {
            return onLoadMore();
        }
    }

    /** Sees every touch on the list first; true consumes it. */
    public interface TouchListener {
        boolean onTouchEvent(MotionEvent event);
    }

    public interface OnListTouchListener extends TouchListener {
    }

    /** The footer row below the list's items. */
    public static class FooterHolder {
        public final View footerView;
        final ProgressBar progress;
        final TextView text;
        final ImageView emptyImage;

        FooterHolder(View footerView, ProgressBar progress, TextView text, ImageView emptyImage) {
            this.footerView = footerView;
            this.progress = progress;
            this.text = text;
            this.emptyImage = emptyImage;
        }
    }

    /** The refresh header's label, as the pull-to-refresh library calls it. */
    public static class LoadingLayoutProxy {
        final TextView label;

        LoadingLayoutProxy(TextView label) {
            this.label = label;
        }

        public void setLastUpdatedLabel(CharSequence text) {
            label.setText(text);
        }
    }

    final ListView listView;
    public final FooterHolder footerHolder;
    final LinearLayout refreshHeader;
    final TextView refreshLabel;
    private final LoadingLayoutProxy loadingLayoutProxy;

    PullToRefreshBase.OnRefreshListener<ListView> refreshListener;
    AbsListView.OnScrollListener scrollListener;
    TouchListener touchListener;
    LoadMoreListener loadMoreListener;

    int state = STATE_IDLE;
    boolean refreshing;
    boolean pullEnabled = true;
    /**
     * Kept so that setNoMoreText and setNoDataText take effect whenever that state is shown later.
     */
    String noMoreText = "没有更多了";
    String noDataText = "暂无内容";
    boolean noDataImageVisible = true;

    /**
     * -1 means no pull is being tracked; otherwise it is the y at which the list was first seen at
     * its top during this gesture.
     */
    private float downY = -1;
    private final int pullThreshold;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // On a density of 3, 60dp is 180 px; the touch slop is used instead only when it is
        // larger. A release must land more than this below the tracked start.
        pullThreshold = Math.max(ViewConfiguration.get(context).getScaledTouchSlop(), (int) (60 * density));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (12 * density);
        refreshHeader.setPadding(pad, pad, pad, pad);
        refreshHeader.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        refreshLabel = new TextView(context);
        refreshLabel.setText("正在刷新...");
        refreshLabel.setPadding(pad, 0, 0, 0);
        refreshHeader.addView(refreshLabel);
        refreshHeader.setVisibility(View.GONE);
        column.addView(refreshHeader, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        loadingLayoutProxy = new LoadingLayoutProxy(refreshLabel);

        // Passing attrs lets the XML attributes style the inner list too; its id is then cleared
        // so the id stays this view's alone.
        listView = new ListView(context, attrs);
        listView.setId(View.NO_ID);
        // The XML's visibility is this view's own; the inner list always shows within it.
        listView.setVisibility(View.VISIBLE);
        // Weight 1 with zero height gives the list all the space left under the header, so showing
        // the header pushes the list down rather than covering it.
        column.addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.VERTICAL);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(pad, pad, pad, pad);
        ImageView emptyImage = new ImageView(context);
        emptyImage.setImageResource(android.R.drawable.ic_menu_info_details);
        emptyImage.setVisibility(View.GONE);
        footer.addView(emptyImage);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        row.addView(progress);
        TextView text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        row.addView(text);
        footer.addView(row);
        footerHolder = new FooterHolder(footer, progress, text, emptyImage);
        footer.setOnClickListener(new FooterClickListener(this));
        // The footer is an unselectable list item, so it scrolls with the rows and counts in the
        // totalItemCount the scroll listener receives.
        listView.addFooterView(footer, null, false);
        // The inner listener stays installed; setOnScrollListener on this view only replaces the
        // listener it forwards to.
        listView.setOnScrollListener(new InnerScrollListener(this));
        showState(STATE_IDLE);
    }

    public ListView getRefreshableView() {
        return listView;
    }

    public ListView getListView() {
        return listView;
    }

    public View getContentView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnTouchEventListener(TouchListener listener) {
        touchListener = listener;
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener<ListView> listener) {
        refreshListener = listener;
    }

    /** DISABLED and MANUAL_REFRESH_ONLY turn the pull gesture off; the others turn it on. */
    public void setMode(PullToRefreshBase.Mode mode) {
        pullEnabled = mode != PullToRefreshBase.Mode.DISABLED && mode != PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return loadingLayoutProxy;
    }

    /** Shows the refresh header and calls the refresh listener, as a pull past the threshold does. */
    public void setRefreshing() {
        // Keeps a second pull or call from invoking the listener again before onRefreshComplete.
        if (refreshing) {
            return;
        }
        refreshing = true;
        refreshHeader.setVisibility(View.VISIBLE);
        if (refreshListener != null) {
            // Null is passed because this view is not a PullToRefreshBase, so listeners must not
            // use the argument.
            refreshListener.onRefresh(null);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void onRefreshComplete() {
        // Only resets the header; the footer state is left as it is, so the owner still sets the
        // next footer state itself.
        refreshing = false;
        refreshHeader.setVisibility(View.GONE);
    }

    /** The first page is loading: the footer shows the progress. */
    public void setLoadingData() {
        showState(STATE_LOADING_DATA);
    }

    public void setLoadingMore() {
        showState(STATE_LOADING_MORE);
    }

    /** More pages wait: reaching the end of the list asks listener for the next one. */
    public void setMore(LoadMoreListener listener) {
        // The listener is kept across later states and is only replaced by the next setMore call.
        loadMoreListener = listener;
        showState(STATE_MORE);
    }

    public void setNoMoreData() {
        showState(STATE_NO_MORE);
    }

    public void setNoMoreText(String text) {
        noMoreText = text;
        // Redraws only while the no-more state is showing; otherwise the new text is used when
        // that state next comes.
        if (state == STATE_NO_MORE) {
            showState(STATE_NO_MORE);
        }
    }

    /** The list is empty: the footer shows the no-data text (and image, unless hidden). */
    public void setNoData() {
        showState(STATE_NO_DATA);
    }

    public void setNoDataText(String text) {
        noDataText = text;
        if (state == STATE_NO_DATA) {
            showState(STATE_NO_DATA);
        }
    }

    public void setNoDataImageVisible(boolean visible) {
        noDataImageVisible = visible;
        // Applied at once but visible only in the no-data state; showState reads the same flag
        // later.
        footerHolder.emptyImage.setVisibility(visible && state == STATE_NO_DATA ? View.VISIBLE : View.GONE);
    }

    public boolean isLoadingMore() {
        return state == STATE_LOADING_MORE;
    }

    /** A first page or a further page is loading. */
    public boolean isLoading() {
        return state == STATE_LOADING_MORE || state == STATE_LOADING_DATA;
    }

    public boolean hasMore() {
        return state == STATE_MORE;
    }

    void showState(int newState) {
        state = newState;
        FooterHolder f = footerHolder;
        // The empty image is decided before the switch for every state, so leaving no-data always
        // hides it.
        f.emptyImage.setVisibility(newState == STATE_NO_DATA && noDataImageVisible ? View.VISIBLE : View.GONE);
        switch (newState) {
            case STATE_LOADING_DATA:
            case STATE_LOADING_MORE:
                f.progress.setVisibility(View.VISIBLE);
                f.text.setText("加载中...");
                f.footerView.setVisibility(View.VISIBLE);
                break;
            case STATE_MORE:
                f.progress.setVisibility(View.GONE);
                f.text.setText("加载更多");
                f.footerView.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_MORE:
                f.progress.setVisibility(View.GONE);
                f.text.setText(noMoreText);
                f.footerView.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_DATA:
                f.progress.setVisibility(View.GONE);
                f.text.setText(noDataText);
                f.footerView.setVisibility(View.VISIBLE);
                break;
            // The idle state leaves the footer's visibility unchanged, only hiding the progress
            // and clearing the text.
            default:
                f.progress.setVisibility(View.GONE);
                f.text.setText("");
                break;
        }
    }

    /** Asks the listener for the next page when more pages wait and nothing is loading. */
    boolean requestLoadMore() {
        // A running refresh blocks loading more, so a pull refresh and a page load never start
        // together from this path.
        if (state != STATE_MORE || refreshing || loadMoreListener == null) {
            return false;
        }
        if (loadMoreListener.onLoadMore()) {
            // The listener may already have set a new state inside onLoadMore (for example,
            // setNoMoreData when results come back at once). The loading state is shown only if
            // the view is still in the more state.
            if (state == STATE_MORE) {
                showState(STATE_LOADING_MORE);
            }
            return true;
        }
        // When the listener declines, the footer stays in the more state, so the next scroll or
        // tap asks again.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch listener that consumes the event keeps both the pull tracking and the list
        // itself from seeing it.
        if (touchListener != null && touchListener.onTouchEvent(event)) {
            return true;
        }
        if (pullEnabled && !refreshing) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // The pull is tracked only if the gesture starts with the list at its top;
                    // otherwise -1 waits for a MOVE.
                    downY = isAtTop() ? event.getY() : -1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A gesture that scrolls up to the top partway through starts its pull there.
                    // For example, reaching the top at y 400 and releasing at 620 with a 180 px
                    // threshold gives 220 > 180, which refreshes.
                    if (downY < 0 && isAtTop()) {
                        downY = event.getY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The list must still be at its top on release, so a pull followed by
                    // scrolling away does not refresh.
                    if (downY >= 0 && isAtTop() && event.getY() - downY > pullThreshold) {
                        downY = -1;
                        setRefreshing();
                    }
                    downY = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    break;
                default:
                    break;
            }
        }
        // Events are always passed on as well, so the list still scrolls during a pull and sees
        // the release.
        return super.dispatchTouchEvent(event);
    }

    boolean isAtTop() {
        // A list with no child views counts as being at its top, so a pull can refresh it.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // At the top means the first position is shown and its top edge is not scrolled above the
        // list's top padding.
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }
}
