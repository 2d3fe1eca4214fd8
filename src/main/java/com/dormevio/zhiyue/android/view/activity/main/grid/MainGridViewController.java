/*
 * Connects a multi-column pull-to-refresh list to a GridAdapter and to the CardFrameHost, which
 * performs the refreshing and paging. setData3 binds a card link, attaches the adapter and places
 * the inflated view in the container; showLink rebinds a later link on the same adapter. Refresh
 * and load-more gestures reach the host through the inner listeners. A footer view shows loading
 * progress, an end-of-list message or neither.
 */
package com.dormevio.zhiyue.android.view.activity.main.grid;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.FullScreenLayoutParams;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.dormevio.zhiyue.android.view.activity.main.CardFrameHost;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;
import com.dormevio.zhiyue.android.view.activity.main.MainPageView;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.huewu.pla.lib.internal.PLA_AdapterView;

public class MainGridViewController {
  MultiColumnPullToRefreshListView gridView;
  View footerView;

  final HostActivityContext host;
  final View view;
  final MainPageMeta cardHolder;
  final CardFrameHost listener;
  final MainPageView refreshable;
  final ViewGroup container;
  GridAdapter adapter;

  /**
   * Kept in a field so it can be reinstalled after refreshWithoutListener detaches it.
   */
  MultiColumnPullToRefreshListView.OnRefreshListener refreshListener = new MainGridRefreshListener(
      this);

  MultiColumnListView.OnLoadMoreListener loadMoreListener = new MainGridLoadMoreListener(this);

  public MainGridViewController(HostActivityContext host,
      MainPageMeta cardHolder, CardFrameHost listener,
      MainPageView refreshalbe, ViewGroup container,
      boolean needToShowShowType) {
    this.host = host;
    this.cardHolder = cardHolder;
    this.listener = listener;
    this.refreshable = refreshalbe;
    this.container = container;
    // All views are built once here, and the adapter's column count is read from the inflated
    // grid.
    view = host.getInflater().inflate(R.layout.main_grid, null);
    gridView = (MultiColumnPullToRefreshListView) view
        .findViewById(R.id.main_grid);
    footerView = host.getInflater().inflate(R.layout.in_grid_footer_item, null);
    gridView.setSelector(R.drawable.selector_main_griditem);
    gridView.setShowLastUpdatedText(true);
    gridView.addFooterView(footerView, null, false);
    adapter = new GridAdapter(host, cardHolder,
        gridView.getColumnCount(), needToShowShowType, listener);
  }

  public void setRefreshing() {
    Logger2.debug("MainGridViewController", "setRefreshing");
    gridView.setRefreshing();
    // Turns on both the list's own indicator and the page's refreshing flag.
    refreshable.setRefreshing(true);
  }

  public void refreshWithoutListener() {
    // The listener stays detached until onRefreshComplete or the next bindLink reinstalls it.
    gridView.setOnRefreshListener(null);
    setRefreshing();
  }

  public boolean isRefreshing() {
    return gridView.isRefreshing();
  }

  public void onRefreshComplete() {
    Logger2.debug("MainGridViewController", "onRefreshComplete");
    // Also hides the footer, so a pending load-more indicator does not outlive the refresh.
    refreshable.setRefreshing(false);
    gridView.onRefreshComplete();
    gridView.setOnRefreshListener(refreshListener);
    hideLoadMoreFooter();
  }

  public void showLink(CardLink cardLink,
      int showType,
      boolean shouldScrollToTop) {
    Logger2.debug(
        "MainGridViewController",
        "notifyDataSetChanged(CardLink cardLink, CardLink.ShowType showType, boolean goTop)");
    bindLink(cardLink);

    adapter.notifyDataSetChanged();
    // Scrolls to the top only when asked and the link has atoms; cardLink must then be non-null.
    if (shouldScrollToTop) {
      if (cardLink.atomSize() > 0)
        gridView.scrollTo(0, 0);
    }
  }

  public void clear(boolean clearAdapter) {
    // Pending image loads are cancelled before the bitmaps are recycled. clearAdapter true empties
    // the adapter and keeps the view; false keeps the data and removes all views from the
    // container.
    host.getImageFetcher().cancelAll();

    ImageViewRecycler.recycleImages(gridView);
    if (clearAdapter) {
      adapter.clear();
    } else {
      container.destroyDrawingCache();
      container.removeAllViews();
    }
  }

