/*
 * Checks PagedListAdapter's paging through a LoadMoreListView, with Loader counting first-page and
 * next-page requests. The looper runs in PAUSED mode, so tasks posted to the main thread run only
 * at an explicit idle; the request made on construction therefore shows up only after idling. The
 * tests cover a first load followed by more pages until hasMore is false, an empty first page
 * showing its message in the footer, and a pull-down refresh that asks for page one again and ends
 * when data arrives.
 */
package com.dormevio.zhiyue.android.view.commen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Page-by-page loading of PagedListAdapter into a LoadMoreListView. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PagedListAdapterTest {

    /** Counts the adapter's requests as the screens' loaders do. */
    static class Loader implements PagedListAdapter.AdapterCallback {
        /**
         * firstPages counts onRefresh calls, whether for the first load or for a refresh.
         */
        int firstPages;
        int nextPages;

        @Override
        public void onRefresh(boolean reload) {
            firstPages++;
        }

        @Override
        public void onLoadMore(List<Object> items) {
            nextPages++;
        }
    }

    /**
     * A concrete subclass built with the platform's one-line item layout and null for the two
     * arguments the tests do not need.
     */
    static class Adapter extends PagedListAdapter<String> {
        Adapter(Activity activity, LoadMoreListView list, Loader loader) {
            super(activity, android.R.layout.simple_list_item_1, list, null, null, loader);
        }
    }

    @Test
    public void loadsFirstPageThenNextOnlyWhileMoreWait() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreListView list = new LoadMoreListView(activity);
        Loader loader = new Loader();
        Adapter adapter = new Adapter(activity, list, loader);

        // The first-page request is posted rather than called at once, so it is counted only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the first page is asked for once the adapter is made", 1, loader.firstPages);
        assertTrue(list.isLoading());

        adapter.setData(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.setHasMore(true);
        assertEquals(2, adapter.getCount());
        assertTrue(list.hasMore());

        // The end of the list asks for the next page once; a second end while it loads does not.
        assertTrue(list.requestLoadMore());
        assertFalse(list.requestLoadMore());
        assertEquals(1, loader.nextPages);
        assertTrue(list.isLoadingMore());

        // Appending the page and setting hasMore to false ends loading: 2 plus 1 items makes 3,
        // and no further page is asked for.
        adapter.appendData(Arrays.asList("c"));
        adapter.setHasMore(false);
        assertEquals(3, adapter.getCount());
        assertFalse(list.requestLoadMore());
        assertEquals(1, loader.nextPages);
        // The footer stays visible once the list ends.
        assertEquals(View.VISIBLE, list.footerHolder.footerView.getVisibility());
    }

    @Test
    public void emptyFirstPageShowsTheEmptyMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreListView list = new LoadMoreListView(activity);
        Adapter adapter = new Adapter(activity, list, new Loader());
        adapter.setEmptyMessage("还没有内容");
        // An empty first page with no more to come puts the empty message in the footer.
        adapter.setData(new ArrayList<String>());
        adapter.setHasMore(false);
        assertEquals("还没有内容", list.footerHolder.text.getText().toString());
        ListView inner = list.getListView();
        // Because of the footer, the inner ListView holds the adapter wrapped in a
        // HeaderViewListAdapter.
        assertEquals(adapter, ((android.widget.HeaderViewListAdapter) inner.getAdapter()).getWrappedAdapter());
    }

    @Test
    public void pullDownAsksForTheFirstPageAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreListView list = new LoadMoreListView(activity);
        Loader loader = new Loader();
        Adapter adapter = new Adapter(activity, list, loader);
        shadowOf(Looper.getMainLooper()).idle();
        // setRefreshing asks for page one directly: one request from construction plus this one
        // makes 2.
        adapter.setRefreshing();
        assertTrue(list.isRefreshing());
        assertEquals(2, loader.firstPages);
        // Any new data set ends the refresh.
        adapter.setData(Arrays.asList("x"));
        assertFalse("the page ends the refresh", list.isRefreshing());
    }
}
