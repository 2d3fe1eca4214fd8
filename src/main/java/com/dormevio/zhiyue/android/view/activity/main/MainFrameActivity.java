/*
 * Home frame that lays out a tab row, a title, page text, a top bar and a content area, and shows
 * the current column's feed in that area. A tap on a tab goes through NavigationHost; for a feed
 * column it comes back through openGridItem, which replaces meta and rebuilds the page. The host
 * context and the refresh state are made once and shared by every feed frame built later, and the
 * previous frame is cleared before a new one takes the area.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.AvatarLoader;
import com.dormevio.zhiyue.android.view.action.CardLinkLoader;
import com.dormevio.zhiyue.android.view.action.CardLoader;
import com.dormevio.zhiyue.android.view.action.CardService;
import com.dormevio.zhiyue.android.view.activity.main.card.CardFrameEvent;
import com.dormevio.zhiyue.android.view.activity.main.cardlist.MainListFrame;
import com.dormevio.zhiyue.android.view.activity.main.grid.GridFrameEvent;
import com.dormevio.zhiyue.android.view.navigation.bar.TopNavBar;

import java.util.List;
import java.util.Map;

/**
 * The home frame with the columns as tabs over the page of the current column, whose feed shows by
 * its show type: flip cards (0, CardFrameEvent), a waterfall grid (4 and 5, the feed's GRID type:
 * GridFrameEvent) or a list (MainListFrame). A tab of a feed column switches the page in place (this frame is the
 * NavigationHost's MenuLauncher); other columns open their own screens.
 */
public class MainFrameActivity extends HomeFrameActivity implements MenuLauncher {

    protected LinearLayout tabs;
    protected TextView titleView;
    protected TextView pageView;
    protected ViewGroup content;
    protected HostActivityContext feedHost;
    protected CardFrameHost feedFrame;
    /** The top bar: my centre, search, publish and settings, through the NavigationHost. */
    protected TopNavBar navBar;
    final FeedPageState pageState = new FeedPageState();

    @Override
    protected MenuLauncher createMenuLauncher() {
        // Returning itself makes this frame NavigationHost's MenuLauncher, so feed columns reach
        // openGridItem here instead of a new column page.
        return this;
    }

    @Override
    protected void onCreateFrame(Bundle savedInstanceState) {
        setContentView(R.layout.start_main_frame);
        tabs = (LinearLayout) findViewById(R.id.start_home_tabs);
        titleView = (TextView) findViewById(R.id.start_home_title);
        pageView = (TextView) findViewById(R.id.start_home_page);
        content = (ViewGroup) findViewById(R.id.start_home_content);
        navBar = new TopNavBar((ViewGroup) findViewById(R.id.start_home_bar), getZhiyueApplication(),
                navigationHost, new AvatarLoader(this));
        // Made once with the source home and no indicators, so all feeds of this frame share one
        // image loader and keep their time under feed_home.
        feedHost = new HostActivityContext(this, "home", null, null);
        // By the time this runs, doCreate has already restored meta.
        showPage();
    }

    @Override
    protected void showColumns(ClipMetaList clips) {
        showTabs(clips);
        navBar.onClipsLoaded(clips);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // super.onResume has already started the counts task; the bar is told only once it exists.
        if (navBar != null) {
            navBar.onMenuSelected();
        }
    }

    protected void showTabs(List<ClipMeta> clips) {
        // The tabs are rebuilt from scratch each time, so a second call does not duplicate them.
        tabs.removeAllViews();
        if (clips == null) {
            return;
        }
        for (ClipMeta clip : clips) {
            // Null entries and columns of type 42 get no tab.
            if (clip == null || clip.getColumnType() == 42) {
                continue;
            }
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.start_home_tab, tabs, false);
            tab.setText(clip.getName());
            // The tag keeps the clip, so markCurrentTab can match each tab to meta's clip id.
            tab.setTag(clip);
            tab.setOnClickListener(new ColumnClickListener(this, clip));
            tabs.addView(tab);
        }
        markCurrentTab();
    }

    protected void showPage() {
        String title = meta.getTitle();
        // A blank title shows the app name in the bar and the no-columns text in the page.
        titleView.setText(StringUtils.isBlank(title) ? getString(R.string.app_name) : title);
        pageView.setText(StringUtils.isBlank(title) ? getString(R.string.start_no_clips) : title);
        // With a blank clip id no feed is built, and the current frame, if any, stays as it is.
        if (StringUtils.isNotBlank(meta.getClipId())) {
            // The feed replaces the page's text in the content frame once the first page is in.
            if (feedFrame != null) {
                feedFrame.clear(false);
            }
            // The store keeps a column's untagged first page, so a tag's page comes from the server.
            boolean tagged = StringUtils.isNotBlank(meta.getTag());
            // The same tagged flag goes in as each frame's own refresh argument: onlyNew for
            // cards, removeCache for the grid and force for the list.
            switch (meta.getShowType()) {
                case 0:
                    feedFrame = new CardFrameEvent(new CardService(getZhiyueModel()), meta, feedHost, content,
                            pageState);
                    feedFrame.refreshData(true, tagged);
                    break;
                case 4:
                case 5:
                    feedFrame = new GridFrameEvent(new CardLoader(getZhiyueModel()), meta, feedHost, content,
                            pageState, true);
                    feedFrame.reload(tagged, false);
                    break;
                default:
                    feedFrame = new MainListFrame(null, new CardLinkLoader(getZhiyueModel()), meta, feedHost,
                            content, pageState, 0, 0);
                    feedFrame.loadNew(false, tagged);
            }
        }
    }

    protected void markCurrentTab() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            ClipMeta clip = (ClipMeta) tab.getTag();
            // Only the tab whose clip id equals meta's clip id is selected and bold; all other
            // tabs go back to normal.
            boolean current = clip != null && StringUtils.equals(clip.getId(), meta.getClipId());
            tab.setSelected(current);
            tab.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Shows the chosen feed column in this frame.
     */
    @Override
    public void openGridItem(int clipShowType, String title, DataType dataType, String clipId, String tag,
                             String sort, int iconId, boolean acceptPush, boolean single, boolean needLogin,
                             List<ClipMeta.Tag> tags, boolean isMetaTopic, Map<String, String> params) {
        // The new page keeps the current page's normal-menu setting; everything else comes from
        // the tapped column.
        MainPageMeta page = new MainPageMeta(clipId, title, dataType, clipShowType, acceptPush, single, tags, params);
        page.setTag(tag);
        page.setSort(sort);
        page.setSub(iconId);
        page.setMetaTopic(isMetaTopic);
        page.needLogin = needLogin;
        page.setNormalMenu(meta.isNormalMenu());
        // meta is swapped before showPage and markCurrentTab, because both of them read it.
        meta = page;
        showPage();
        markCurrentTab();
    }

    /** The refreshing state of the page around the feed. */
    static class FeedPageState implements MainPageView {
        /**
         * Shared by every feed frame of this activity; canRefresh is false and isLoading is true
         * while a refresh runs.
         */
        boolean refreshing;

        @Override
        public void setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
        }

        @Override
        public boolean canRefresh() {
            return !refreshing;
        }

        @Override
        public boolean isLoading() {
            return refreshing;
        }
    }
}
