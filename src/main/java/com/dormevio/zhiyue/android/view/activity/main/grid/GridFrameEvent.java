/*
 * Drives one grid page. It forwards clear, load-more, reload and refresh requests to the card
 * loader with the page's query fields, and hands each result to a callback that updates the grid
 * controller and hides the host's loading indicator. The loadedAll flag is shared with those
 * callbacks: LoadMoreCallback sets it when a page returns no new atoms, and a successful refresh
 * or reload clears it, after which load-more reaches the loader again.
 */
package com.dormevio.zhiyue.android.view.activity.main.grid;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.action.CardLoader;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainPageView;

public class GridFrameEvent extends CardFrameHost {

    final MainPageMeta pageMeta;
    private final CardLoader cardLoader;
    final HostActivityContext host;
    final MainGridViewController gridList;

    /**
     * While true, loadMore makes no loader call.
     */
    boolean loadedAll = false;

    public GridFrameEvent(CardLoader cardLoader, MainPageMeta pageMeta,
            HostActivityContext host, ViewGroup parent,
            MainPageView mainPageView, boolean moreEnable) {
        this.cardLoader = cardLoader;
        this.pageMeta = pageMeta;
        this.host = host;
        gridList = new MainGridViewController(host, pageMeta, this, mainPageView, parent,
                moreEnable);
    }

    /**
     * 清栏目列表
     */
    @Override
    public void clear(boolean removeCache) {
        // An active refresh is completed before clearing, so the list does not stay in the
        // refreshing state.
        if (gridList.isRefreshing())
            gridList.onRefreshComplete();
        gridList.clear(removeCache);
    }

    @Override
    public void update() {
        // nothing
    }

    @Override
    public void onAtomClick(CardMetaAtom atom) {
        // Opens the tapped atom's article through the host, with this page's metadata.
        host.openArticle(atom, pageMeta);
    }

    /**
     * 装载更多
     */
    @Override
    public void loadMore() {
        Logger2.debug("MainGridFrameEvent", "grid load more");

        // Short-circuits without a request: the load-more state is finished and the no-more
        // message is shown. hideLoading is still called, balancing the showLoading on the other
        // path.
        if (loadedAll) {
            Logger2.debug("MainGridFrameEvent", "Already load all, NO MORE TO LOAD");
            gridList.finishLoadMore();
            gridList.showNoMoreMessage();
            host.hideLoading();
            return;
        }
        host.showLoading();
        cardLoader.loadMore(pageMeta.getLoadType(), pageMeta.showType, pageMeta.pageName,
                pageMeta.clipId, pageMeta.getTag(),
                new LoadMoreCallback(this), pageMeta.getUserId());
    }

    /**
     * 刷新
     *
     * @param sameShowType
     *            是否是相同的展现模式展现新数据
     */
    @Override
    public void reload(boolean removeCache, boolean sameShowType) {
        // The grid shows refreshing until ReloadCallback, or its cancellation, calls
        // onRefreshComplete.
        gridList.refreshWithoutListener();
        host.showLoading();
        cardLoader.reload(removeCache, pageMeta.getLoadType(), pageMeta.showType, pageMeta.pageName, pageMeta.clipId,
                pageMeta.getTag(), new ReloadCallback(this, sameShowType), pageMeta.getUserId());
    }

    /**
     * 刷新
     */
    @Override
    public void refresh(boolean manualRefresh) {
        Logger2.debug("MainGridFrameEvent", "grid refresh");

        host.showLoading();
        // A manual refresh only puts the grid into the refreshing state and makes no loader call
        // here. The non-manual path loads directly with RefreshCallback. Both paths show the
        // loading indicator first.
        if (manualRefresh) {
            Logger2.debug("MainGridFrameEvent", "grid refresh : menualRefresh");
            gridList.setRefreshing();
        } else {
            Logger2.debug("MainGridFrameEvent", "grid refresh : not menualRefresh");
            cardLoader.refresh(pageMeta.getLoadType(), pageMeta.showType, pageMeta.pageName,
                    pageMeta.clipId, pageMeta.getTag(), new RefreshCallback(this), pageMeta.getUserId());
        }
    }
}
