/*
 * Receives a page of comments from CommentLoadTask and applies it to the owner's list. The next
 * field is the paging cursor the request was made with: null means a first load that replaces the
 * adapter data, and anything else appends. Errors only show a toast.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.CommentLoadTask;

import java.util.List;

import org.apache.http.HttpException;

class CommentLoadCallback implements CommentLoadTask.Callback {

	final CommentListView owner;
	final String next;

	CommentLoadCallback(CommentListView owner, String next) {
		this.owner = owner;
		this.next = next;
	}

	@Override
	public void onLoadStart() {

	}

	@Override
	public void onLoadResult(List<ArticleComment> data, String next, boolean hasMore, List<GrabWinnerMeta> winners, int hasReward, List<ArticleComment> best, Exception e) {
		if (e != null) {
			ToastHelper.showErrorToast(owner.activity, e);
			if (e instanceof NetworkException) {

			} else if (e instanceof HttpException) {

			}
		} else {
			// A fresh load recycles the owner's audio players before replacing the data. Paging
			// keeps them.
			if (this.next == null) {
				if (owner.audioPlayerManager != null) {
					owner.audioPlayerManager.recycle();
				}
				owner.commentAdapter.setData(data);
			} else {
				// An empty or null page while paging shows the no-more toast but is still passed
				// to addMoreData.
				if (data == null || data.size() == 0) {
					ToastHelper.showToastResource(owner.activity, R.string.no_more);
				}
				owner.commentAdapter.addMoreData(data);
			}

			List<ArticleComment> comments = owner.commentAdapter.getData();
			// The refresh layout is hidden whenever the adapter ends up with no comments, for
			// example after an empty first load.
			if (comments != null && comments.size() != 0) {
				owner.refreshLayout.setVisibility(View.VISIBLE);
			} else {
				owner.refreshLayout.setVisibility(View.GONE);
			}
		}
		// Runs after errors too, so every result ends the refresh.
		owner.finishRefresh();
	}
}
