/*
 * Runs the posting flows against the local server through the real screens. The flows are a
 * signed-out 发帖 that routes through sign-in to the column picker, and a topic post with a location
 * fix. They also cover a picture post saved as a draft and published from the draft box, and an
 * empty post that must be refused. Tests read the server's store before and after to count new
 * posts. The helpers lay views out on a 480×800 frame, find the feed list in a view tree, write
 * PNG files for the album to hand over, and poll with the looper idled so background uploads can
 * finish.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.view.activity.DraftActivity;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivityTest;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivityTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentJobTest;
import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;

import apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1, posting: the home frame's post column opens the picker, which lists the columns; the
 * editor takes a text and an album picture, the post is kept in the draft box, and publishing it from there uploads the picture and posts it to
 * the column in the background, so the column's feed on the server holds it and the box is empty;
 * back home, the column's feed shows it after a refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobTest {

    /**
     * Held so tests can count and read the posts that the server's store keeps for a column.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /** Signed out, 发帖 asks for the sign-in, and signing in there goes on to the column choice. */
    @Test
    public void signingInFromASignedOutPostGoesOnToTheColumnChoice() throws Exception {
        Activity home = FromLauncher.home();
        FromLauncher.tapColumn(home, "发帖");
        // Tapping the post column while signed out starts the sign-in screen instead of the
        // picker.
        Intent toLogin = shadowOf(home).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        VipLoginActivity login = (VipLoginActivity) FromLauncher.open(toLogin);
        VipLoginActivityTest.signIn(login, "13800000003");

        // The login screen's own result code and data are handed back to home, so home reacts to
        // what sign-in actually returned.
        shadowOf(home).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals(SelectPublishActivity.class, FromLauncher.next(home).getClass());
    }

    /** A topic post made with my place (the location row takes the fix) sends the place along. */
    @Test
    public void aPostWithALocationSendsIt() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        // This is column 201's post count before publishing; the wait below expects exactly one
        // more.
        final int before = server.store.feed("201").size();
        SelectPublishActivity select = (SelectPublishActivity) FromLauncher.next(FromLauncher.tapColumn(home, "发帖"));
        final RecyclerView more = (RecyclerView) select.findViewById(R.id.rv_asp_more);
        // The 话题 entry can be found only once the list has child views, so each poll lays the list
        // out again.
        waitFor(() -> ArticleCommentJobTest.find(laidOut(more), "话题") != null);
        View topics = ArticleCommentJobTest.find(more, "话题");
        // The found text is a child view, so the walk climbs parents until it reaches the view
        // that holds the click listener.
        while (!topics.hasOnClickListeners()) {
            topics = (View) topics.getParent();
        }
        topics.performClick();
        final SubjectPostActivity editor = (SubjectPostActivity) FromLauncher.next(select);

        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The fix is set before the location row is tapped, and reset to null in finally so it
        // does not carry into other tests.
        LocationManagerProxy.setFix(fix);
        try {
            final TextView place = (TextView) editor.findViewById(R.id.tv_post_topic_location);
            place.performClick();
            // The row must show the fix as latitude,longitude text, so 39.9 and 116.4 become
            // "39.9,116.4".
            waitFor(() -> "39.9,116.4".contentEquals(place.getText()));
            ((TextView) editor.findViewById(R.id.post_content)).setText("河边的步道修好了，晚上散步很舒服");
            editor.findViewById(R.id.btn_header_right_0).performClick();
            // Waits for both the new post on the server and the upload service to stop, so the
            // read below sees the finished post.
            waitFor(() -> server.store.feed("201").size() == before + 1 && !VideoDraftUploadService.isUploading);
        } finally {
            LocationManagerProxy.setFix(null);
        }
        Map<String, Object> post = server.store.feed("201").get(0);
        assertEquals("39.9,116.4", post.get("address"));
        assertEquals("1", post.get("locSelect"));
    }

    @Test
    public void keepsAPostWithAPictureAsDraftThenPublishesItToTheColumn() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        // Opens the 社区 column and waits for its seeded title before anything is posted.
        MainFrameActivityTest.feedTexts((MainFrameActivity) FromLauncher.tapColumn(home, "社区"), "小区门口的早餐店搬家了");
        final int before = server.store.feed("102").size();
        SelectPublishActivity select = (SelectPublishActivity) FromLauncher.next(FromLauncher.tapColumn(home, "发帖"));
        final RecyclerView clips = (RecyclerView) select.findViewById(R.id.rv_asp);
        // At least two laid-out rows are needed because the test taps the second one, which must
        // be 社区.
        waitFor(() -> laidOut(clips).getChildCount() >= 2);
        assertEquals("社区", ((TextView) clips.getChildAt(1).findViewById(R.id.nav_grid_clip_name)).getText().toString());
        clips.getChildAt(1).performClick();
        Intent edit = shadowOf(select).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), edit.getComponent().getClassName());

        PublishActivity editor = Robolectric.buildActivity(PublishActivity.class, edit).setup().get();
        editor.contentEdit.setText("楼下新开了一家面包店，欢迎大家去尝尝");
        // Makes two album picks. Each starts the album request, which is then answered with a file
        // URI as the album would.
        for (String name : new String[] {"bakery.png", "bread.png"}) {
            editor.imageController.getGrid().pickFromAlbum();
            Intent album = shadowOf(editor).getNextStartedActivity();
            // RESULT_OK with the file's URI as data is the answer the editor takes as a picked
            // picture.
            shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(name))));
        }
        assertPictureShown(editor);
        // Saving a draft finishes the editor, and the draft box opened next must hold exactly that
        // one draft.
        editor.findViewById(R.id.posting_save_draft).performClick();
        assertTrue(editor.isFinishing());

        DraftActivity box = Robolectric.buildActivity(DraftActivity.class).setup().get();
        final ListView rows = (ListView) box.findViewById(R.id.posting_draft_list);
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("草稿", ((TextView) row.findViewById(R.id.posting_draft_status)).getText().toString());

        // Reopened from the box (编辑), the draft's picture shows in the editor.
        row.performClick();
        // Item 1 of the row's dialog must start the editor again with the draft.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent reopen = shadowOf(box).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), reopen.getComponent().getClassName());
        assertPictureShown(Robolectric.buildActivity(PublishActivity.class, reopen).setup().get());

        row.performClick();
        AlertDialog menu = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 publishes the draft. The wait needs the new post on the server, an empty box and
        // the upload service idle.
        shadowOf(menu).clickOnItem(0);
        waitFor(() -> server.store.feed("102").size() == before + 1 && rows.getAdapter().getCount() == 0
                && !DraftUploadService.isUploading);

        Map<String, Object> post = server.store.feed("102").get(0);
        assertEquals("楼下新开了一家面包店，欢迎大家去尝尝", post.get("content"));
        // Both pictures must have been uploaded, and the first id must map to non-empty stored
        // bytes.
        List<?> images = (List<?>) post.get("imageIds");
        assertEquals(2, images.size());
        assertTrue(server.store.image(String.valueOf(images.get(0))).length > 0);
        // Once the last draft leaves, the box must show its empty view.
        assertEquals(View.VISIBLE, box.findViewById(R.id.posting_draft_empty).getVisibility());

        // Back home, the column's feed shows the post after a pull-down refresh.
        MainFrameActivity frame = (MainFrameActivity) FromLauncher.tapColumn(FromLauncher.tapColumn(home, "头条"), "社区");
        MainFrameActivityTest.feedTexts(frame, "小区门口的早餐店搬家了");
        // The refresh is started on the list itself, and the new post is expected only after it.
        feedList(frame.findViewById(R.id.start_home_content)).setRefreshing();
        List<String> feed = MainFrameActivityTest.feedTexts(frame, "楼下新开了一家面包店");
        assertTrue(feed.toString(), feed.toString().contains("楼下新开了一家面包店"));
    }

    @Test
    public void anEmptyPostIsRefused() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        // The editor is opened directly with a column id; nothing is typed and no picture is
        // picked.
        Intent edit = new Intent(ZhiyueApplication.getInstance(), PublishActivity.class).putExtra("clip_id", "102");
        PublishActivity editor = Robolectric.buildActivity(PublishActivity.class, edit).setup().get();
        editor.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        // No draft may be kept either.
        assertTrue(ZhiyueApplication.getInstance().getDraftService().getDrafts(DraftType.TOUGAO).isEmpty());
    }

    /**
     * The editor's grid draws the two picked pictures, with the add cell after them; the count
     * "2/9" is drawn and no spinner turns.
     */
    private static void assertPictureShown(PublishActivity editor) throws Exception {
        // The two pictures plus the add cell make three adapter items.
        final GridView grid = (GridView) editor.findViewById(R.id.grid_post_img);
        assertEquals(3, grid.getAdapter().getCount());
        final ImageView cell = (ImageView) grid.getAdapter().getView(0, null, grid);
        // The first cell's picture arrives later, so the wait ends once the cell has a drawable.
        waitFor(() -> cell.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = (TextView) editor.findViewById(R.id.notice_add_img);
        assertEquals("2/9", count.getText().toString());
        assertTrue("the count is drawn", count.getWidth() > 0 && count.getHeight() > 0);
        assertEquals(View.GONE, editor.findViewById(R.id.header_progress).getVisibility());
    }

    /** A small picture in the app's files, as the album hands one over. */
    private static File picture(String name) throws Exception {
        // Written to the app's files directory so that a file URI to it can be handed back as the
        // album's pick.
        File file = new File(ZhiyueApplication.getInstance().getFilesDir(), name);
        // Creates a 40×30 bitmap filled with one opaque colour, later compressed as PNG at quality
        // 100.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffcc8844);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The feed list in the home frame's content. */
    static LoadMoreListView feedList(View view) {
        // Depth-first search that checks the view itself first, then each child in order. It
        // returns the first LoadMoreListView found, or null when the tree has none.
        if (view instanceof LoadMoreListView) {
            return (LoadMoreListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            LoadMoreListView found = feedList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view measured and laid out on a phone-sized screen, as the window would. */
    static <V extends View> V laidOut(V view) {
        // Exact 480×800 specs force a size, so a RecyclerView creates its child views and
        // getChildAt or a search can reach them.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper after each sleep so posted results
     * are handled. It fails with "timed out" at the deadline.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
