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
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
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
 * a cover, and the video's page shows its comments from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void postsATrimmedClipFromTheVideoColumnAndShowsItsComments() throws Exception {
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

        // A neighbour comments; back on the column its video row holds the post, with a cover,
        // and a tap opens its page.
        server.store.addComment(server.store.userOrNull("2002"), String.valueOf(myPost().get("id")), "拍得真好",
                null, new ArrayList<>());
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
        detail.findViewById(R.id.ll_comment).performClick();
        waitFor(() -> detail.footerHelper.commentAdapter.getData().size() == 1);
        assertEquals("拍得真好", detail.footerHelper.commentAdapter.getData().get(0).getText());
        // The poster and the commenter have no avatar: 头像; the panel's close reads its word and closes it.
        assertTrue(NewFriendsActivityTest.readsAWord((ImageView) detail.findViewById(R.id.iv_avatar)));
        waitFor(() -> NewFriendsActivityTest.layout(detail.getWindow().getDecorView())
                && detail.findViewById(R.id.idc_iv_avatar) != null
                && NewFriendsActivityTest.readsAWord((ImageView) detail.findViewById(R.id.idc_iv_avatar)));
        ImageView close = (ImageView) detail.findViewById(R.id.iv_close);
        assertTrue(NewFriendsActivityTest.readsAWord(close));
        assertTrue(detail.footerHelper.isShowing());
        close.performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.ll_comment_list).getVisibility());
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
