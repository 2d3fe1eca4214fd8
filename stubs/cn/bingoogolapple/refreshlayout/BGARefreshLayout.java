// Replacement of the pull-to-refresh library (cn.bingoogolapple.refreshlayout): a vertical layout
// around a list (RecyclerView, ListView, ScrollView...). Pulling the list down at its top shows the
// refresh view holder's header; released far enough it starts a refresh (the delegate's
// onBGARefreshLayoutBeginRefreshing, shrunk f) until endRefreshing (shrunk kl). Scrolling to the
// bottom asks the delegate to load more (onBGARefreshLayoutBeginLoadingMore, shrunk g); while it
// loads the footer shows, until endLoadingMore (shrunk kq). beginRefreshing (shrunk kk) refreshes
// from code.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    /** The delegate under its real name. */
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** True when more rows are being loaded (the footer then shows until endLoadingMore). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    /** The delegate under its shrunk name: f = begin refreshing, g = begin loading more. */
    public interface a_2 {
        void f(BGARefreshLayout refreshLayout);

        boolean g(BGARefreshLayout refreshLayout);
    }

    enum State { IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING }

    private BGARefreshViewHolder viewHolder;
    private View header;
    private int headerHeight;
    private View content;
    private View footer;
    private BGARefreshLayoutDelegate delegate;
    private a_2 shrunkDelegate;
    private boolean pullDownEnabled = true;
    private boolean loadingMore;
    private State state = State.IDLE;
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setDelegate(a_2 delegate) {
        this.shrunkDelegate = delegate;
    }

    public void setPullDownRefreshEnable(boolean enabled) {
        pullDownEnabled = enabled;
    }

    public void setRefreshViewHolder(BGARefreshViewHolder holder) {
        if (header != null) {
            removeView(header);
        }
        if (footer != null) {
            removeView(footer);
        }
        viewHolder = holder;
        header = holder.jR();
        if (header != null) {
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            headerHeight = header.getMeasuredHeight();
            setHeaderShown(-headerHeight);
            holder.jS();
        }
        footer = holder.getLoadMoreFooterView();
        if (footer != null) {
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        findContent();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                if (child != content) {
                    content = child;
                    watchForLoadMore(child);
                }
                return;
            }
        }
    }

    private void watchForLoadMore(View child) {
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        } else if (child instanceof AbsListView) {
            ((AbsListView) child).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                            && view.getLastVisiblePosition() == view.getCount() - 1) {
                        beginLoadingMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                }
            });
        }
    }

    private void setHeaderShown(int topPadding) {
        if (header != null) {
            header.setPadding(header.getPaddingLeft(), topPadding, header.getPaddingRight(), header.getPaddingBottom());
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** Asks the delegate for more rows, unless a refresh or a load is running. */
    public void beginLoadingMore() {
        if (loadingMore || state == State.REFRESHING || viewHolder == null || !viewHolder.isLoadingMoreEnabled()) {
            return;
        }
        boolean loading = false;
        if (delegate != null) {
            loading = delegate.onBGARefreshLayoutBeginLoadingMore(this);
        }
        if (shrunkDelegate != null) {
            loading |= shrunkDelegate.g(this);
        }
        if (loading) {
            loadingMore = true;
            if (footer != null) {
                footer.setVisibility(VISIBLE);
            }
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
    }

    public void beginRefreshing() {
        if (state == State.REFRESHING) {
            return;
        }
        changeState(State.REFRESHING);
        // The header jumps into place at once here; the library animates it down to the refreshing
        // position.
        setHeaderShown(0);
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
        if (shrunkDelegate != null) {
            shrunkDelegate.f(this);
        }
    }

    public void endRefreshing() {
        if (state == State.REFRESHING && viewHolder != null) {
            viewHolder.jW();
        }
        // The header is hidden at once here; the library animates it back up out of sight.
        setHeaderShown(-headerHeight);
        changeState(State.IDLE);
    }

    public void startRefresh() {
        beginRefreshing();
    }

    public void finishRefresh() {
        endRefreshing();
    }

    public void stopRefresh() {
        endRefreshing();
    }

    public void finishLoadMore() {
        endLoadingMore();
    }

    public void stopLoadMore() {
        endLoadingMore();
    }

    public void kk() {
        beginRefreshing();
    }

    public void kl() {
        endRefreshing();
    }

    public void kq() {
        endLoadingMore();
    }

    private void changeState(State next) {
        state = next;
        if (viewHolder == null) {
            return;
        }
        switch (next) {
            case IDLE: viewHolder.jS(); break;
            case PULL_DOWN: viewHolder.jT(); break;
            case RELEASE_REFRESH: viewHolder.jU(); break;
            case REFRESHING: viewHolder.jV(); break;
        }
    }

    private boolean contentAtTop() {
        return content == null || !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullDownEnabled || header == null || state == State.REFRESHING) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && contentAtTop()) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // The pull distance is always halved here; the library takes this ratio from its refresh
        // view holder.
        float distance = (ev.getY() - downY) / 2f;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderShown((int) (-headerHeight + distance));
                float scale = headerHeight == 0 ? 1f : Math.min(1f, distance / headerHeight);
                viewHolder.c(scale, (int) distance);
                State next = distance >= headerHeight ? State.RELEASE_REFRESH : State.PULL_DOWN;
                if (next != state) {
                    changeState(next);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == State.RELEASE_REFRESH) {
                    beginRefreshing();
                } else {
                    setHeaderShown(-headerHeight);
                    changeState(State.IDLE);
                }
                return true;
        }
        return true;
    }
}
