/*
 * Handles each further page load that MutualPage.loadMore starts. It stops the load-more
 * indicator, updates hasMore and appends the new articles, or shows a toast for an error with a
 * non-blank message.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.task.CardLinkLoader;

class MorePageLoadCallback implements CardLinkLoader.Callback {
  private final MutualPage page;

  MorePageLoadCallback(MutualPage page) {
    this.page = page;
  }

  @Override public void onProgress(CardLinkLoader.LoadProgress progress) {
  }

  @Override
  public void onResult(CardLink cardLink, int prevCount, CachedProvider.LoadOptions options,
                       Exception exception) {
    // Stopped first so the footer ends whatever the outcome.
    page.refreshLayout.endLoadingMore();
    if (exception == null) {
      if (cardLink != null){
        // hasMore decides whether MutualPage allows the next load-more request.
        page.hasMore = !cardLink.noMore();
        page.articleAdapter.addMoreData(cardLink.getCacheArticle());
      }
    } else {
      if (StringUtils.isNotBlank(exception.getMessage())) {
        ToastHelper.showErrorToast(page.activity, exception);
      }
    }
  }

  @Override public void onCancelled() {

  }
}
