/*
 * Handles the result of the first-page article load that MutualPage.loadData starts. It either
 * replaces the article list, the hasMore flag and the headline banner, or shows an error toast.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.task.CardLinkLoader;

class FirstPageLoadCallback implements CardLinkLoader.Callback {
  private final MutualPage page;

  FirstPageLoadCallback(MutualPage page) {
    this.page = page;
  }

  @Override public void onProgress(CardLinkLoader.LoadProgress progress) {
  }

  @Override public void onResult(CardLink cardLink, int prevCount, CachedProvider.LoadOptions options,
                                 Exception exception) {
    // The pull-to-refresh indicator is stopped before any other check, so it ends on success, on
    // error and on a null result alike.
    page.refreshLayout.endRefreshing();
    if (exception == null) {
      if (cardLink != null) {
        page.hasMore = !cardLink.noMore();
        // setData replaces the whole list, unlike the append used for later pages.
        page.articleAdapter.setData(cardLink.getCacheArticle());
        page.showHeadLines(cardLink.getHeadLines());
      }
    } else {
      // An error with a blank or null message produces no toast.
      if (StringUtils.isNotBlank(exception.getMessage())) {
        ToastHelper.showErrorToast(page.activity, exception);
      }
    }
  }

  @Override public void onCancelled() {

  }
}
