/*
 * Posts two second-hand items from the launcher as the account with id 2003 and reads them back
 * from one ApiServer shared by the class. openEditor reaches the editor through the post column's
 * picker, post fills in and submits an item and waits until the server has it, and myItem looks
 * the item up in the store by title. The 我的二手 list must then show exactly these two items, newest
 * first, and open the older one.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.admin.PublishActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * The second-hand market from the launcher against the API stand-in: the post column's picker
 * opens the second-hand editor for its column, with a title; an item without its title is refused and two
 * items are posted with their titles; 我的二手 lists them by title and not the items of others,
 * and a row opens its item in the second-hand screen with its text loaded from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondHandMarketTest {

    /**
     * Static and package-visible so the helpers below can read the store; it is shared across the
     * class.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void postsTwoItemsAndOpensOneFromMySecondHand() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");

        PublishActivity publish = openEditor(home);
        ((EditText) publish.findViewById(R.id.post_content)).setText("八成新山地车，三百元，可小刀");
        // Only content is typed, so the title check must refuse the post and keep the editor open.
        publish.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("标题为空", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());
        post(publish, "山地车", "八成新山地车，三百元，可小刀");
        post(openEditor(home), "电饭煲", "九成新电饭煲，五十元自提");
        // The stored item is filed under clip id 104, which is checked through its string form
        // because the stored value's type is not fixed.
        assertEquals("104", String.valueOf(myItem("山地车").get("clipId")));

        Activity mine = FromLauncher.next(FromLauncher.tapColumn(home, "我的二手"));
        ListView rows = (ListView) mine.findViewById(R.id.shops_list);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        assertEquals(2, rows.getAdapter().getCount());
        // The second item posted comes first, so the list is newest first.
        assertEquals("电饭煲", rows.getAdapter().getItem(0));
        assertEquals("山地车", rows.getAdapter().getItem(1));
        // The title stands 8dp clear of 返回.
        assertTrue(mine.findViewById(R.id.header_title).getLeft() - mine.findViewById(R.id.btn_header_left).getRight()
                >= 8 * mine.getResources().getDisplayMetrics().density);
        // Clicking position 1 with id 1 opens the older item; the view is built through the
        // adapter because the ListView is not laid out.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        ArticleSecondHandActivity item = (ArticleSecondHandActivity) FromLauncher.next(mine);
        // The article content loads after the screen opens, so the wait runs before the text is
        // read.
        waitFor(() -> item.getArticle().getContent() != null);
        assertEquals("八成新山地车，三百元，可小刀", item.getArticle().getContent().getText());
        assertEquals("李同学", item.getArticle().getCreator().getName());
    }

    /** The post column's picker: its fourth column, 二手 (template 9), opens the second-hand editor. */
    static PublishActivity openEditor(Activity home) throws Exception {
        Activity select = FromLauncher.next(FromLauncher.tapColumn(home, "发帖"));
        RecyclerView clips = (RecyclerView) select.findViewById(R.id.rv_asp);
        // Waits for at least four columns to load before scrolling to the fourth.
        waitFor(() -> clips.getAdapter().getItemCount() >= 4);
        clips.scrollToPosition(3);
        // An explicit 480x800 measure and layout make the RecyclerView bind a holder for position
        // 3; without layout, findViewHolderForAdapterPosition would find none.
        clips.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        clips.layout(0, 0, 480, 800);
        clips.findViewHolderForAdapterPosition(3).itemView.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(select).getNextStartedActivityForResult();
        // The picker starts the editor for a result, so the request is read through
        // getNextStartedActivityForResult.
        assertEquals(303, opened.requestCode); // the picker's second-hand request
        return (PublishActivity) FromLauncher.open(opened.intent);
    }

    /** Types the item's title and text into the editor and posts it; waits until it is on the server. */
    static void post(PublishActivity publish, String title, String text) throws Exception {
        EditText titleEdit = (EditText) publish.findViewById(R.id.post_title);
        // The title field is expected to be visible in this editor mode, since the post needs a
        // title.
        assertEquals(View.VISIBLE, titleEdit.getVisibility());
        titleEdit.setText(title);
        ((EditText) publish.findViewById(R.id.post_content)).setText(text);
        publish.findViewById(R.id.btn_header_right_0).performClick();
        // Also waits for DraftUploadService.isUploading to clear, so the next post does not start
        // while this one is still uploading.
        waitFor(() -> myItem(title) != null && !DraftUploadService.isUploading);
        assertEquals(text, myItem(title).get("content"));
    }

    /**
     * Scans user 2003's posts in store order and returns the first with that exact title, or null,
     * which the waits rely on.
     */
    static Map<String, Object> myItem(String title) {
        for (Map<String, Object> a : server.store.postsOf("2003"))
            if (title.equals(a.get("title")))
                return a;
        return null;
    }
}
