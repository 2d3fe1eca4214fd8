/*
 * Two flags drive the paging. loading blocks a second next-page request until finishLoading runs,
 * which setData, appendData, setHasMore, stopLoading and showEmpty all do. hasMore decides whether
 * the list's end asks for more and which footer the list shows. Requests go out through
 * AdapterCallback, and a next-page request carries a copy of the loaded items. Results come back
 * through setData or appendData, followed by setHasMore. The constructor posts a deferred first
 * load, and any explicit first-page load that runs before it cancels it, so the callback is not
 * asked twice.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter that loads its items page by page into a LoadMoreListView. It asks its callback for
 * the first page when it is created (and again on a pull-down refresh, setRefreshing or
 * loadData(true)), and for the next page when the list reaches its end while more pages wait.
 * The owner hands each page back with setData (first page) or appendData (next page), then says
 * whether more wait with setHasMore; an empty first page shows the empty message.
 */
public abstract class PagedListAdapter<T> extends BaseCommentAdapter<T> {

    /**
     * The owner's loader. The adapter calls onRefresh for the first page and onLoadMore for the
     * next; each of the other names hands over to the next of its kind, so an implementation
     * supplies the ones it knows.
     */
    public interface AdapterCallback {
        /**
         * Each default hands the same flag to the next name, down to onLoadComplete, which does
         * nothing. Overriding a name earlier in the chain stops the forwarding there.
         */
        default void onRefresh(boolean reload) {
            onLoadStateChanged(reload);
        }

        default void onLoadStateChanged(boolean reload) {
            onLoadingStateChanged(reload);
        }

        default void onLoadingStateChanged(boolean reload) {
            onLoadingChanged(reload);
        }

        default void onLoadingChanged(boolean reload) {
            onRefreshed(reload);
        }

        default void onRefreshed(boolean reload) {
            onStatusChanged(reload);
        }

        default void onStatusChanged(boolean reload) {
            onLoadComplete(reload);
        }

        /** Last of the first-page chain. */
        default void onLoadComplete(boolean reload) {
        }

        /**
         * The list form passes through four names and ends by calling the boolean overload with
         * true, so an owner may override either form. If neither form is overridden, the request
         * is dropped and loading stays true.
         */
        default void onLoadMore(List<Object> items) {
            onDataLoaded(items);
        }

        default void onDataLoaded(List<Object> items) {
            onDataChanged(items);
        }

        default void onDataChanged(List<Object> items) {
            onLoadedMore(items);
        }

        default void onLoadedMore(List<Object> items) {
            onLoaded(items);
        }

        default void onLoaded(List<Object> items) {
            onLoadMore(true);
        }

        /** Last of the next-page chain. */
        default void onLoadMore(boolean more) {
        }
    }

    protected final LoadMoreListView loadMoreListView;
    protected final AdapterCallback callback;
    /**
     * Read by loadData(false), onListEnd and stopLoading to decide whether a next page may be
     * asked for.
     */
    boolean hasMore;
    /**
     * Set whenever a load is requested, and cleared only by finishLoading, reset and
     * resetLoadState. While it is true, next-page requests are ignored.
     */
    boolean loading;
    String emptyMessage = "暂无内容";
    /**
     * Set to null by any explicit first-page load, so that the posted runnable finds it changed
     * and does nothing.
     */
    private Runnable pendingFirstLoad;

    public PagedListAdapter(Activity activity, int layoutItemId, LoadMoreListView listView, View headerView,
                            AdapterDelegate<T> delegate, AdapterCallback callback) {
        // A null LoadMoreListView hands a null ListView to the base adapter, and the list calls
        // below check for null, so the adapter can run without a list.
        super(activity, layoutItemId, headerView, null, listView != null ? listView.getListView() : null, delegate);
        this.loadMoreListView = listView;
        this.callback = callback;
        if (listView != null) {
            listView.setOnRefreshListener(new PagedRefreshListener(this));
        }
        // Posting defers the first load to a later turn of the main looper, so a subclass
        // constructor and the owner's setup finish first.
        pendingFirstLoad = new FirstLoadRunnable(this);
        new Handler(Looper.getMainLooper()).post(pendingFirstLoad);
    }

    /** With refreshable false the list has no pull-down refresh (the first page still loads). */
    public PagedListAdapter(Activity activity, int layoutItemId, LoadMoreListView listView, View headerView,
                            AdapterDelegate<T> delegate, AdapterCallback callback, boolean refreshable) {
        this(activity, layoutItemId, listView, headerView, delegate, callback);
        if (listView != null) {
            // This runs after the full constructor, so the first load is already posted; turning
            // pulling off does not stop it.
            listView.setPullToRefreshEnabled(refreshable);
        }
    }

