/*
 * Builds and drives the main card list: it inflates a LoadMoreListView, owns the MainListAdapter
 * and passes itself to this package's listener classes, which read its fields directly. A caller
 * binds data with setData, which also puts the list into the container, and later rebinds with
 * updateLinkAndScroll or redraws with notifyDataSetChanged. Each of these paths re-evaluates the
 * footer and the sliding menu's touch mode. The pull-refresh listener is detached for programmatic
 * refreshes and reattached by onRefreshComplete, and modeChanged is shared with ScrollListener
 * through applyTouchMode.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.utils.FullScreenLayoutParams;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainPageView;
import com.dormevio.zhiyue.android.view.activity.main.MenuLauncher;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.dormevio.zhiyue.android.view.widget.HeadlineCarouselView;
import com.dormevio.zhiyue.android.view.widget.ScrollTracker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.slidingmenu.lib.SlidingMenu;

/**
 * 主端列表 逻辑
 */
public class MainListController {
    final ViewGroup container;
    final MainPageMeta clipInfo;
    final HostActivityContext activity;
    final CardFrameHost dataController;
    final MainPageView pageView;
    final SlidingMenu slidingMenu;

    /**
     * True when the mode last passed to applyTouchMode differed from normalTouchMode;
     * ScrollListener reads it to decide whether to restore the normal mode.
     */
    boolean modeChanged = false;
    /**
     * Not final: setNormalTouchMode may replace it, and applyTouchMode and updateTouchMode read
     * the current value.
     */
    int normalTouchMode;
    /**
     * Mode applied while the headline carousel is shown or the list is scrolled near its top.
     */
    final int specialTouchMode;

    // 列表数据源
    final MainListAdapter adapter;
    // 监听item点击
    final ItemActionListener itemCallback;
    //最终的listview
    final LoadMoreListView listView;

    // 刷新监听
    PullToRefreshBase.OnRefreshListener<ListView> refreshListener = new RefreshListener(this);

    /**
     * Only builds the view, adapter and listeners; the list is not placed into the container until
     * setData runs.
     */
    public MainListController(HostActivityContext activity, MainPageMeta clipInfo, SlidingMenu slidingMenu
            , CardFrameHost dataController, MainPageView pageView, ViewGroup container, int normalTouchMode, int specialTouchMode) {
        this.activity = activity;
        this.clipInfo = clipInfo;
        this.dataController = dataController;
        this.pageView = pageView;
        this.container = container;
        this.slidingMenu = slidingMenu;
        this.normalTouchMode = normalTouchMode;
        this.specialTouchMode = specialTouchMode;

        this.itemCallback = new ItemActionListener();
        // Inflated without a parent; setData adds it to the container later with full-screen
        // layout parameters.
        listView = (LoadMoreListView)activity.getLayoutInflater().inflate(R.layout.main_list, null);
        // The liked-items data type and pages without a clip id each get their own empty-state
        // text; other pages keep the layout's default.
        if (clipInfo.getDataType() == MenuLauncher.DataType.CUTT_USER_DATA_LIKE) {
            listView.setNoDataText("\u8fd8\u6ca1\u6709\u559c\u6b22\u7684\u6587\u7ae0");
        } else if (StringUtils.isBlank(clipInfo.clipId)) {
            listView.setNoDataText("\u6682\u65e0\u5185\u5bb9");
        }
        adapter = new MainListAdapter(activity, clipInfo, itemCallback, dataController);

        if (this.slidingMenu != null) {
            // The split-touch boundary scales with screen width: a 1080-pixel-wide display gives
            // 1080 × HEIGHT_RATIO, truncated to an int.
            this.slidingMenu.setSplitTouchModeHeightBoundry((int) (activity.getDisplayMetrics().widthPixels * HeadlineCarouselView.HEIGHT_RATIO));
        }
        ScrollTracker scrollTracker = new ScrollTracker(activity.getContext(), container);
        // The scroll listener receives the touch modes as they are now, so a later
        // setNormalTouchMode does not reach it.
        listView.setOnScrollListener(new ScrollListener(this, scrollTracker, specialTouchMode, normalTouchMode, activity
        ));
    }

    public void setNormalTouchMode(int normalTouchMode) {
        this.normalTouchMode = normalTouchMode;
    }

    public void pauseImageLoading() {
        if (adapter != null) {
            adapter.pauseHeadline();
        }
    }

    public void resumeImageLoading() {
        if (adapter != null) {
            adapter.resumeHeadline();
        }
    }

    public void setRefreshing() {
        Logger2.debug("MainListViewController", "setRefreshing");
        listView.setRefreshing();
    }

    public void setLoadingData() {
        listView.setLoadingData();
    }

