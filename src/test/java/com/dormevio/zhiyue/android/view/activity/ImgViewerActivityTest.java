/*
 * Checks the image viewer end to end. The test stores bytes on the local server, has
 * ImgViewerIntents.openImage start the viewer from a plain host activity, and builds the viewer
 * from that intent. It then waits until the first ImageItem has a downloaded file path and
 * compares that file with the stored bytes.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.activity.article.HotArticlesActivityTest;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;

import apiserver.ApiServer;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A picture on the server opens in the viewer: it is downloaded to a file, which the zoomable view shows. */
@RunWith(RobolectricTestRunner.class)
public class ImgViewerActivityTest {

    @Test
    public void showsAServedPictureFromItsDownloadedFile() throws Exception {
        ApiServer server = ApiServer.start();
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Stores the bytes on the server and returns the key used in the URL below.
        String key = server.store.putImage(null, picture);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ImgViewerIntents.openImage(host, server.baseUrl() + "/viewImg/" + key, "3001", "", "", false);
        // Builds the viewer from the intent openImage started, as the system would.
        ImgViewerActivity viewer = Robolectric.buildActivity(ImgViewerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        ImgViewerIntents.ImageItem item = (ImgViewerIntents.ImageItem) viewer.imageUrls.get(0);
        // The download runs in the background, so this polls until it sets the item's file path.
        HotArticlesActivityTest.waitFor(() -> item.path != null);
        // The file must hold exactly the bytes that were served.
        assertArrayEquals(picture, Files.readAllBytes(Paths.get(item.path)));
    }
}
