/*
 * The newer forum screen. createIntent puts the entity and the atom into the intent. initActivity
 * first runs the full forum setup, then replaces the comment list's listener with a
 * WinnersListCallback for this screen. Without a comment list no listener is set.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.util.List;

/**
 * The newer forum post screen (article category 7): the forum screen for an entity, with the list of
 * winners that the comment loads report.
 */
public class ArticleForumNewActivity extends ArticleForumActivity {

    /**
     * The intent extra key that holds the entity string.
     */
    static final String EXTRA_ENTITY = "entity";

    /** Receives the winners that come with a page of comments. */
    public interface ListCallback {
        void setList(List<GrabWinnerMeta> list);
    }

    /**
     * Stored on this activity.
     */
    List<GrabWinnerMeta> winners;

    public static Intent createIntent(Context context, String entity, CardMetaAtom atom) {
        Intent intent = new Intent(context, ArticleForumNewActivity.class);
        intent.putExtra(EXTRA_ENTITY, entity);
        // The atom travels through ZhiyueBundle under the id that ArticleJumper.getAtom reads.
        intent.putExtra("atom", ZhiyueBundle.getInstance().put(atom));
        return intent;
    }

    @Override
    protected void initActivity(android.os.Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        // Null when the layout has no list, because ArticleForumActivity then builds no
        // controller.
        if (commentListController != null) {
            commentListController.setListener(new WinnersListCallback(this));
        }
    }
}