    /** Rows with a layout per item: getItemLayout and its synonyms name it. */
    public PagedListAdapter(Activity activity, LoadMoreListView listView, View headerView, AdapterDelegate<T> delegate,
                            AdapterCallback callback) {
        this(activity, 0, listView, headerView, delegate, callback);
    }

    public LoadMoreListView getListView() {
        return loadMoreListView;
    }

    /** Runs the first load unless an explicit load already ran. */
    void runFirstLoad(Runnable which) {
        // Only the runnable still stored as pending may load. Example: the constructor posts R,
        // then the owner calls refresh(false), which sets pendingFirstLoad to null; when R later
        // gets here, nothing happens.
        if (pendingFirstLoad == which) {
            pendingFirstLoad = null;
            loadData(true);
        }
    }

    /**
     * Loads the first page (reload) or the next one. The first page shows the list's loading
     * state; the next one only while more pages wait (asked before the first page has come, the
     * first page still comes).
     */
    public void loadData(boolean reload) {
        if (reload) {
            // Cleared so that the deferred first load does not repeat this request.
            pendingFirstLoad = null;
            loading = true;
            // While the pull header already shows, the list's loading state is not set on top of
            // it.
            if (loadMoreListView != null && !loadMoreListView.isRefreshing()) {
                loadMoreListView.setLoadingData();
            }
            if (callback != null) {
                callback.onRefresh(true);
            }
        } else if (hasMore && !loading) {
            // Reached only with hasMore true and loading false. Example: with hasMore false, or
            // while an earlier request's page has not yet come, loadData(false) does nothing.
            loading = true;
            if (loadMoreListView != null) {
                loadMoreListView.setLoadingMore();
            }
            if (callback != null) {
                // The callback gets a new list holding the current items, so changing that list
                // leaves the adapter's own list unchanged.
                callback.onLoadMore(new ArrayList<Object>(data));
            }
        }
    }

    /** The first page, as the owner starts it once the list is set up; showHeader as for refresh. */
    public void load(boolean showHeader) {
        refresh(showHeader);
    }

    /** Loads the first page again; with showHeader the list's refresh header shows while it loads. */
    public void refresh(boolean showHeader) {
        // With a header, the load is left to the list's setRefreshing; without one, it starts at
        // once.
        if (showHeader) {
            setRefreshing();
        } else {
            loadData(true);
        }
    }

    /** Shows the refresh header and reloads the first page. */
    public void setRefreshing() {
        // Cleared first so the deferred first load cannot run after this one.
        pendingFirstLoad = null;
        if (loadMoreListView != null) {
            // With a list, the load itself is left to the list; only without one does this method
            // call loadData.
            loadMoreListView.setRefreshing();
        } else {
            loadData(true);
        }
    }

    /** A pull-down on the list: the first page again. */
    void onPullRefresh() {
        pendingFirstLoad = null;
        // Unlike loadData(true), this sets loading without checking it and skips the list's
        // loading state. A pull made during a next-page load still asks for the first page.
        loading = true;
        if (callback != null) {
            callback.onRefresh(true);
        }
    }

