package com.dormevio.zhiyue.android.view.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.qncamera.config.StorageConfig;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.SplashRun;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.view.activity.sub.img.album.AlbumActivity;
import com.dormevio.zhiyue.android.view.activity.sub.img.album.PickAndViewImagesTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Short video from the launcher: the video column's post button opens the topic editor in video
 * mode, a clip picked from the album is trimmed on the edit screen, its frame shows in the grid, the
 * post goes to the upload host, the video column and the topic, the column's video row holds it with
 * a cover, and on the video's page comments are written over its comment panel, counted, listed and paged.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void postsATrimmedClipFromTheVideoColumnAndCommentsOnIt() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        app.getZhiyueModel().login("13800000003", "li123", "", "", "");

        // The device's clip: its bytes, its length and one video track (the media framework).
        byte[] clipBytes = "\0\0\0\u0018ftypmp42 short clip".getBytes("ISO-8859-1");
        File clip = new File(StorageConfig.VIDEO_STORAGE_DIR, "1record.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), clipBytes);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()),
                MediaFormat.createVideoFormat("video/avc", 320, 240), clipBytes);
        // The phone's media store holds that clip and an older one.
        Clips.paths.add(clip.getPath());
        Clips.paths.add(new File(StorageConfig.VIDEO_STORAGE_DIR, "0record.mp4").getPath());
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Clips.class));

        // The video column's post button opens the topic editor in video mode.
        Activity column = FromLauncher.next(FromLauncher.tapColumn(home, "视频"));
        // No video yet: the column's list (loaded a moment, 30 ms, after it opens) says it is empty.
        View footer = ((LoadMoreListView) column.findViewById(R.id.lmlv_atm)).footerHolder.footerView;
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return footer.getVisibility() == View.VISIBLE && shows(footer, "暂无内容");
        });
        column.findViewById(R.id.ll_header_right_0).performClick();
        Intent toEditor = SplashRun.nextStarted(column, 30000);
        Activity editor = FromLauncher.open(toEditor);
        GridView cells = (GridView) editor.findViewById(R.id.grid_post_img);
        cells.getAdapter().getView(0, null, cells).performClick();
        // 从相册中选: the album lists the clips; the one ticked goes to the trim screen first.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent toAlbum = SplashRun.nextStarted(editor, 30000);
        AlbumActivity album = (AlbumActivity) FromLauncher.open(toAlbum);
        GridView clips = (GridView) album.findViewById(R.id.articles_album_grid);
        assertEquals(2, clips.getAdapter().getCount());
        // The older clip's file is gone: the trim screen says so and closes; the album opens again.
        clips.getAdapter().getView(1, null, clips).performClick();
        album.findViewById(R.id.articles_album_done).performClick();
        shadowOf(editor).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Intent toGone = SplashRun.nextStarted(editor, 30000);
        Activity gone = FromLauncher.open(toGone);
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(gone.isFinishing());
        shadowOf(editor).receiveResult(toGone, shadowOf(gone).getResultCode(), null);
        cells.getAdapter().getView(0, null, cells).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        toAlbum = SplashRun.nextStarted(editor, 30000);
        album = (AlbumActivity) FromLauncher.open(toAlbum);
        clips = (GridView) album.findViewById(R.id.articles_album_grid);
        clips.getAdapter().getView(0, null, clips).performClick();
        album.findViewById(R.id.articles_album_done).performClick();
        assertTrue(album.isFinishing());
        shadowOf(editor).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Intent toEdit = SplashRun.nextStarted(editor, 30000);
        Activity edit = FromLauncher.open(toEdit);
        assertEquals(VideoEditActivity.class, edit.getClass());
        click(edit, "完成");
        waitFor(edit::isFinishing);
        String trimmedPath = shadowOf(edit).getResultIntent().getStringExtra("path");
        ShadowMediaMetadataRetriever.addFrame(trimmedPath, 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        shadowOf(editor).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // The clip's frame shows in the grid; a topic, a text, and the post goes out.
        ImageView cell = (ImageView) cells.getAdapter().getView(0, null, cells);
        waitFor(() -> cell.getDrawable() != null);
        waitFor(() -> click(editor, "#周末去哪儿#"));
        ((EditText) editor.findViewById(R.id.post_content)).append("周末公园的喷泉");
        editor.findViewById(R.id.btn_header_right_0).performClick();
        waitFor(() -> myPost() != null && !VideoDraftUploadService.isUploading);
        assertEquals("214", String.valueOf(myPost().get("clipId")));
        assertEquals("7002", String.valueOf(myPost().get("issueId")));
        List<String> ids = (List<String>) myPost().get("imageIds");
        assertArrayEquals(Files.readAllBytes(new File(trimmedPath).toPath()), server.store.image(ids.get(0)));

        // Back on the column its video row holds the post, with a cover, and a tap opens its page.
        shadowOf(column).receiveResult(toEditor, shadowOf(editor).getResultCode(), null);
        ListView list = ((LoadMoreListView) column.findViewById(R.id.lmlv_atm)).getListView();
        // The list reloads a moment (30 ms) after the result comes back.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return videoRow(list) != null;
        });
        View row = videoRow(list);
        waitFor(() -> ((ImageView) row.findViewById(R.id.iv_ilv_thumb)).getDrawable() != null);
        assertTrue(shows(row, "赞"));
        row.performClick();
        VideoDetailActivity detail = (VideoDetailActivity) FromLauncher.next(column);
        // 评论 → 写评论…: the input stands over the panel; an empty 发送 is refused, two comments go out.
        detail.findViewById(R.id.ll_comment).performClick();
        waitFor(() -> !detail.footerHelper.refreshLayout.isRefreshing()); // the panel's (empty) first page
        detail.findViewById(R.id.cll_write_comment).performClick();
        ViewGroup root = (ViewGroup) detail.findViewById(R.id.root);
        assertTrue(root.indexOfChild(detail.commentLayout) > root.indexOfChild(detail.commentListLayout));
        detail.footerView.findViewById(R.id.post_comment).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        send(detail, "拍得真好", "1");
        send(detail, "喷泉真漂亮", "2");
        assertEquals("[喷泉真漂亮, 拍得真好]", texts(detail).toString());

        // Neighbours add a page of comments; a fresh page counts them all, and swiping up to the end
        // of the panel's first page brings the rest, after the last one shown.
        for (int i = 1; i <= 19; i++)
            server.store.addComment(server.store.userOrNull("2002"), String.valueOf(myPost().get("id")), "好看" + i,
                    null, new ArrayList<>());
        Activity reopened = FromLauncher.next(FromLauncher.tapColumn(home, "视频"));
        ListView rows = ((LoadMoreListView) reopened.findViewById(R.id.lmlv_atm)).getListView();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return videoRow(rows) != null;
        });
        videoRow(rows).performClick();
        VideoDetailActivity again = (VideoDetailActivity) FromLauncher.next(reopened);
        waitFor(() -> "21".contentEquals(((TextView) again.findViewById(R.id.tv_comment_num)).getText()));
        again.findViewById(R.id.ll_comment).performClick();
        waitFor(() -> texts(again).size() == 20);
        assertEquals("喷泉真漂亮", texts(again).get(19));
        RecyclerView panel = (RecyclerView) again.findViewById(R.id.recyclerView);
        for (int i = 0; i < 30 && panel.canScrollVertically(1); i++)
            swipeUp(panel);
        waitFor(() -> texts(again).size() == 21);
        assertEquals("拍得真好", texts(again).get(20));
        // The poster and the commenters have no avatar: 头像; the panel's close reads its word and closes it.
        assertTrue(NewFriendsActivityTest.readsAWord((ImageView) again.findViewById(R.id.iv_avatar)));
        waitFor(() -> NewFriendsActivityTest.layout(again.getWindow().getDecorView())
                && again.findViewById(R.id.idc_iv_avatar) != null
                && NewFriendsActivityTest.readsAWord((ImageView) again.findViewById(R.id.idc_iv_avatar)));
        ImageView close = (ImageView) again.findViewById(R.id.iv_close);
        assertTrue(NewFriendsActivityTest.readsAWord(close));
        assertTrue(again.footerHelper.isShowing());
        close.performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_comment_list).getVisibility());
    }

    /** The other tests count 李同学's comments: the ones on the post go. */
    @After
    public void removeThePostsComments() {
        Map<String, Object> post = myPost();
        if (post != null)
            for (Map<String, Object> c : server.store.comments(String.valueOf(post.get("id"))))
                server.store.removeComment(server.store.user("2003"), String.valueOf(c.get("id")));
    }

    /** 写评论… shows the input: the text, 发送; then the page's 评论 count reads count and the open panel lists the comment first. */
    static void send(VideoDetailActivity detail, String text, String count) throws Exception {
        detail.findViewById(R.id.cll_write_comment).performClick();
        EditText input = (EditText) detail.footerView.findViewById(R.id.text);
        assertTrue(input.isShown() && !detail.footerView.findViewById(R.id.tv_afn_toast).isShown()); // no 评论已提交 yet
        input.setText(text);
        detail.footerView.findViewById(R.id.post_comment).performClick();
        waitFor(() -> count.contentEquals(((TextView) detail.findViewById(R.id.tv_comment_num)).getText()));
        assertEquals(text, texts(detail).get(0));
    }

    static List<String> texts(VideoDetailActivity detail) {
        List<String> texts = new ArrayList<>();
        for (ArticleComment comment : detail.footerHelper.commentAdapter.getData())
            texts.add(comment.getText());
        return texts;
    }

    /** A finger drawn up the view, from near its bottom to near its top. */
    public static void swipeUp(View view) {
        float x = view.getWidth() / 2f, bottom = view.getHeight() * 0.9f, top = view.getHeight() * 0.1f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, bottom, 0));
        for (int step = 1; step <= 10; step++)
            view.dispatchTouchEvent(MotionEvent.obtain(0, step * 50, MotionEvent.ACTION_MOVE, x,
                    bottom - (bottom - top) * step / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, x, top, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The phone's media store: the clips of paths, and no pictures. */
    public static class Clips extends PickAndViewImagesTest.Pictures {
        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            if (MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri))
                for (String path : paths)
                    cursor.addRow(new Object[]{path});
            return cursor;
        }
    }

    /** Whether view holds a text view that shows text. */
    static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).getVisibility() == View.VISIBLE;
    }

    /** Taps the view showing text, if one shows. */
    static boolean click(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty() && found.get(0).performClick();
    }

    /** The left video of the list's first video row, once the list holds one. */
    static View videoRow(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View left = list.getAdapter().getView(i, null, list).findViewById(R.id.ll_left);
            if (left != null)
                return left;
        }
        return null;
    }

    static Map<String, Object> myPost() {
        for (Map<String, Object> a : server.store.postsOf("2003"))
            if (String.valueOf(a.get("content")).endsWith("周末公园的喷泉"))
                return a;
        return null;
    }
}
