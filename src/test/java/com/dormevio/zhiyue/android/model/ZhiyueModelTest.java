package com.dormevio.zhiyue.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application starts from the manifest and its model reaches the API stand-in: the app's
 * columns, then a sign-in that outlives the model.
 */
@RunWith(RobolectricTestRunner.class)
public class ZhiyueModelTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void applicationLoadsColumnsFromServer() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        ZhiyueModel model = app.getZhiyueModel();

        ClipMetaList clips = model.loadAppClips(CachedProvider.LoadMode.REMOTE_ONLY);

        assertFalse(clips.isEmpty());
        assertNotNull(clips.get(0).getId());
        assertTrue(model.getAppClips() == clips);
    }

    @Test
    public void signInIsKeptInTheUserSettings() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        ZhiyueModel model = app.getZhiyueModel();
        assertTrue(model.isUserAnonymous());

        model.memberSendSms(1, null, "13800000001", null);
        String code = server.store.smsCode("13800000001");
        AppStartup startup = model.memberCodeLogin("13800000001", code, true, false);

        assertNotNull(startup.getToken());
        assertEquals(startup.getToken(), app.getUserSession().getToken());
        // A new manager over the same settings (the next start of the app) is still signed in.
        UserManager next = new UserManager(app.getApi(), app.getDeviceInfo(), app.getUserPreferences());
        assertEquals(startup.getUserId(), next.getUserId());
        assertEquals(startup.getToken(), next.getToken());
    }
}
