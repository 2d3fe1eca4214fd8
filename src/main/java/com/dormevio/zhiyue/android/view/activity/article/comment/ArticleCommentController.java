/*
 * Connects a LoadMoreListView to a CommentAdapter and a CommentListController, and seeds the list
 * from an optional preloaded CommentBvos. First-page requests go through loadComments, reload and
 * loadAndRestoreScroll with firstPageCallback, which replaces the adapter rows. Next-page requests
 * go through loadNextPage with morePageCallback, which appends rows. Each first-page call stores
 * author, pageSize and entityType, and later page loads and the callbacks reuse them. The hasMore
 * flag drives the footer: when it is false the footer shows the no-more text, and when it is true
 * a CommentLoadMoreListener is installed.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.CommentListController;
import com.dormevio.zhiyue.android.view.activity.article.detail.ArticleCommentActions;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentController {

    public interface RefreshCallback {

        void onRefresh();
    }

    final Activity activity;
    final LoadMoreListView listView;
    /**
     * Offsets are written by CommentScrollListener each time scrolling goes idle, and read back by
     * loadAndRestoreScroll.
     */
    int scrollX;
    int scrollY;
    CommentListController commentListController;
    CommentAdapter commentAdapter;
    boolean hasMore;
    int pageSize;
    int entityType;
    String author;
    String itemId;
    View headerView;
    boolean loading = false;
    String noMoreText;
    CommentBvos cmts;
    /**
     * The two callbacks are created once and passed with every request, so first-page results
     * always replace rows and next-page results always append.
     */
    CommentListController.CommentLoadCallback firstPageCallback = new NewCommentDataCallback(this);
    CommentListController.CommentLoadCallback morePageCallback = new MoreCommentDataCallback(this);

    public ArticleCommentController(Activity activity, LoadMoreListView listView, View headerView, String refer,
			UserInfo currentUser, ArticleCommentActions.ArticleCommentListener articleCommentListener,
			ArticleCommentActions.ArticleCommentCallback articleCommentCallback, int pageSize, int entityType, String itemId,
			String noMoreText, CommentBvos cmts, boolean first, String articleId, String aid,
			boolean pullToRefresh, RefreshCallback refreshCallback, CommentAdapter.CommentAdapterListener commentAdapterListener,
			String cmtId, String from) {

		this.activity = activity;
		this.listView = listView;
		this.cmts = cmts;
		ZhiyueApplication zhiyueApplication = ((ZhiyueApplication) activity.getApplicationContext());
		this.headerView = headerView;

		commentListController = new CommentListController(zhiyueApplication.getZhiyueModel(), refer);
		commentAdapter = new CommentAdapter(activity, headerView, commentAdapterListener, currentUser,
				new ArrayList<ArticleComment>(), articleCommentListener, articleCommentCallback, articleId, refer, aid,
				from);
		listView.setAdapter(commentAdapter);
		hasMore = false;

		this.pageSize = pageSize;
		this.entityType = entityType;
		this.itemId = itemId;
		this.noMoreText = noMoreText;

		listView.setPullToRefreshEnabled(pullToRefresh);
		if (pullToRefresh) {
			listView.setOnRefreshListener(new CommentPullRefreshListener(this, listView, refreshCallback));
		}

		listView.setOnScrollListener(new CommentScrollListener(this, activity, listView));
		// This runs while hasMore is still false, so the footer starts in the no-more state with
		// empty text; setHasMore below sets it again once the seed data is known.
		updateNoMoreText("");

		// Seeding happens only when the preloaded set has at least one item. A next cursor of "-1"
		// marks the last page, and any other cursor leaves load-more on.
		if (cmts != null && cmts.getItems() != null && cmts.getItems().size() > 0) {
			ArticleComments articleComments = new ArticleComments();
			articleComments.setNext(cmts.getNext());
			articleComments.setTotal(cmts.getTotal());
			articleComments.setWinners(cmts.getWinners());
			articleComments.setLikes(cmts.getLikes());
			articleComments.setItems(cmts.getItems() == null ? null : ArticleBuilder.transform(cmts.getItems()));
			articleComments.setUsers(cmts.getUsers());
			articleComments.setHot(cmts.getHot() == null ? null : ArticleBuilder.transform(cmts.getHot()));
			commentAdapter.setData(articleComments.getItems());
			commentAdapter.setUsedCommentId(cmts.getUsedCommentId());
			listView.footerHolder.footerView.setVisibility(View.VISIBLE);
			setHasMore(!StringUtils.equals(cmts.getNext(), "-1"));
		} else {
			listView.footerHolder.footerView.setVisibility(View.GONE);
			setHasMore(false);
		}

		// When first is set, a first-page fetch starts even if seed rows were just shown, and its
		// callback replaces those rows.
		if (first)
			loadComments(null, pageSize, entityType, 0);

		if (!TextUtils.isEmpty(cmtId) && TextUtils.isDigitsOnly(cmtId)) {
			this.listView.setSelection(Integer.parseInt("8"));
		}
	}

	/**
	 * Repeats the last first-page request with the stored author, page size and entity type, then
	 * jumps to row 0.
	 */
	public void reload() {
		loadComments(author, pageSize, entityType, 0);
	}

	public void selectPosition(int position) {
		listView.setSelection(position);
	}

	/**
	 * setSelection is applied right after load is called, on the rows the adapter holds at that
	 * moment.
	 */
	public void loadComments(String author, int pageSize, int entityType, int position) {
		this.author = author;
		this.pageSize = pageSize;
		this.entityType = entityType;
		commentListController.load(null, 0, author, pageSize, entityType, true, firstPageCallback);
		listView.setSelection(position);
	}

	public void loadAndRestoreScroll(String author, int pageSize, int entityType) {
		this.author = author;
		this.pageSize = pageSize;
		this.entityType = entityType;
		commentListController.load(null, 0, author, pageSize, entityType, true, firstPageCallback);

		listView.scrollTo(scrollX, scrollY);
	}

	/**
	 * The data callbacks call this after every load, so the guard closes the pull indicator only
	 * when a pull refresh is actually showing.
	 */
	public void completeRefresh() {
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * With no more pages, the lay_all_comment_tag view is shown only when the adapter has rows;
	 * with no rows it is hidden along with the no-data image. With more pages, a new load-more
	 * listener is installed on each call.
	 */
	private void updateFooter(boolean hasMore, String noMoreText) {
		if (!hasMore) {
			listView.setNoMoreText(noMoreText);
			listView.setNoMoreData();
			if (commentAdapter != null && commentAdapter.getComments() != null
					&& commentAdapter.getComments().size() > 0) {
				if (activity.findViewById(R.id.lay_all_comment_tag) != null)
					activity.findViewById(R.id.lay_all_comment_tag).setVisibility(View.VISIBLE);
			} else {
				listView.setNoDataImageVisible(false);
				if (activity.findViewById(R.id.lay_all_comment_tag) != null)
					activity.findViewById(R.id.lay_all_comment_tag).setVisibility(View.GONE);
			}
		} else {
			listView.setMore(new CommentLoadMoreListener(this));
		}
	}

	public void setHasMore(boolean hasMore) {
		// The field must be set first because updateFooter reads hasMore. The text stays empty
		// while more pages remain and becomes the configured noMoreText otherwise.
		this.hasMore = hasMore;
		String noMoreText = "";
		if (!hasMore)
			if (commentAdapter != null && commentAdapter.getComments() != null
					&& commentAdapter.getComments().size() > 0) {
				noMoreText = this.noMoreText;
			} else {
				noMoreText = this.noMoreText;
			}
		updateNoMoreText(noMoreText);
	}

	/**
	 * Despite the name, this fetches the page after the last row rather than the first page.
	 */
	public void refresh() {
		loadNextPage(commentListController);

	}

	/**
	 * The new comment is put at the top of the list; hasMore and the footer are left unchanged.
	 */
	public void addComment(ArticleComment comment) {
		commentAdapter.getComments().add(0, comment);
		commentAdapter.notifyDataSetChanged();
	}

	/**
	 * 添加回复
	 */
	public void addReply(CommentBvo commentBvo) {
		// Every top-level comment whose id matches the parent id gets the reply. An accepted reply
		// pinned at index 0 keeps that place, and the new reply goes right after it. The reply
		// count is raised by one, and the cached reply list is then trimmed.
		if (commentBvo != null && StringUtils.isNotBlank(commentBvo.getParentCommentId())) {
			List<ArticleComment> comments = commentAdapter.getComments();
			if (comments != null && comments.size() > 0) {
				for (ArticleComment c : comments) {
					if (StringUtils.equals(c.getId(), commentBvo.getParentCommentId())) {
						List<CommentBvo> replys = c.getReplys();
						if (replys == null) {
							replys = new ArrayList<CommentBvo>();
							c.setReplys(replys);
						}
						boolean usedExist = replys.size() > 0
								&& replys.get(0).getHelperType() == CommentBvo.HELPER_TYPE_USED_THANKS;
						if (usedExist) {
							replys.add(1, commentBvo); // 被采纳的固定在第一个，新回复跟在后面
						} else {
							replys.add(0, commentBvo);
						}
						c.setReplies(c.getReplies() + 1); // +1
						// 在UI上总是缓存3条评论，多余的会被清除
						int cacheCount = 3;
						// An accepted reply at the front raises the cache from three to four, so
						// three ordinary replies still fit beside it.
						if (replys.get(0).getHelperType() == CommentBvo.HELPER_TYPE_USED_THANKS) {
							cacheCount = cacheCount + 1; // 存在采纳
						}
						// Example without an accepted reply: 3 cached, count 5. After the add
						// there are 4 cached and a count of 6; 4 < 6 and 4 > 3, so the last reply
						// is dropped. With 3 cached and a count of 3, there are 4 of 4 after the
						// add, and the else branch drops one because 4 == 3 + 1.
						if (replys.size() < c.getReplies()) {
							if (replys.size() > cacheCount) {
								replys.remove(replys.size() - 1);
							}
						} else {
							if (replys.size() == cacheCount + 1) {
								replys.remove(replys.size() - 1);
							}
						}
						commentAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	public void setComments(CommentBvos comments) {
		if (comments != null) {
			// The accepted-comment id is applied whenever comments is non-null, even when its item
			// list is empty.
			commentAdapter.setUsedCommentId(comments.getUsedCommentId());
		}
		if (comments != null && comments.getItems() != null && comments.getItems().size() > 0) {
			ArticleComments articleComments = new ArticleComments();
			articleComments.setNext(comments.getNext());
			articleComments.setTotal(comments.getTotal());
			articleComments
					.setItems(comments.getItems() != null ? ArticleBuilder.transform(comments.getItems()) : null);
			articleComments.setUsers(comments.getUsers());

			commentAdapter.setData(articleComments.getItems());
			listView.footerHolder.footerView.setVisibility(View.VISIBLE);
			setHasMore(!StringUtils.equals(comments.getNext(), "-1"));
		} else {
			// A null or empty set clears the adapter rows and turns off its loading state, as well
			// as hiding the footer.
			listView.footerHolder.footerView.setVisibility(View.GONE);
			setHasMore(false);
			commentAdapter.setData(null);
			commentAdapter.setLoading(false);
		}
	}

	public void setLoading(boolean loading) {
		commentAdapter.setLoading(loading);

	}

	void updateNoMoreText(String noMoreText) {
		updateFooter(hasMore, noMoreText);
	}

	public void loadNextPage(CommentListController controller) {
		// The cursor is the id of the adapter's last row. With no rows it stays null, as in a
		// first-page request, but the result still goes to morePageCallback and is appended.
		String next = null;
		List<ArticleComment> it = commentAdapter.getComments();
		if (it != null && it.size() > 0) {
			ArticleComment last = it.get(it.size() - 1);
			next = last.getId();
		}
		controller.load(next, 0, author, pageSize, entityType, true, morePageCallback);
	}

	public void updateTimestamp(long timestamp) {
		commentListController.updateTimestamp(timestamp);
	}
	
	public boolean hasComments(){
		return commentAdapter.getComments().size()>0;
	}

	/**
	 * Shows a page of comments loaded by the screen (in its own order) in place of the list; an
	 * accepted one among them hides the accept option on every row.
	 */
	public void showComments(List<ArticleComment> comments, boolean hasMore) {
		// When several comments are marked used, the last one in list order is the id that
		// remains.
		for (int i = 0; comments != null && i < comments.size(); i++)
			if (comments.get(i).isBeUsed())
				commentAdapter.setUsedCommentId(comments.get(i).getId());
		commentAdapter.setData(comments);
		listView.footerHolder.footerView.setVisibility(comments != null && comments.size() > 0 ? View.VISIBLE : View.GONE);
		setHasMore(hasMore);
	}

	/** 1 while comments load; any other state (0 idle, 2 scrolling to a comment) shows the list. */
	public void setLoadState(int state) {
		setLoading(state == 1);
	}
}