    /** The list reached its end: true when a next page was asked for. */
    boolean onListEnd() {
        // Example: with hasMore true and loading false, loading becomes true and true is returned.
        // A second end reached before that page arrives sees loading true and returns false, so
        // the callback is asked once per page.
        if (!hasMore || loading) {
            return false;
        }
        loading = true;
        if (callback != null) {
            callback.onLoadMore(new ArrayList<Object>(data));
        }
        return true;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRefreshing() {
        return loadMoreListView != null && loadMoreListView.isRefreshing();
    }

    @Override
    public void setData(List<T> items) {
        // The loading ends before the items change, so the refresh header closes and the next page
        // can be asked for.
        finishLoading();
        super.setData(items);
        // This checks the adapter's items after the base class has stored the page, so an empty
        // first page shows emptyMessage.
        if (data.isEmpty()) {
            showEmpty(emptyMessage);
        }
    }

    @Override
    public void appendData(List<T> items) {
        // Ending the loading lets a later arrival at the end ask for the following page.
        finishLoading();
        super.appendData(items);
    }

    /**
     * Whether more pages wait. With more, reaching the end of the list loads the next page;
     * without, the list shows its end (or the empty message when nothing was loaded).
     */
    public void setHasMore(boolean more) {
        // hasMore is stored before the null-list return, so paging decisions still hold without a
        // list.
        hasMore = more;
        finishLoading();
        if (loadMoreListView == null) {
            return;
        }
        // Each call binds a new PagedLoadMoreListener. data.isEmpty reads the items already
        // stored, so call this after setData or appendData for that page. Example: setData with an
        // empty list, then setHasMore(false), shows emptyMessage as the list's no-data text.
        if (more) {
            loadMoreListView.setMore(new PagedLoadMoreListener(this));
        } else if (data.isEmpty()) {
            loadMoreListView.setNoDataText(emptyMessage);
            loadMoreListView.setNoData();
        } else {
            loadMoreListView.setNoMoreData();
        }
    }

    public void setNoMoreData() {
        setHasMore(false);
    }

    /** A load ended (with or without items): the refresh header goes away. */
    public void finishLoading() {
        loading = false;
        if (loadMoreListView != null && loadMoreListView.isRefreshing()) {
            loadMoreListView.onRefreshComplete();
        }
    }

    /** A load failed: the list keeps its items and the footer allows another try. */
    public void stopLoading() {
        // Unlike setHasMore, this keeps hasMore and the empty text, so the footer goes back to the
        // state the last page left.
        finishLoading();
        if (loadMoreListView != null) {
            if (hasMore) {
                loadMoreListView.setMore(new PagedLoadMoreListener(this));
            } else if (data.isEmpty()) {
                loadMoreListView.setNoData();
            } else {
                loadMoreListView.setNoMoreData();
            }
        }
    }

    /** Forgets the pages: no items, nothing loading, no more pages known. */
    public void reset() {
        // The list's footer is not touched. Until setHasMore(true) or resetLoadState runs,
        // loadData(false) and onListEnd do nothing.
        hasMore = false;
        loading = false;
        data.clear();
        notifyDataSetChanged();
    }

    public void resetLoadState() {
        loading = false;
        // hasMore becomes true without asking the owner, so the list's end will request a page
        // again.
        hasMore = true;
        if (loadMoreListView != null) {
            loadMoreListView.setMore(new PagedLoadMoreListener(this));
        }
    }

    /** A first page that came empty (or a load that failed): the loading ends with message as the empty text. */
    public void setEmptyMessage(String message) {
        // Stored before setHasMore(false), which reads it. With no items it becomes the no-data
        // text; with items, the list shows its end instead.
        emptyMessage = message;
        setHasMore(false);
    }

    public void setNoDataText(String message) {
        setEmptyMessage(message);
        if (loadMoreListView != null) {
            // setEmptyMessage sets the list's text only when no items are loaded; this sets it in
            // either case.
            loadMoreListView.setNoDataText(message);
        }
    }

    /** Shows the empty state with message (blank keeps the list's own text). */
    public void showEmpty(String message) {
        finishLoading();
        if (loadMoreListView != null) {
            // A null or empty message leaves the list's current no-data text in place.
            if (message != null && message.length() > 0) {
                loadMoreListView.setNoDataText(message);
            }
            loadMoreListView.setNoData();
        }
    }

    public void showEmptyHint(String message) {
        showEmpty(message);
    }

    public void showNoData(String message) {
        showEmpty(message);
    }

    public void showEmptyMessage(String message) {
        showEmpty(message);
    }

    public void setNoDataMessage(String message) {
        setNoDataText(message);
        // After setNoDataText, the list shows its no-data state even when items are loaded.
        showEmpty(message);
    }

    public void showEmptyView(String message) {
        showEmpty(message);
    }

    public void onRefreshComplete() {
        finishLoading();
    }

    public void onLoadFinished() {
        finishLoading();
    }

    /** Shows the empty state with message (blank keeps the list's own text). */
    public void setEmptyText(String message) {
        // Example: with "none" and items loaded, setHasMore(false) first shows the list's end,
        // then showEmpty switches it to the no-data state with "none". With a blank message, only
        // showEmpty runs.
        if (message != null && message.length() > 0) {
            setNoDataText(message);
        }
        showEmpty(message);
    }

    /** Shows view above the (empty) list in place of rows. */
    public void showEmptyView(View view) {
        finishLoading();
        // This goes through setHeader, so calling it again with the same view leaves the list as
        // it is.
        setHeader(view);
    }

    /** Shows or hides the list's load-more footer (a short list needs none). */
    public void setFooterVisable(boolean visible) {
        if (loadMoreListView != null) {
            loadMoreListView.footerHolder.footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Puts view above the rows, replacing the previous header. */
    public void setHeaderView(View view) {
        // Falls back to the base adapter's listView when there is no LoadMoreListView.
        ListView list = loadMoreListView != null ? loadMoreListView.getListView() : listView;
        if (list != null) {
            // The old header is removed first, so headers do not pile up across calls.
            if (headerView != null) {
                list.removeHeaderView(headerView);
            }
            if (view != null) {
                list.addHeaderView(view);
            }
        }
        // Stored even without a list, so a later call knows which view to remove.
        headerView = view;
        notifyDataSetChanged();
    }

    public void setHeader(View view) {
        // The same view is not removed and added again.
        if (view != headerView) {
            setHeaderView(view);
        }
    }
}
