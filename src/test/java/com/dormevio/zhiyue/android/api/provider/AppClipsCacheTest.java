/*
 * Loads the column list from the local ApiServer, then points ApiEndpoint.scheme at an unreachable
 * port. A remote-only load must then throw, and a local load must match the first result by size
 * and by the first column's id.
 */
package com.dormevio.zhiyue.android.api.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The columns a REMOTE load got are kept on the device: with the server out of reach a LOCAL load
 * still gives them, while a REMOTE_ONLY load (which never reads the store) fails.
 */
@RunWith(RobolectricTestRunner.class)
public class AppClipsCacheTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void columnsLoadedOnceAreServedFromStoreWhenServerIsGone() throws Exception {
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        ClipMetaList remote = model.loadAppClips(CachedProvider.LoadMode.REMOTE);
        assertFalse(remote.isEmpty());

        // scheme is static and shared by the whole process, so it is saved and restored in
        // finally; leaving it changed would send every later test's requests to the dead port.
        String scheme = ApiEndpoint.scheme;
        // Port 1 on loopback normally refuses connections, so the remote call fails quickly
        // instead of timing out.
        ApiEndpoint.scheme = "http://127.0.0.1:1/";
        try {
            try {
                model.loadAppClips(CachedProvider.LoadMode.REMOTE_ONLY);
                fail("a server out of reach gave columns");
            } catch (Exception expected) {
                // no network, no remote columns
            }
            ClipMetaList local = model.loadAppClips(CachedProvider.LoadMode.LOCAL);
            assertEquals(remote.size(), local.size());
            assertEquals(remote.get(0).getId(), local.get(0).getId());
        } finally {
            ApiEndpoint.scheme = scheme;
        }
    }
}
