/*
 * Binds an article MixFeedItemBvo to a plain View through FeedItemHelper, with a recording
 * ArticleHandler and item click listener, then taps the view. The handler must get the same
 * article before the listener hears position 3. After the item's type changes to "comment" without
 * rebinding, the same tap reaches only the listener. The item's type is therefore read when the
 * tap happens, not when the view is bound.
 */
package com.dormevio.zhiyue.android.view.commen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.FeedInfoBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A bound feed row's tap: the article handler hears of an article first, then the item click listener. */
@RunWith(RobolectricTestRunner.class)
public class FeedItemHelperTest {

    @Test
    public void rowTapTellsArticleHandlerThenItemClickListenerWithPosition() {
        // calls records the order of both callbacks in one list, so a single string compare checks
        // order and content.
        final List<String> calls = new ArrayList<String>();
        VoArticleDetail article = new VoArticleDetail();
        MixFeedItemBvo item = new MixFeedItemBvo();
        item.setType(MixFeedItemBvo.MIX_FEED_ITEM_TYPE_ARTICLE);
        item.setArticle(article);
        // A one-slot array lets the anonymous handler hand back the article it got.
        final VoArticleDetail[] handled = new VoArticleDetail[1];
        FeedItemHelper helper = new FeedItemHelper(null, new ArticleHandler() {
            @Override
            public void articleHandle(VoArticleDetail a, ClipMeta clip, FeedInfoBvo feedInfo) {
                handled[0] = a;
                calls.add("article");
            }
        }, (it, position) -> calls.add("click " + position), null);
        View row = new View(RuntimeEnvironment.getApplication());

        // ItemEvent(3) gives the position that the listener reports, as "click 3".
        helper.bindItem(row, item, new BaseCommentAdapter.ItemEvent(3), new FeedItemHelper.FeedItemViewOptions());
        row.performClick();

        assertSame(article, handled[0]);
        assertEquals("[article, click 3]", calls.toString());

        calls.clear();
        // The item is changed in place and not bound again, so this checks the type read on tap.
        item.setType("comment");
        row.performClick();
        assertEquals("[click 3]", calls.toString());
    }
}
