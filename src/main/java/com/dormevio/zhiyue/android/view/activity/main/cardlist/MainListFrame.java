/*
 * Card frame for a main list page that connects a MainListController view to a CardLinkLoader data
 * source, using the page's MainPageMeta. Each load request (more, new, refresh) shows the host
 * progress and passes the page's list type, show type, name, clip id, tag and user id to the
 * loader together with a new callback object. That callback later hides the progress and updates
 * the controller. openAtom hands the atom and the page params to the host.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.action.CardLinkLoader;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainPageView;
import com.slidingmenu.lib.SlidingMenu;

public class MainListFrame extends CardFrameHost {

    final MainPageMeta params;
    final HostActivityContext host;
    final MainListController listView;
    private final CardLinkLoader dataSource;

    public MainListFrame(SlidingMenu sideManager,
                         CardLinkLoader dataSource, MainPageMeta pageParam, HostActivityContext host,
                         ViewGroup parentFrame, MainPageView pageView, int pageListLoadLimit, int mainTabNo) {
        this.dataSource = dataSource;
        this.params = pageParam;
        this.host = host;
        this.listView = new MainListController(host, pageParam, sideManager,
                this, pageView, parentFrame, pageListLoadLimit, mainTabNo);
    }

    @Override
    public void pauseFrame() {
        if (this.listView != null) {
            this.listView.pauseImageLoading();
        }
    }

    @Override
    public void resumeFrame() {
        if (this.listView != null) {
            this.listView.resumeImageLoading();
        }
    }

    public void setColumnCount(int column) {
        this.listView.setNormalTouchMode(column);
    }

    @Override
    public void clearList(boolean clearDisplay) {
        // Any pull refresh or load-more footer still running is ended before clearing, so the list
        // is not left showing a spinner for data that was thrown away.
        if (this.listView.isRefreshing()) {
            this.listView.onRefreshComplete();
        }
        if (this.listView.isLoadingMore()) {
            this.listView.resetFooterFromAdapter();
        }
        this.listView.clear(clearDisplay);
    }

    @Override
    public void notifyDataChanged() {
        this.listView.notifyDataSetChanged();
    }

    @Override
    public void openAtom(CardMetaAtom atom) {
        this.host.openAtom(atom, this.params);
    }

    @Override
    public void loadMore() {
        // Unlike loadNew, loadMore does not reset the footer first; LoadMoreCallback resets it
        // when the result or the cancellation arrives.
        this.host.showProgress();
        this.dataSource.loadMore(this.params.listType, this.params.showType, this.params.listName,
                this.params.clipId, this.params.getTag(), new LoadMoreCallback(this), this.params.getUserId());
    }

    @Override
    public void loadNew(boolean sameShowType, boolean force) {
        // The footer is reset and the progress shown before the request. RefreshLoadCallback then
        // uses sameShowType to choose between updating and replacing the list data.
        this.listView.resetFooterFromAdapter();
        this.host.showProgress();
        this.dataSource.loadNew(force, this.params.listType, this.params.showType, this.params.listName,
                this.params.clipId, this.params.getTag(), new RefreshLoadCallback(this, sameShowType),
                this.params.getUserId());
    }

    @Override
    public void refresh(boolean manualRefresh) {
        Logger2.debug("MainListFrameEvent", "list refresh");
        // A manual refresh only puts the controller into its refreshing state and starts no load
        // here. An automatic refresh shows the progress and asks the loader to refresh with a
        // RefreshCallback.
        if (manualRefresh) {
            Logger2.debug("MainListFrameEvent", "list refresh : menualRefresh");
            this.listView.setRefreshing();
        } else {
            this.host.showProgress();
            Logger2.debug("MainListFrameEvent", "list refresh : not menualRefresh");
            this.dataSource.refresh(this.params.listType, this.params.showType, this.params.listName,
                    this.params.clipId, this.params.getTag(), new RefreshCallback(this), this.params.getUserId());
        }
    }

}
