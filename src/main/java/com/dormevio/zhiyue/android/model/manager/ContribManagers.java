/*
 * Removes a user's contributed articles from the cards of every column manager it was given. For
 * each manager it scans the card list by index, collects the article ids whose creator matches the
 * user, and only then removes them. Managers without a card list are skipped.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The contributions that the model keeps: the cards of each column's loaded pages (its clip item
 * managers). removeContribByUser drops a user's cards from all of them.
 */
public class ContribManagers {

    final Collection<ClipItemManagerHandle> managers;

    public ContribManagers(Collection<ClipItemManagerHandle> managers) {
        this.managers = managers;
    }

    public void removeContribByUser(String userId) {
        for (ClipItemManagerHandle manager : managers) {
            CardLink cards = manager.getCardLink();
            if (cards == null) {
                continue;
            }
            // Ids are gathered first and removed in a second pass, because removing during the
            // index loop would shift the later cards and skip some.
            List<String> ids = new ArrayList<String>();
            for (int i = 0; i < cards.atomSize(); i++) {
                CardMetaAtom atom = cards.getAtom(i);
                // Cards without an article or without a creator are never matched;
                // StringUtils.equals compares the ids, so a null userId is handled by that helper.
                if (atom != null && atom.getArticle() != null && atom.getArticle().getCreator() != null
                        && StringUtils.equals(userId, atom.getArticle().getCreator().getUserId())) {
                    ids.add(atom.getArticleId());
                }
            }
            for (String id : ids) {
                cards.removeAtom(id);
            }
        }
    }
}
