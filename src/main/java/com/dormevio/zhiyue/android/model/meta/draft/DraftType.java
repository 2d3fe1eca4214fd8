/*
 * Lists the five draft kinds; adding or renaming a constant changes the storage key its drafts
 * use.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

/**
 * The kinds of drafts, each stored under "draft_" + its name.
 */
public enum DraftType {
	ARTICLE, ARTICLE_POST, POST, TOUGAO, SECOND_HAND_TOUGAO;
}