  public void setData3(final CardLink cardLink) {
    bindLink(cardLink);

    // Order: bind the link, attach the adapter, notify, then replace the container's content with
    // this view at full-screen params.
    gridView.setAdapter(adapter);
    Logger2
        .debug("MainGridViewController",
            "setData(final CardLink cardLink, CardLink.ShowType showType) notifyDataSetChanged()");
    adapter.notifyDataSetChanged();
    container.destroyDrawingCache();
    container.removeAllViews();
    container.addView(view, FullScreenLayoutParams.FULL_SCREEN);
  }

  private void bindLink(final CardLink cardLink) {
    // Each bind installs the refresh and load-more listeners and a click listener holding this
    // link, so clicks index into the link now shown.
    adapter.setCardLink(cardLink);
    hideLoadMoreFooter();
    gridView.setOnRefreshListener(refreshListener);
    gridView.setOnLoadMoreListener(loadMoreListener);

    gridView.setOnItemClickListener(new MainGridItemClickListener(this,
        cardLink));
  }

  class MainGridRefreshListener implements
      MultiColumnPullToRefreshListView.OnRefreshListener {
    MainGridViewController grid;

    MainGridRefreshListener(MainGridViewController grid) {
      this.grid = grid;
    }

    @Override
    public void onRefresh() {
      Logger2.debug("MainGridViewController",
          "isLoadingMoreComplete:"
              + grid.gridView.aqo());
      // Only when gridView.aqo() returns true is the host asked to refresh with false; otherwise
      // the refresh is ended at once.
      if (grid.gridView.aqo()) {
        grid.listener.refresh(false);

      } else {
        grid.onRefreshComplete();
      }
    }
  }

  class MainGridLoadMoreListener implements
      MultiColumnListView.OnLoadMoreListener {
    MainGridViewController grid;

    MainGridLoadMoreListener(MainGridViewController grid) {
      this.grid = grid;
    }

    @Override
    public void onLoadMore() {
      // While a refresh is running, a load-more request is ended at once through finishLoadMore
      // instead of going to the host.
      if (!grid.isRefreshing()) {
        grid.showLoadMoreProgress();
        grid.listener.loadMore();
      } else {
        grid.finishLoadMore();
      }
    }
  }

  public void finishLoadMore() {
    gridView.aaj();
    hideLoadMoreFooter();
  }

  public void showLoadMoreProgress() {
    // The footer has three states: progress here, the end-of-list message, and neither. INVISIBLE
    // keeps the footer's height in each state.
    footerView.findViewById(R.id.load_more_progress).setVisibility(View.VISIBLE);
    footerView.findViewById(R.id.no_more_msg).setVisibility(View.INVISIBLE);
  }

  public void hideLoadMoreFooter() {
    footerView.findViewById(R.id.load_more_progress).setVisibility(
        View.INVISIBLE);
    footerView.findViewById(R.id.no_more_msg).setVisibility(View.INVISIBLE);
  }

  public void showNoMoreMessage() {
    footerView.findViewById(R.id.load_more_progress).setVisibility(
        View.INVISIBLE);
    footerView.findViewById(R.id.no_more_msg).setVisibility(View.VISIBLE);
  }

  class MainGridItemClickListener implements PLA_AdapterView.OnItemClickListener {
    MainGridViewController grid;
    final CardLink link;

    MainGridItemClickListener(MainGridViewController grid, CardLink link) {
      this.grid = grid;
      this.link = link;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
      // position 0 is the pull-to-refresh header
      CardMetaAtom atom = link.getAtom(position - 1);

      // A click with no matching atom or no host is ignored. Otherwise the host handles the atom,
      // and a click statistic is sent with the article id, page meta, pin flag and article type.
      if (atom != null && grid.listener != null) {
        grid.listener.onAtomClick(atom);

        StatisticalUtil.executeIvTask(CardFrameHost.buildClickStat(atom
            .getArticleId(), grid.cardHolder,
            atom.isPin(), 0, 0,
            ActionFactory.getArticleType(atom
                .getArticle())));
      }
    }
  }
}
