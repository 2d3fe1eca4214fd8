/*
 * Runs one comment-page request off the main thread and converts the server's raw items into the
 * app's ArticleComment model. onPreExecute fires the start callback, doInBackground fetches and
 * converts into a Page, and onPostExecute unpacks that Page into the callback's arguments. The
 * static helpers do the conversion: the item list and the hot list share the page's user list,
 * image strings are split into ids, and the floor text is parsed leniently. Every failure is
 * caught and delivered as the error argument instead of being thrown.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.MetaWithContent;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an article's comments: asked from the server after the cursor (null for the first
 * page), turned into ArticleComments (each with its writer when the page names it), with the
 * page's hot comments, winners, total and the cursor of the next page ("-1" or blank when there is
 * none). The callback is told when the load starts and gets the page, or the error, on the main
 * thread.
 */
public class CommentLoadTask extends BaseAsyncTask<Void, Void, CommentLoadTask.Page> {

    /**
     * The list screens' callback, the same as CommentLoader's.
     */
    public interface CommentLoadCallback extends CommentLoader.CommentLoadCallback {
    }

    public interface Callback {
        void onLoadStart();

        void onLoadResult(List<ArticleComment> data, String next, boolean hasMore,
                List<GrabWinnerMeta> winners, int total, List<ArticleComment> hot, Exception e);
    }

    /**
     * The background result carried to the main thread; fields that are not set stay null, false
     * or 0.
     */
    public static class Page {
        public List<ArticleComment> comments;
        public List<ArticleComment> hot;
        public List<GrabWinnerMeta> winners;
        public String next;
        public boolean hasMore;
        public int total;
        public Exception error;
    }

    final ZhiyueModel zhiyueModel;
    final String itemId;
    final String cursor;
    final int order;
    final String author;
    final int pageSize;
    final int entityType;
    final boolean flag;
    /**
     * Passed unchanged to fetchComments with every page.
     */
    final long time;
    final Callback callback;

    public CommentLoadTask(ZhiyueModel zhiyueModel, String itemId, String cursor, int order, String author,
            int pageSize, int entityType, boolean flag, long time, Callback callback) {
        this.zhiyueModel = zhiyueModel;
        this.itemId = itemId;
        this.cursor = cursor;
        this.order = order;
        this.author = author;
        this.pageSize = pageSize;
        this.entityType = entityType;
        this.flag = flag;
        this.time = time;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (callback != null) {
            callback.onLoadStart();
        }
    }

    @Override
    protected Page doInBackground(Void... params) {
        Page page = new Page();
        try {
            MetaWithContent<CommentBvos> answer = zhiyueModel.getApi().fetchComments(itemId, cursor,
                    pageSize, author, order, entityType, flag, time);
            // An empty answer, or one without meta, leaves the page empty with no error. The
            // callback then gets null lists, a null cursor, hasMore false and total 0.
            CommentBvos bvos = answer == null ? null : answer.getMeta();
            if (bvos != null) {
                page.comments = toArticleComments(bvos.getItems(), bvos.getUsers());
                page.hot = toArticleComments(bvos.getHot(), bvos.getUsers());
                page.winners = bvos.getWinners();
                page.next = bvos.getNext();
                // hasMore is derived from the same cursor that next carries, so the two never
                // disagree.
                page.hasMore = hasMore(bvos.getNext());
                page.total = bvos.getTotal();
            }
        } catch (Exception e) {
            page.error = e;
        }
        return page;
    }

    @Override
    protected void onPostExecute(Page page) {
        super.onPostExecute(page);
        if (callback != null) {
            callback.onLoadResult(page.comments, page.next, page.hasMore, page.winners, page.total,
                    page.hot, page.error);
        }
    }

    /**
     * A next page exists when the server gave a cursor other than "-1".
     */
    static boolean hasMore(String next) {
        // Examples: null or "  " gives false, " -1 " gives false after the trim, and "1024" gives
        // true.
        return StringUtils.isNotBlank(next) && !"-1".equals(next.trim());
    }

    static List<ArticleComment> toArticleComments(List<CommentBvo> bvos, List<UserInfo> users) {
        // A missing list stays null rather than becoming empty, so an absent hot list differs from
        // an empty one.
        if (bvos == null) {
            return null;
        }
        // Sized for every entry. Null entries are skipped, so the result may be shorter than the
        // input.
        List<ArticleComment> comments = new ArrayList<ArticleComment>(bvos.size());
        for (CommentBvo bvo : bvos) {
            if (bvo != null) {
                comments.add(toArticleComment(bvo, users));
            }
        }
        return comments;
    }

    /**
     * The comment as the list screens show it: the writer's id, name and avatar, the text, the
     * pictures (the ids of the comment's "images", split at commas), the voice length, the quoted
     * comment, the counts, whether the viewer liked it and whether the asker accepted it.
     */
    static ArticleComment toArticleComment(CommentBvo bvo, List<UserInfo> users) {
        ArticleComment comment = new ArticleComment();
        comment.setId(bvo.getId());
        comment.setCreater(bvo.getUserId());
        comment.setUserName(bvo.getName());
        comment.setUserImageId(bvo.getImage());
        comment.setText(bvo.getText());
        comment.setImages(splitImages(bvo.getImages()));
        comment.setQuote(bvo.getQuote());
        comment.setParentCommentId(bvo.getParentCommentId());
        comment.setAtUsers(bvo.getAtUsers());
        comment.setCreateTime(bvo.getCreateTime());
        comment.setType(bvo.getType());
        // The floor arrives as text; parseInt turns a blank or non-numeric value into 0.
        comment.setFloor(parseInt(bvo.getFloor()));
        comment.setSecond(bvo.getSeconds());
        comment.setLikes(bvo.getLikes());
        comment.setLiked(bvo.isLiked() ? 1 : 0);
        comment.setBeUsed(bvo.getBeUsed());
        // The writer is the first entry of the page's users whose id equals the comment's user id.
        // Without a match, or without a user id, the comment gets no user.
        if (users != null && bvo.getUserId() != null) {
            for (UserInfo user : users) {
                if (user != null && bvo.getUserId().equals(user.getUserId())) {
                    comment.setUser(user);
                    break;
                }
            }
        }
        return comment;
    }

    static String[] splitImages(String images) {
        if (StringUtils.isBlank(images)) {
            return new String[0];
        }
        List<String> ids = new ArrayList<String>();
        // Splits at commas and at semicolons, drops blank pieces and trims the rest: "a, b;;c"
        // gives ["a", "b", "c"].
        for (String id : images.split("[,;]")) {
            if (StringUtils.isNotBlank(id)) {
                ids.add(id.trim());
            }
        }
        return ids.toArray(new String[0]);
    }

    static int parseInt(String text) {
        // Blank or unparsable text, such as "12a" or a value beyond the int range, gives 0 instead
        // of an exception.
        if (StringUtils.isBlank(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
