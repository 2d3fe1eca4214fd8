/*
 * Each call runs one like toggle. send shows the optional progress view, calls onBegin and posts
 * the request on a background task. finish then runs on the main thread: it hides the progress
 * view, updates the Article in place on success, shows a toast on failure and reports to the
 * callback. The article passed in is the object that is changed and handed back, so callers see
 * the change through their own reference.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * Sends a like (agree) toggle for an article and reports the new state. The callback gets the
 * article with its agree flag and count set from the server's stat (or moved by one when the server
 * returns no stat).
 */
public class LikeRequester {

    /** Result value of a successful like request. */
    public static final int RESULT_OK = 0;
    /**
     * Item type sent with every toggleLike call from this class.
     */
    static final String TYPE_ARTICLE = "1";

    /**
     * All three hooks are default no-ops; onBegin fires in send before the request, and the other
     * two fire in finish, in that order, with the same arguments.
     */
    public interface LikeActionCallback {
        default void onBegin() {
        }

        default void onLikeResult(boolean isAgree, LikeResult result, Article article) {
        }

        default void onComplete(boolean isAgree, LikeResult result, Article article) {
        }
    }

    final Context context;
    final ZhiyueModel zhiyueModel;
    final View progressView;
    final LikeActionCallback callback;
    String areaId;

    /** progressView, when given, is shown while the request runs. */
    public LikeRequester(Context context, ZhiyueModel zhiyueModel, View progressView, LikeActionCallback callback) {
        this.context = context;
        this.zhiyueModel = zhiyueModel;
        this.progressView = progressView;
        this.callback = callback;
    }

    /** Likes the article when it is not liked, takes the like back when it is. */
    public void toggleLike(Article article, String areaId) {
        // The target state is the inverse of the article's flag as read at call time.
        send(article, !article.isAgreed(), areaId);
    }

    /** Same toggle as {@link #toggleLike}. */
    public void requestLike(Article article, String areaId) {
        toggleLike(article, areaId);
    }

    void send(final Article article, final boolean agree, String areaId) {
        // Kept on the instance; each call overwrites it.
        this.areaId = areaId;
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (callback != null) {
            callback.onBegin();
        }
        new BaseAsyncTask<Void, Void, LikeResult>() {
            @Override
            protected LikeResult doInBackground(Void... params) throws Exception {
                // Runs off the main thread and reads only the article id; the article itself is
                // not changed until finish.
                return zhiyueModel.getApi().toggleLike(article.getId(), TYPE_ARTICLE, agree);
            }

            @Override
            protected void onPostExecute(LikeResult result) {
                finish(article, agree, result);
            }
        }.execute();
    }

    void finish(Article article, boolean agree, LikeResult result) {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        // Success means a non-null result whose result code is RESULT_OK; a null result counts as
        // failure.
        boolean success = result != null && result.getResult() == RESULT_OK;
        // Reported state: the requested one on success, else the article's unchanged flag.
        boolean state = success ? agree : article.isAgreed();
        if (success) {
            ArticleStat stat = article.getStat();
            if (stat == null) {
                stat = new ArticleStat();
            }
            // A server stat wins; otherwise the count moves by one locally, e.g. agrees 5 with a
            // like gives 6, and agrees 0 with an unlike gives max(0, -1) = 0.
            if (result.getStat() != null) {
                stat.setAgrees(result.getStat().getAgrees());
            } else if (agree != article.isAgreed()) {
                stat.setAgrees(Math.max(0, stat.getAgrees() + (agree ? 1 : -1)));
            }
            article.setStat(stat);
            article.setAgreed(agree);
        } else if (article.getStat() == null) {
            article.setStat(new ArticleStat());
        }
        if (!success) {
            String message = result == null ? null : result.getMessage();
            // A missing or empty server message falls back to a fixed text.
            Toast.makeText(context, message == null || message.length() == 0 ? "操作失败" : message,
                    Toast.LENGTH_SHORT).show();
        }
        if (callback != null) {
            // Runs only when a callback was given; both hooks get the same state, result and
            // article.
            callback.onLikeResult(state, result, article);
            callback.onComplete(state, result, article);
        }
    }
}
