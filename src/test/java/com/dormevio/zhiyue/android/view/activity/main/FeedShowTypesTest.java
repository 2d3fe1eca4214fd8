/*
 * Checks that each column opens by its show type in MainFrameActivity: the first tab as a list
 * with a picture count, the 图片 tab as a waterfall grid and the 翻阅 tab as flip cards, each with its
 * own feed. The columns are loaded from the server before the frame is built. Rendered texts are
 * read through MainFrameActivityTest.feedTexts, which advances the paused looper until a known
 * title shows. The second test enters from the launcher and clicks every grid cell to check which
 * article it opens.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aphidmobile.flip.FlipViewController;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentJobTest;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.huewu.pla.lib.MultiColumnPullToRefreshListView;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

/** Job 4: a column opens by its show type, as a list, a waterfall grid or flip cards, with its feed and its pictures. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FeedShowTypesTest {

    @BeforeClass
    public static void startServer() {
        // The server handle isn't kept, since these tests only read what it serves.
        ApiServer.start();
    }

    @Test
    public void gridAndCardColumnsShowTheirFeeds() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        // The REMOTE load has to come before building the frame so that its tabs are the server's
        // columns.
        app.getZhiyueModel().loadAppClips(CachedProvider.LoadMode.REMOTE);
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        // The list row of the article with a picture shows the server's picture (its count).
        List<String> list = MainFrameActivityTest.feedTexts(frame, "城区新建公园本周末开放");
        // "1图" is the picture-count text the list row shows for the article that has a picture.
        assertTrue(list.toString(), list.contains("1图"));
        LinearLayout tabs = (LinearLayout) frame.findViewById(R.id.start_home_tabs);

        // "图片" (template 4): the waterfall grid.
        assertEquals("图片", ((TextView) tabs.getChildAt(4)).getText().toString());
        // Tab indexes follow the server's column order; the label check at index 4 fails first if
        // that order changes.
        tabs.getChildAt(4).performClick();
        List<String> grid = MainFrameActivityTest.feedTexts(frame, "雨后的河堤彩虹");
        assertTrue(grid.toString(), grid.contains("老街的银杏黄了"));
        // The grid is looked up inside the first child of the content area, where the chosen
        // column's view is placed.
        assertTrue(frame.content.getChildAt(0).findViewById(R.id.main_grid) instanceof MultiColumnPullToRefreshListView);

        // "翻阅" (no template: the app's card style 0): the flip cards.
        tabs.getChildAt(5).performClick();
        List<String> cards = MainFrameActivityTest.feedTexts(frame, "本月社区大事记");
        // A title found only in the grid must be gone, which shows the cards hold the new column's
        // feed and not the old one.
        assertTrue(cards.toString(), !cards.contains("老街的银杏黄了"));
        assertTrue(frame.content.getChildAt(0) instanceof FlipViewController);
        // Finding feed_img inside the flip controller shows the cards render pictures.
        assertTrue(frame.content.getChildAt(0).findViewById(R.id.feed_img) != null);
    }

    /** Each cell of the 图片 grid opens its own post, the last one too. */
    @Test
    public void eachGridCellOpensItsOwnPost() throws Exception {
        MainFrameActivity home = (MainFrameActivity) FromLauncher.tapColumn(FromLauncher.home(), "图片");
        // The third title covers the last cell of the grid.
        for (String title : new String[] {"雨后的河堤彩虹", "老街的银杏黄了", "清晨的湖面薄雾"}) {
            MainFrameActivityTest.feedTexts(home, title);
            View cell = ArticleCommentJobTest.find(home.getWindow().getDecorView(), title);
            // The title text can sit in a nested view, so the loop climbs to the first ancestor
            // with a click listener; its only stop is finding one.
            while (!cell.hasOnClickListeners())
                cell = (View) cell.getParent();
            cell.performClick();
            // FromLauncher.next gives the activity home started, and ArticleJumper reads the
            // opened article from that activity's intent.
            assertEquals(title, ArticleJumper.getAtom(FromLauncher.next(home).getIntent()).getArticleTitle());
        }
    }
}
