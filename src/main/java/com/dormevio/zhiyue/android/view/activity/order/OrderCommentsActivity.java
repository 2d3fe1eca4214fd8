/*
 * Reuses the article forum screen unchanged for a product's reviews. The only addition is start,
 * which hands the product's card atom to the screen through ZhiyueBundle.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;

/**
 * The comments (reviews) of a product that was ordered: the product's article with its comment
 * list and the comment input (text, emoticons, voice and photos), as on an article.
 */
public class OrderCommentsActivity extends ArticleForumActivity {

    public static void start(Context context, CardMetaAtom productAtom) {
        Intent intent = new Intent(context, OrderCommentsActivity.class);
        // The intent carries what ZhiyueBundle.put returns for the atom, under the name "atom".
        intent.putExtra("atom", ZhiyueBundle.getInstance().put(productAtom));
        context.startActivity(intent);
    }
}
