/*
 * Wraps CommentDao for drafts: each method passes its arguments straight to one DAO call, so
 * matching rules and behaviour on missing rows are the DAO's.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import com.dormevio.zhiyue.android.data.store.CommentDao;
import com.dormevio.zhiyue.android.db.Comment;

/**
 * The unsent comment texts (drafts) of the comment input, kept in the comment table by user,
 * article and replied comment.
 */
public class CommentDraftStore {

    final CommentDao dao;

    public CommentDraftStore(CommentDao dao) {
        this.dao = dao;
    }

    public Comment findDraft(String userId, String type, String articleId, String commentId) {
        return dao.queryComment(userId, type, articleId, commentId);
    }

    public void insertDraft(Comment draft) {
        dao.insertComment(draft);
    }

    /**
     * Updates go through replaceComment rather than a separate update call.
     */
    public void updateDraft(Comment draft) {
        dao.replaceComment(draft);
    }

    /**
     * Unlike findDraft, deletion takes no type, so it matches by user, article and comment only.
     */
    public void deleteDraft(String userId, String articleId, String commentId) {
        dao.deleteComment(userId, articleId, commentId);
    }
}
