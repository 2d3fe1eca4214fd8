/*
 * Drives a paged comment list for one item. It builds a CommentAdapter and a CommentLoader,
 * attaches refresh, scroll and load-more listeners to the LoadMoreListView, and receives loader
 * results through two callbacks: loadCallback handles first-page loads, and moreCallback handles
 * later pages. The author, pageSize and entityType of the last load are kept in fields so that
 * reload, reloadFrom and loadPage repeat the same query. The hasMore flag decides the footer: it
 * shows either a no-more text or an installed load-more listener. Comments preloaded as
 * CommentBvos can fill the adapter without a request.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.audio.AudioManager2;
import com.dormevio.zhiyue.android.view.action.CommentLoader;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoPreviewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class CommentListController {
	final LoadMoreListView listView;
	final Activity activity;

	CommentBvos comments;
	View headerView;

	/**
	 * Gets the users list after each non-empty first-page load in CommentLoaderCallback, and only
	 * when it is non-null.
	 */
	ArticleForumNewActivity.ListCallback listener;
	int entityType;
	/**
	 * scrollX and scrollY are written by CommentScrollListener whenever scrolling goes idle, and
	 * loadAndScroll restores them.
	 */
	int scrollX;
	int scrollY;

	final AudioManager2 audioManager;
	int pageSize;
	/**
	 * Whether another page exists. updateFooter shows the no-more state when it is false and
	 * installs a load-more listener when it is true.
	 */
	boolean hasMore;
	String forumNoMoreText;
	String defaultNoMoreText;

	CommentLoader commentLoader;
	CommentAdapter adapter;

	/**
	 * loadCallback receives first-page and reload results and replaces the adapter data.
	 * moreCallback is given to loader requests that carry a cursor, from loadPage.
	 */
	CommentLoader.CommentLoadCallback loadCallback = new CommentLoaderCallback(this);
	CommentLoader.CommentLoadCallback moreCallback = new CommentLoadListener(this);

	/**
	 * Hot comments from the last non-empty first-page load, sent again to forum activities
	 * whenever a comment is added.
	 */
	List<ArticleComment> hot;
	boolean fromGrab = false;
	/**
	 * Filter value passed to the loader. load and loadAndScroll store their itemId argument here,
	 * and later requests reuse it.
	 */
	String author;

	int mode;

	private String areaId;

	/**
	 * Same as the full constructor with a null cursor.
	 */
	public CommentListController(Activity activity, LoadMoreListView listView, View headerView, String itemId,
			UserInfo user, CommentListeners.ArticleCommentListener articleListener,
			CommentListeners.ArticleCommentCallback callback, AudioManager2 audioManager2, int pageSize,
			int entityType, String defaultNoMoreText, String forumNoMoreText, CommentBvos cmts,
			boolean loadFirstPage, boolean showAuthor, String author, boolean isPullToRefresh,
			RefreshListener listener, CommentAdapter.RefreshListener adapterRefreshListener, boolean useHighLight) {
		this(activity, listView, headerView, itemId, user, articleListener, callback, audioManager2, pageSize,
				entityType, defaultNoMoreText, forumNoMoreText, cmts, loadFirstPage, showAuthor, author, isPullToRefresh,
				listener, adapterRefreshListener, null, useHighLight);

	}

	public CommentListController(Activity activity, LoadMoreListView listView, View headerView, String itemId,
			UserInfo user, CommentListeners.ArticleCommentListener articleListener,
			CommentListeners.ArticleCommentCallback callback, AudioManager2 audioManager2, int pageSize,
			int entityType, String defaultNoMoreText, String forumNoMoreText, CommentBvos cmts,
			boolean loadFirstPage, boolean showAuthor, String author, boolean isPullToRefresh,
			RefreshListener listener, CommentAdapter.RefreshListener adapterRefreshListener, String cursor,
			boolean useHighLight) {
		this.activity = activity;
		this.listView = listView;
		comments = cmts;
		ZhiyueApplication zhiyueApplication = (ZhiyueApplication) activity.getApplicationContext();
		ZhiyueModel zhiyueModel = zhiyueApplication.getModel();
		this.headerView = headerView;
		this.audioManager = audioManager2;
		// The loader is bound to this itemId, so every request from this controller targets the
		// same item unless setCommentLoader replaces it.
		commentLoader = new CommentLoader(zhiyueModel, itemId);

		// The adapter starts with an empty list, and every later setData call replaces its
		// contents.
		adapter = new CommentAdapter(activity, headerView, adapterRefreshListener, user, this.audioManager,
				new ArrayList<ArticleComment>(), articleListener, callback, showAuthor, author, useHighLight);

		// areaId has not been assigned at this point, so the adapter receives null until setAreaId
		// is called.
		adapter.setAreaId(getAreaId());
		listView.setAdapter(adapter);

		// hasMore starts false, so the applyNoMoreText("") call below first shows the no-more
		// state with an empty text.
		hasMore = false;
		this.pageSize = pageSize;
		this.defaultNoMoreText = defaultNoMoreText;
		this.forumNoMoreText = forumNoMoreText;

		listView.setPullToRefreshEnabled(isPullToRefresh);
		if (isPullToRefresh) {
			listView.setOnRefreshListener(new CommentRefreshListener(this, listView, listener));
		}

		// The scroll listener saves scroll offsets for loadAndScroll and pauses image loading
		// while the list moves.
		listView.setOnScrollListener(new CommentScrollListener(this, activity, listView));

		applyNoMoreText("");
		// Seeds the adapter from preloaded comments by converting the items and hot lists with
		// ArticleBuilder.transform, so content is shown before any network result.
		if ((cmts != null) && (cmts.getItems() != null) && (cmts.getItems().size() > 0)) {
			ArticleComments result = new ArticleComments();
			result.setNext(cmts.getNext());
			result.setTotal(cmts.getTotal());
			result.setWinners(cmts.getWinners());
			result.setLikes(cmts.getLikes());
			result.setItems(cmts.getItems() == null ? null : ArticleBuilder.transform(cmts.getItems()));
			result.setUsers(cmts.getUsers());
			result.setHot(cmts.getHot() == null ? null : ArticleBuilder.transform(cmts.getHot()));

			if (activity instanceof ArticleForumActivity || activity instanceof ArticleSecondHandActivity) {
				((ArticleForumActivity) activity).setHotComments(result.getHot());
			}
			adapter.setData(result.getItems());
			listView.footerHolder.footerView.setVisibility(View.VISIBLE);
			// The string "-1" as next marks the last page. For example, next "-1" sets hasMore
			// false, and any other value such as "20" sets it true.
			setHasMore(!StringUtils.equals(cmts.getNext(), "-1"));
		} else {
			listView.footerHolder.footerView.setVisibility(View.GONE);
			setHasMore(false);
		}
		// The first-page request has a null filter and position 0. Its result arrives through
		// loadCallback and replaces any seeded data.
		if (loadFirstPage) {
			load(null, pageSize, entityType, 0);
		}

		if (!TextUtils.isEmpty(cursor)) {
			if (TextUtils.isDigitsOnly(cursor)) {
				listView.setSelection(Integer.parseInt("8"));
			}
		}
	}

	/**
	 * Chains through the overloads with loadFirstPage true, a null author, no pull-to-refresh, no
	 * RefreshListener and highlighting off.
	 */
	public CommentListController(Activity activity, LoadMoreListView listView, View headerView, String itemId,
			UserInfo user, CommentListeners.ArticleCommentListener articleListener,
			CommentListeners.ArticleCommentCallback callback, AudioManager2 audioManager2, int pageSize,
			int entityType, String defaultNoMoreText, String forumNoMoreText, CommentBvos cmts, boolean showAuthor,
			CommentAdapter.RefreshListener listener) {
		this(activity, listView, headerView, itemId, user, articleListener, callback, audioManager2, pageSize,
				entityType, defaultNoMoreText, forumNoMoreText, cmts, true, showAuthor, null, listener);
	}

	public void setCursor(long curId) {
		commentLoader.setCursor(curId);
	}

	/**
	 * Chains to the next overload with pull-to-refresh disabled.
	 */
	public CommentListController(Activity activity, LoadMoreListView listView, View headerView, String itemId,
			UserInfo user, CommentListeners.ArticleCommentListener articleListener,
			CommentListeners.ArticleCommentCallback callback, AudioManager2 audioManager2, int pageSize,
			int entityType, String defaultNoMoreText, String forumNoMoreText, CommentBvos cmts,
			boolean loadFirstPage, boolean showAuthor, String author, CommentAdapter.RefreshListener listener) {
		this(activity, listView, headerView, itemId, user, articleListener, callback, audioManager2, pageSize,
				entityType, defaultNoMoreText, forumNoMoreText, cmts, loadFirstPage, showAuthor, author, false, listener);
	}

	/**
	 * Chains to the first constructor with no RefreshListener and highlighting off.
	 */
	public CommentListController(Activity activity, LoadMoreListView listView, View headerView, String itemId,
			UserInfo user, CommentListeners.ArticleCommentListener articleListener,
			CommentListeners.ArticleCommentCallback callback, AudioManager2 audioManager2, int pageSize,
			int entityType, String defaultNoMoreText, String forumNoMoreText, CommentBvos cmts,
			boolean loadFirstPage, boolean showAuthor, String author, boolean isPullToRefresh,
			CommentAdapter.RefreshListener listener) {
		this(activity, listView, headerView, itemId, user, articleListener, callback, audioManager2, pageSize,
				entityType, defaultNoMoreText, forumNoMoreText, cmts, loadFirstPage, showAuthor, author, isPullToRefresh,
				null, listener, false);
	}

	/**
	 * Repeats the last first-page query and moves the selection back to the top.
	 */
	public void reload() {
		load(author, pageSize, entityType, 0);
	}

	/**
	 * Like reload, but sets the list selection to the given position.
	 */
	public void reloadFrom(int position) {
		load(author, pageSize, entityType, position);
	}

	public void setSelection(int position) {
		listView.setSelection(position);
	}

	/**
	 * The argument is used as a negated top offset for list position 1, not as an item index. For
	 * example, 100 scrolls position 1 to 100 pixels above the top.
	 */
	public void smoothScrollFromTop(int position) {
		((ListView) listView.getContentView()).smoothScrollToPositionFromTop(1, -position);
	}

	/**
	 * Stores the query parameters so later reloads and next-page loads reuse them. The null cursor
	 * asks for the first page, and the result goes to loadCallback.
	 */
	public void load(String itemId, int pageSize, int entityType, int position) {
		this.author = itemId;
		this.pageSize = pageSize;
		this.entityType = entityType;
		commentLoader.loadComments(null, 0, itemId, pageSize, entityType, loadCallback);
		listView.setSelection(position);
	}

	/**
	 * Same request as load, but restores the scroll offsets last recorded when scrolling went idle
	 * instead of setting a selection.
	 */
	public void loadAndScroll(String itemId, int pageSize, int entityType) {
		this.author = itemId;
		this.pageSize = pageSize;
		this.entityType = entityType;
		commentLoader.loadComments(null, 0, itemId, pageSize, entityType, loadCallback);
		listView.scrollTo(scrollX, scrollY);
	}

	public void setFooterVisible(boolean visible) {
		adapter.setFooterVisible(visible);
	}

	/**
	 * onRefreshComplete is called only while a pull refresh is active, so it is safe to call this
	 * after any load.
	 */
	public void finishRefresh() {
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	/**
	 *
	 * @param hasMore
	 *            是否有更多数据 true有 false没有
	 * @param onMoreText
	 *            没有数据时的提示text
	 */
	private void updateFooter(boolean hasMore, String onMoreText) {
		// The condition reads as (none of the three activities) OR (the adapter has comments). The
		// all-comment tag is shown in that case. It is hidden, together with the no-data image,
		// only for those activities when the list is empty.
		if (!hasMore) {
			listView.setNoMoreText(onMoreText);
			listView.setNoMoreData();
			if (!(activity instanceof ArticleForumNewActivity)
					&& !(activity instanceof ArticleForumActivity)
					&&!(activity instanceof TougaoPreviewActivity)
					|| (adapter != null && adapter.getComments() != null && adapter
							.getComments().size() > 0)) {
				if (activity.findViewById(R.id.lay_all_comment_tag) != null) {
					activity.findViewById(R.id.lay_all_comment_tag)
							.setVisibility(View.VISIBLE);
				}
			} else {
				listView.setNoDataImageVisible(false);
				if (activity.findViewById(R.id.lay_all_comment_tag) != null) {
					activity.findViewById(R.id.lay_all_comment_tag)
							.setVisibility(View.GONE);
				}
			}
		} else {
			// When more pages exist, a new load-more listener is installed each time and fetches
			// the next page through loadPage.
			listView.setMore(new CommentLoadMoreListener(this));
		}
	}

	/**
	 * Chooses the no-more text as follows: "" when more pages exist; forumNoMoreText when the list
	 * has comments; forumNoMoreText for the two forum activities when the list is empty;
	 * defaultNoMoreText otherwise. For example, an empty list in another activity gets
	 * defaultNoMoreText.
	 */
	public void setHasMore(boolean hasData) {
		hasMore = hasData;
		String noMoreText = hasMore ? "" : (adapter != null
                && adapter.getComments() != null && adapter.getComments().size() > 0) ? forumNoMoreText
                : (activity instanceof ArticleForumNewActivity
                || activity instanceof ArticleForumActivity) ? forumNoMoreText
                : defaultNoMoreText;
		applyNoMoreText(noMoreText);
	}

	/**
	 * Fetches the next page after the last loaded comment. It does not reload from the start.
	 */
	public void refresh() {
		loadPage(commentLoader);
	}

	/**
	 * Inserts at the top and redraws, then sends the stored hot list to forum activities again.
	 */
	public void addFirstComment(ArticleComment comment) {
		adapter.getComments().add(0, comment);
		adapter.notifyDataSetChanged();
		if (activity instanceof ArticleForumActivity
				|| activity instanceof ArticleSecondHandActivity) {
			((ArticleForumActivity) activity).setHotComments(hot);
		}
	}

	public void addComment(ArticleComment comment) {
		adapter.getComments().add(comment);
		adapter.notifyDataSetChanged();
		if (activity instanceof ArticleForumActivity
				|| activity instanceof ArticleSecondHandActivity) {
			((ArticleForumActivity) activity).setHotComments(hot);
		}
	}

	public void setListener(ArticleForumNewActivity.ListCallback listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the list from preloaded comments like the constructor, but copies no winners, likes
	 * or hot list.
	 */
	public void updateComments(CommentBvos cmts) {
		if ((cmts != null) && (cmts.getItems() != null) && cmts.getItems().size() > 0) {
			ArticleComments result = new ArticleComments();
			result.setNext(cmts.getNext());
			result.setTotal(cmts.getTotal());
			result.setItems(cmts.getItems() == null ? null : ArticleBuilder.transform(cmts.getItems()));
			result.setUsers(cmts.getUsers());

			adapter.setData(result.getItems());
			listView.footerHolder.footerView.setVisibility(View.VISIBLE);
			setHasMore(!StringUtils.equals(cmts.getNext(), "-1"));
		} else {
			listView.footerHolder.footerView.setVisibility(View.GONE);
			setHasMore(false);
			// Also clears the adapter's loading flag when nothing usable arrived.
			adapter.setLoading(false);
		}
	}

	public void setLoading(boolean loading) {
		adapter.setLoading(loading);
	}

	void applyNoMoreText(String noMore) {
		updateFooter(hasMore, noMore);
	}

	/**
	 * The cursor is the id of the last comment shown. With an empty list it stays null, so the
	 * request starts from the first page. Results go to moreCallback, which is separate from the
	 * first-page callback.
	 */
	public void loadPage(CommentLoader commentLoader) {
		List<ArticleComment> ds = adapter.getComments();
		String cursor = null;
		if ((ds != null) && (ds.size() > 0)) {
			ArticleComment lastItem = ds.get(ds.size() - 1);
			cursor = lastItem.getId();
		}

		commentLoader.loadComments(cursor, 0, author, pageSize, entityType, moreCallback);
	}

	/**
	 * Shows a pre-fetched page and stores the fromGrab flag.
	 */
	public void showGrabComments(String author, CommentBvos cmts, boolean fromGrab) {
		this.fromGrab = fromGrab;
		if ((cmts != null) && (cmts.getItems() != null) && cmts.getItems().size() > 0) {
			ArticleComments result = new ArticleComments();
			String next;
			// next becomes the last item's floor whenever the two differ. For example, next "30"
			// and last floor "25" give "25", and hasMore stays true unless next is "-1".
			if (!StringUtils.equals(cmts.getNext(), cmts.getItems().get(cmts.getItems().size() - 1).getFloor())) {
				next = cmts.getItems().get(cmts.getItems().size() - 1).getFloor();
			} else {
				next = cmts.getNext();
			}
			result.setNext(next);
			result.setTotal(cmts.getTotal());

			if (cmts.getItems() != null && cmts.getItems().size() > 0) {
				for (CommentBvo commentBvo : cmts.getItems()) {
					// Comments with blank text are filled with the author argument before
					// conversion.
					if (commentBvo != null && StringUtils.isBlank(commentBvo.getText())) {
						commentBvo.setText(author);
					}
				}
			}
			result.setItems(cmts.getItems() == null ? null : ArticleBuilder.transform(cmts.getItems()));
			result.setGrabUsers(cmts.getUsers(), cmts.getRegionName());
			adapter.setData(result.getItems());
			setHasMore(!StringUtils.equals(next, "-1"));
		} else {
			// With nothing to show, the stored query is reloaded and the selection moves to
			// position 2.
			reloadFrom(2);
		}
	}

	public void setMode(int mode) {
		this.mode = mode;
		this.adapter.setMode(mode);
	}

	public void setCommentLoader(CommentLoader commentLoader) {
		this.commentLoader = commentLoader;
	}

	/**
	 * Unlike the constructor, this installs a PullRefreshHandler and leaves any previous listener
	 * in place when pulling is disabled.
	 */
	public void setPullToRefresh(boolean pullToRefresh, CommentListController.RefreshListener listener) {
		listView.setPullToRefreshEnabled(pullToRefresh);
		if (pullToRefresh) {
			listView.setOnRefreshListener(new PullRefreshHandler(this, listener));
		}
	}

	public void setAdapterListener(CommentAdapter.CommentActionListener listener) {
		adapter.setCommentActionListener(listener);
	}

	public void updateComment(ArticleComment comment) {
		adapter.updateComment(comment);

	}

	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}

	public interface RefreshListener {
		void onRefresh();
	}

	/**
	 * Relies on the adapter's comment list being non-null.
	 */
	public boolean hasComments() {
		return adapter.getComments().size() > 0;
	}

	public String getAreaId() {
		return areaId;
	}

	/**
	 * Stores the value and passes it on to the adapter.
	 */
	public void setAreaId(String areaId) {
		this.areaId = areaId;
		adapter.setAreaId(areaId);
	}

}
