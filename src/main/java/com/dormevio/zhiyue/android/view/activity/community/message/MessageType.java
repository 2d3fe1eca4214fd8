/*
 * Maps the comment type numbers to three kinds. fromType scans the constants in declared order, so
 * if two shared a number the first would win, and any unmatched number falls back to TEXT.
 */
package com.dormevio.zhiyue.android.view.activity.community.message;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

/**
 * What a comment or message carries, by the type number the server sends with it (the numbers of
 * ArticleComment's types).
 */
public enum MessageType {
    TEXT(ArticleComment.TYPE_TEXT), IMAGE(ArticleComment.TYPE_IMAGE), VOICE(ArticleComment.TYPE_VOICE);

    final int type;

    MessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The kind of a type number; an unknown number counts as text. */
    public static MessageType fromType(int type) {
        for (MessageType t : values()) {
            if (t.type == type) {
                return t;
            }
        }
        return TEXT;
    }
}
