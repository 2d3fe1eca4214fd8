/*
 * Maps each stored DraftType to its concrete Draft class and back. The reverse lookup scans every
 * type through the forward switch, so both directions stay in step as long as each class appears
 * under one type only.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.ArticlePostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.PostDraft;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;

/**
 * Which draft class each kind of stored draft is, and back.
 */
public class DraftClassResolver {

    public static Class<? extends Draft> getDraftClass(DraftType type) {
        if (type == null) {
            return null;
        }
        switch (type) {
        case ARTICLE:
            return ArticleDraft.class;
        case ARTICLE_POST:
            return ArticlePostDraft.class;
        case POST:
            return PostDraft.class;
        case TOUGAO:
            return TougaoDraft.class;
        case SECOND_HAND_TOUGAO:
            return SecondHandTougaoDraft.class;
        // A type without a case here has no stored class, so getDraftType never returns it.
        default:
            return null;
        }
    }

    /**
     * The kind a draft is stored as; null for drafts that are not stored (comments).
     */
    public static DraftType getDraftType(Draft draft) {
        if (draft == null) {
            return null;
        }
        for (DraftType type : DraftType.values()) {
            // The class must match exactly: a subclass of a listed class matches no type and gets
            // null, as does any class the switch does not name.
            if (getDraftClass(type) == draft.getClass()) {
                return type;
            }
        }
        return null;
    }
}
