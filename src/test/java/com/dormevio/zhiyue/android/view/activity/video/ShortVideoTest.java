package com.dormevio.zhiyue.android.view.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.expert.VideoPairCell;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.qncamera.config.StorageConfig;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.ImagePickerGrid;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicHeaderHolder;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Short video against the API stand-in: a clip picked in the topic editor's grid (video mode) is
 * trimmed on the edit screen, its frame shows in the grid, the upload service sends the trimmed
 * clip to the upload host and posts it to the video column and the topic, the topic's video feed
 * holds it, and the video's page shows its comments from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void publishesATrimmedClipAndShowsItsComments() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        app.getZhiyueModel().login("13800000003", "li123", "", "", "");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        // The device's clip: its bytes, its length and one video track (the media framework).
        byte[] clipBytes = "\0\0\0\u0018ftypmp42 short clip".getBytes("ISO-8859-1");
        File clip = new File(StorageConfig.VIDEO_STORAGE_DIR, "1record.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), clipBytes);
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()),
                MediaFormat.createVideoFormat("video/avc", 320, 240), clipBytes);

        // The topic editor's grid in video mode: a clip picked from the album is trimmed first.
        final GridView cells = new GridView(page);
        ImagePickerGrid grid = new ImagePickerGrid(page, cells, 9, 60, 60, false, 10, 11, ImageDraftImpl.TYPE.VIDEO);
        grid.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtra("path", clip.getPath()));
        Activity edit = FromLauncher.next(page);
        assertEquals(VideoEditActivity.class, edit.getClass());
        ArrayList<View> done = new ArrayList<>();
        edit.getWindow().getDecorView().findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        waitFor(edit::isFinishing);
        Intent trimmed = shadowOf(edit).getResultIntent();
        String trimmedPath = trimmed.getStringExtra("path");
        ShadowMediaMetadataRetriever.addFrame(trimmedPath, 1, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
        grid.onActivityResult(11, Activity.RESULT_OK, trimmed);
        grid.onRecycle();
        // The clip's frame shows in the grid and the draft stays.
        final ImageView cell = (ImageView) cells.getAdapter().getView(0, null, cells);
        waitFor(() -> cell.getDrawable() != null || grid.getImageInfos().isEmpty());
        List<ImageDraftImpl> drafts = grid.getImageInfos();
        assertEquals(ImageDraftImpl.TYPE.VIDEO, drafts.get(0).getType());

        // Sent as the topic editor sends it: the column under "targetId", the topic as issue.
        TougaoDraft draft = new TougaoDraft();
        draft.setPostText("周末公园的喷泉");
        draft.setImages(drafts);
        draft.setIssueId("7002");
        VideoDraftUploadService.start(page, draft, new Intent().putExtra("targetId", "214").putExtra("type", "Subject"), true);
        waitFor(() -> myPost() != null && !VideoDraftUploadService.isUploading);
        assertEquals("214", String.valueOf(myPost().get("clipId")));
        List<String> ids = (List<String>) myPost().get("imageIds");
        assertArrayEquals(Files.readAllBytes(new File(trimmedPath).toPath()), server.store.image(ids.get(0)));

        // A neighbour comments; the topic's video tab pairs the post and a tap opens its page.
        server.store.addComment(server.store.userOrNull("2002"), String.valueOf(myPost().get("id")), "拍得真好",
                null, new ArrayList<>());
        TopicListMainBean feed = app.getZhiyueModel().subjectItems("214", "7002", "0", 20, "", "video", "1");
        TopicHeaderHolder topic = new TopicHeaderHolder(page, null, false);
        View row = View.inflate(page, R.layout.item_little_video, null);
        new VideoPairCell(row).setData(topic.appendVideoPairs(null, topic.filterVideos(feed.getItems())).get(0)
                .videoFeedItemBvo);
        row.findViewById(R.id.ll_left).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.ll_comment).performClick();
        waitFor(() -> detail.footerHelper.commentAdapter.getData().size() == 1);
        assertEquals("拍得真好", detail.footerHelper.commentAdapter.getData().get(0).getText());
    }

    static Map<String, Object> myPost() {
        for (Map<String, Object> a : server.store.postsOf("2003"))
            if ("周末公园的喷泉".equals(a.get("content")))
                return a;
        return null;
    }
}
