/*
 * Shows the page's divider line only when the article list has been scrolled away from its top,
 * checking after every scroll event. MutualPage attaches it only when its title is not standalone.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dormevio.zhiyue.android.R;

class DividerScrollListener extends RecyclerView.OnScrollListener {
  private final MutualPage page;

  DividerScrollListener(MutualPage page) {
    this.page = page;
  }

  @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // canScrollVertically(-1) is false when no content lies above, meaning the list sits at its
    // top, so the divider is hidden there.
    if (!recyclerView.canScrollVertically(-1)) { // top
      page.rootView.findViewById(R.id.divider_line).setVisibility(View.GONE);
    } else {
      page.rootView.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
    }
  }
}
