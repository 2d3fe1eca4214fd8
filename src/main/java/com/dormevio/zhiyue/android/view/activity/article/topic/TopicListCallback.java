/*
 * Applies one page of topic-list results to the owner's feed adapter after a TopicListQuery
 * finishes. The holder's sort decides which answers count. Its cursor and inform are taken from
 * the response, so the next query continues from there. A refresh replaces the list, while a
 * load-more appends to it. On failure it either shows an error footer with a retry button or stops
 * further paging.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;

import java.util.ArrayList;
import java.util.List;

class TopicListCallback implements QueryTask.QueryCallback {
    final TopicHeaderHolder owner;
    final boolean refresh;
    /**
     * The sort this request was made for, compared with the owner's current sort when the answer
     * arrives.
     */
    final String sortType;

    TopicListCallback(TopicHeaderHolder topicHeaderHolder, String str, boolean z) {
        this.owner = topicHeaderHolder;
        this.sortType = str;
        this.refresh = z;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object obj, int type) {
        List<MixFeedItemBvo> items;
        // An answer for a sort the user has since left is dropped, so a page from an older tab
        // never lands in the current list.
        if (this.sortType.equals(this.owner.sort)) {
            this.owner.loadingView.setVisibility(View.VISIBLE);
            this.owner.feedAdapter.onLoadFinished();
            // Removes the error footer left by an earlier failed load before new results are
            // shown.
            if (((ListView) this.owner.listView.getRefreshableView()).getFooterViewsCount() > 0) {
                ((ListView) this.owner.listView.getRefreshableView()).removeFooterView(this.owner.emptyState.getErrorView());
            }
            if (exception == null && obj != null && (obj instanceof TopicListMainBean)) {
                TopicListMainBean topicListMainBean = (TopicListMainBean) obj;
                // Only the sort under TAB_SORTS key 0 records the clip's creation time. It does so
                // only when the server time is newer than the stored one and a user is signed in.
                if (StringUtils.equals(this.owner.sort, this.owner.TAB_SORTS.get(Integer.valueOf(0)))) {
                    ClipInfo clip = topicListMainBean.getClip();
                    User user = this.owner.zhiyueModel.getUser();
                    if (clip != null && this.owner.appCountsManager.getOldClipCTime(this.owner.clipId) < clip.getCtime() && user != null) {
                        this.owner.appCountsManager.updateClipCTime(user.getId(), this.owner.clipId, clip.getCtime() + "");
                    }
                }
                if (!(topicListMainBean == null || topicListMainBean.getItems() == null)) {
                    // The cursor saved here is what the next TopicListQuery sends, so paging
                    // continues after this page.
                    this.owner.cursor = topicListMainBean.getNext();
                    this.owner.inform = topicListMainBean.getInform();
                    String next = topicListMainBean.getNext();
                    List<MixFeedItemBvo> items2 = new ArrayList<>();
                    // For the video sort, items are filtered and then paired through
                    // appendVideoPairs before they reach the adapter.
                    if ("video".equals(this.sortType)) {
                        items = this.owner.filterVideos(topicListMainBean.getItems());
                    } else {
                        items = topicListMainBean.getItems();
                    }
                    if (this.refresh) {
                        this.owner.videoCache.clear();
                        if (items.size() > 0) {
                            this.owner.feedAdapter.setData("video".equals(this.sortType) ? this.owner.appendVideoPairs(null, items) : items);
                            // A next value of "-1" means there are no more pages. "-1" gives
                            // hasMore false, while any other value, such as "42", keeps it true.
                            this.owner.feedAdapter.setHasMore(true ^ StringUtils.equals(next, "-1"));
                        } else {
                            this.owner.feedAdapter.clear();
                            this.owner.feedAdapter.notifyDataSetChanged();
                            this.owner.feedAdapter.setEmptyText("");
                        }
                    } else {
                        if (items.size() > 0) {
                            if ("video".equals(this.sortType)) {
                                List data = this.owner.feedAdapter.getData();
                                items2 = this.owner.appendVideoPairs(data, items);
                                if (data == null) {
                                    this.owner.feedAdapter.setData(items2);
                                } else {
                                    // When the adapter already has data, only notifyDataSetChanged
                                    // runs, so new video rows show only if appendVideoPairs put
                                    // them into that same list.
                                    this.owner.feedAdapter.notifyDataSetChanged();
                                }
                            } else {
                                this.owner.feedAdapter.appendItems(items);
                            }
                        }
                        this.owner.feedAdapter.setHasMore(!StringUtils.equals(next, "-1"));
                    }
                }
                this.owner.updateFloatFix(topicListMainBean);
            } else if (this.owner.feedAdapter.getData().size() <= 0) {
                ((ListView) this.owner.listView.getRefreshableView()).addFooterView(this.owner.emptyState.getErrorView());
                this.owner.emptyState.getErrorView().findViewById(R.id.bt_dle_action).setOnClickListener(new TopicRetryClickListener(this));
                this.owner.feedAdapter.setEmptyText("");
                this.owner.loadingView.setVisibility(View.INVISIBLE);
            } else {
                // On failure with rows already shown, the rows stay and further paging stops.
                this.owner.feedAdapter.setHasMore(false);
            }
        }
    }
}
