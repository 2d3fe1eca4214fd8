package com.dormevio.zhiyue.android.view.activity.video;

import static org.junit.Assert.assertArrayEquals;
import static com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.expert.VideoPairCell;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.qncamera.config.StorageConfig;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.view.activity.ImagePicker;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicHeaderHolder;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Short video against the API stand-in: the recorder (a device stand-in) hands back its clip's
 * path, the picker makes it a video draft, the upload service sends the clip to the upload host and
 * posts it to a topic, the topic's video feed holds it, and the video's page shows its comments
 * from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void publishesARecordedClipAndShowsItsComments() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        app.getZhiyueModel().login("13800000003", "li123", "", "", "");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        byte[] clipBytes = "\0\0\0\u0018ftypmp42 short clip".getBytes("ISO-8859-1");
        File clip = new File(StorageConfig.VIDEO_STORAGE_DIR, "1record.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), clipBytes);
        List<ImageDraftImpl> drafts = new ImagePicker(page, app.getSystemManagers(), 10, 11, true)
                .handleResult(10, Activity.RESULT_OK, new Intent().putExtra("path", clip.getPath()));
        assertEquals(ImageDraftImpl.TYPE.VIDEO, drafts.get(0).getType());

        TougaoDraft draft = new TougaoDraft(System.currentTimeMillis(), "周末公园的喷泉", 0, "102", "", drafts);
        draft.setIssueId("7002");
        VideoDraftUploadService.start(page, draft, new Intent(), true);
        waitFor(() -> myPost() != null && !VideoDraftUploadService.isUploading);
        List<String> ids = (List<String>) myPost().get("imageIds");
        assertArrayEquals(clipBytes, server.store.image(ids.get(0)));

        // A neighbour comments; the topic's video tab pairs the post and a tap opens its page.
        server.store.addComment(server.store.userOrNull("2002"), String.valueOf(myPost().get("id")), "拍得真好",
                null, new ArrayList<>());
        TopicListMainBean feed = app.getZhiyueModel().subjectItems("102", "7002", "0", 20, "", "video", "1");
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