    /**
     * Detaches the refresh listener first, so this programmatic refresh is not reported to
     * RefreshListener and does not start a reload; onRefreshComplete attaches it again.
     */
    public void refreshWithoutListener() {
        listView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<ListView>)null);
        setRefreshing();
    }

    public boolean isLoadingMore() {
        return listView.isLoadingMore();
    }

    public boolean isRefreshing() {
        return listView.isRefreshing();
    }

    /**
     * Ends both the page's and the list's refresh indicators and reattaches refreshListener,
     * undoing refreshWithoutListener.
     */
    public void onRefreshComplete() {
        Logger2.debug("MainListViewController", "onRefreshComplete");
        pageView.setRefreshing(false);
        listView.onRefreshComplete();
        listView.setOnRefreshListener(refreshListener);
    }

    public void resetFooterFromAdapter() {
        resetFooter(adapter.getCardLink());
    }

    /**
     * Recomputes the footer from the adapter's current card link before redrawing, so a link that
     * grew or ran out of pages shows the matching footer.
     */
    public void notifyDataSetChanged() {
        resetFooter(adapter.getCardLink());
        adapter.notifyDataSetChanged();
        updateTouchMode();
    }

    /**
     * 返回图片组装的类型
     */
    private ImageLayout listTypeFor(int showType) {
        return listTypeForShowType(showType);
    }

    /**
     * Rebinds the link without replacing the adapter or the container's views.
     */
    public void updateLinkAndScroll(CardLink cardLink, int showType, boolean scrollToTop) {
        Logger2.debug("MainListViewController", "notifyDataSetChanged(, , )");

        final ImageLayout imageLayout = listTypeFor(showType);
        bindLink(cardLink, imageLayout);
        adapter.notifyDataSetChanged();
        // Scrolls to the first row only when asked to and when the link has atoms.
        if (scrollToTop && cardLink.atomSize() > 0) {
            ((ListView)listView.getRefreshableView()).setSelection(0);
        }
        updateTouchMode();
    }

    /**
     * Cancels the activity's outstanding tasks and recycles the list's image views before emptying
     * the adapter.
     */
    public void clear(boolean clearAdapter) {
        activity.getTaskManager().cancelAll();

        updateTouchMode();

        // 为了让listview回收图片的本地资源
        ImageViewRecycler.recycle(listView);

        adapter.clear();
        // 是否清空后再添加footer布局
        if (clearAdapter) {
            resetFooter(null);
        } else {
            container.destroyDrawingCache();
            container.removeAllViews();
        }
    }

    /**
     * Full binding: besides bindLink it configures the adapter for the layout, attaches it to the
     * list and replaces whatever the container held with the list.
     */
    public void setData(CardLink cardLink, int showType) {
        Logger2.debug("MainListViewController", "setData()");

        updateTouchMode();

        ImageLayout imageLayout = listTypeFor(showType);
        bindLink(cardLink, imageLayout);
        // The topic layout (showType 3) turns off the image grid and makes videos clickable; the
        // left and right layouts do the opposite.
        adapter.setImageGridEnabled(imageLayout != ImageLayout.PIC_TOPIC);
        adapter.setListMode(true);
        adapter.setVideoClickable(imageLayout == ImageLayout.PIC_TOPIC);
        listView.setAdapter(adapter);
        container.destroyDrawingCache();
        container.removeAllViews();
        container.addView(listView, FullScreenLayoutParams.FULL_SCREEN);
    }

    /**
     * Blank times are ignored; otherwise the time is stored with the current clock and shown as
     * the pull header's last-updated label.
     */
    public void updateLastRefreshTime(String refreshTime) {
        if (StringUtils.isNotBlank(refreshTime)) {
            LastUpdateTime lastUpdateTime = new LastUpdateTime(refreshTime, System.currentTimeMillis());
            activity.getUpdateTimeStore().save(lastUpdateTime);
            listView.getLoadingLayoutProxy().setLastUpdatedLabel(lastUpdateTime.toString());
        }
    }


    /**
     * 设置侧滑菜单的触摸模式，normalTouchMode为2时固定使用模式2
     */
    final void applyTouchMode(int mode) {
        // modeChanged compares against the requested mode, even when a normalTouchMode of
        // TOUCH_MODE_NONE forces that mode. Without a slidingMenu, only modeChanged is updated.
        modeChanged = mode != normalTouchMode;

        if (normalTouchMode == SlidingMenu.TOUCH_MODE_NONE){
            if (slidingMenu != null) {
                slidingMenu.setTouchModeAbove(SlidingMenu.TOUCH_MODE_NONE);
            }
        }else{
            if (slidingMenu != null){
                slidingMenu.setTouchModeAbove(mode);
            }
        }
    }

    /**
     * A shown headline picks the special mode, otherwise the normal one, subject to the
     * TOUCH_MODE_NONE override in applyTouchMode.
     */
    private void updateTouchMode() {
        if (adapter.isHeadlineShown()) {
            applyTouchMode(specialTouchMode);
        } else {
            applyTouchMode(normalTouchMode);
        }
    }

    /**
     * Confirming the dialog runs DeleteConfirmListener with the item id and clip meta id.
     */
    final void showDeleteConfirm(String title, String itemId, String clipMetaId) {
        ClickDialog.show(activity.getContext(), activity.getLayoutInflater(), activity.getContext().getString(R.string.ask_article_delete)
                , title, new DeleteConfirmListener(this, itemId, clipMetaId));
    }

    /**
     * Each call installs new click listeners bound to this cardLink, so their index lookups use
     * the link being shown; long press is registered only for pages with a clip id.
     */
    private void bindLink(CardLink cardLink, ImageLayout imageLayout) {
        adapter.setCardLink(cardLink)
                .setPicType(imageLayout);

        listView.setOnRefreshListener(refreshListener);
        ((ListView)listView.getRefreshableView()).setOnItemClickListener(new ItemClickListener(
                this, cardLink));
        if (StringUtils.isNotBlank(clipInfo.getClipId())) {
            ((ListView)listView.getRefreshableView()).setOnItemLongClickListener(new ItemLongClickListener(
                    this, cardLink));
        }
        resetFooter(cardLink);
        updateTouchMode();
    }


    /**
     * Order matters: an empty link shows no-data even if it also reports noMore, a non-empty link
     * without more pages shows the end footer, and otherwise a new LoadMoreCallback2 is installed.
     * A null link counts as empty.
     */
    private void resetFooter(CardLink cardLink) {
        Logger2.debug("MainListViewController", "resetFooter");
        if (cardLink != null) {
            if (cardLink.size() == 0) {
                Logger2.debug("MainListViewController", "resetFooter setNoData() 0");
                listView.setNoData();
            } else if (cardLink.noMore()) {
                Logger2.debug("MainListViewController", "resetFooter setNoMoreData()");
                listView.setNoMoreData();
            } else {
                Logger2.debug("MainListViewController", "resetFooter setMore()");
                listView.setMore(new LoadMoreCallback2(this));
            }
        } else {
            Logger2.debug("MainListViewController", "resetFooter setNoData() 1");
            listView.setNoData();
        }

    }

    /**
     * 根据showType返回图片布局类型
     */
    private ImageLayout listTypeForShowType(int showType) {
        ImageLayout imageLayout;
        // Example: showType 2 gives PIC_RIGHT, while 0 or any value above 3 falls back to
        // PIC_LEFT.
        switch (showType) {
            case 1:
                Logger2.debug("MainListViewController", "showType = LIEFTPIC_LIST");
                imageLayout = ImageLayout.PIC_LEFT;
                break;
            case 2:
                Logger2.debug("MainListViewController", "showType = RIGHTPIC_LIST");
                imageLayout = ImageLayout.PIC_RIGHT;
                break;
            case 3:
                Logger2.debug("MainListViewController", "showType = SPTOPIC");
                imageLayout = ImageLayout.PIC_TOPIC;
                break;
            default:
                Logger2.debug("MainListViewController", "showType = unkown");
                imageLayout = ImageLayout.PIC_LEFT;
        }
        return imageLayout;
    }


    private class ItemActionListener implements HeadlineCarouselView.HeadlineCarouselListener {
        @Override
        public void onPageChanged(int newPage, int oldPage) {
            // Any page change of the carousel reapplies the special touch mode.
            applyTouchMode(specialTouchMode);
        }

        @Override
        public void onAtomClick(CardMetaAtom cardMetaAtom, int position) {
            // Mixed feed items open the feed detail screen; the statistic uses feed info when
            // present, otherwise the link id with a 1-based position.
            if (cardMetaAtom.getMixFeedItemBvo() != null) {
                FeedDetailLauncher.launch((Activity) activity.getContext(),
                        cardMetaAtom.getMixFeedItemBvo(), ArticleStatsTracker.ContentTypeKind.FEED,
                        position);
                if (cardMetaAtom.getMixFeedItemBvo().getFeedInfo() != null) {
                    StatisticalUtil.recordFeedView(cardMetaAtom.getMixFeedItemBvo().getFeedInfo()
                            .getFeedId(), cardMetaAtom.getMixFeedItemBvo().getFeedInfo()
                            .getPosition(), cardMetaAtom.getMixFeedItemBvo().getType(),
                            cardMetaAtom.getMixFeedItemBvo().getLinkId(),
                            "1");

                } else if (cardMetaAtom.getMixFeedItemBvo().getLink() != null) {
                    StatisticalUtil.executeIvTask(ActionFactory.createAction(clipInfo.getClipId(),
                            cardMetaAtom.getMixFeedItemBvo().getLink().getId(), position + 1,
                            ActionFactory.ActionCallback.UNKNOW));
                }
            } else {
                // Plain atoms open through the data controller; position + 1 makes the recorded
                // position 1-based, so the first carousel page is logged as 1.
                dataController.openAtom(cardMetaAtom);
                StatisticalUtil.executeIvTask(ActionFactory.createAction(clipInfo.getClipId(),
                        cardMetaAtom.getArticleId(), position + 1,
                        ActionFactory.articleType(cardMetaAtom.getArticle())));
            }
        }
    }
}
