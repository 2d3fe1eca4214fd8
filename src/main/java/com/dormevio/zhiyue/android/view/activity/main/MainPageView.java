package com.dormevio.zhiyue.android.view.activity.main;

/**
 * The pull-to-refresh page around a column's feed (list, grid or flip cards).
 */
public interface MainPageView {

    /** Shows or ends the page's refreshing state. */
    void setRefreshing(boolean refreshing);

    /** Whether a pull may start a refresh now (none is running). */
    boolean canRefresh();

    /** Whether the page is loading (refresh or first load). */
    boolean isLoading();
}
