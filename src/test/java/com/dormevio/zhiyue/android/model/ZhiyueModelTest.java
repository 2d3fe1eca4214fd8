/*
 * Runs the application's ZhiyueModel against the local ApiServer, whose store the tests read for
 * SMS codes and follow state. The tests cover a remote column load, a rejected SMS code, a code
 * sign-in that a fresh UserManager reads back from preferences, and an audio comment upload
 * followed by a follow and an unfollow. Each sign-in first calls memberSendSms, so that
 * server.store holds a code for that phone before memberCodeLogin uses it.
 */
package com.dormevio.zhiyue.android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;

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

    /**
     * Kept so the tests can read the server's store directly, both for the issued SMS codes and
     * for follow relations.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void applicationLoadsColumnsFromServer() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        ZhiyueModel model = app.getZhiyueModel();

        // REMOTE_ONLY forces a network fetch, and the model must keep the exact list it returned
        // as its current clips, which the == check confirms by identity.
        ClipMetaList clips = model.loadAppClips(CachedProvider.LoadMode.REMOTE_ONLY);

        assertFalse(clips.isEmpty());
        assertNotNull(clips.get(0).getId());
        assertTrue(model.getAppClips() == clips);
    }

    @Test
    public void wrongSmsCodeIsAnErrorAndSignsNobodyIn() throws Exception {
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.memberSendSms(1, null, "13800000002", null);
        try {
            // Prefixing x to the real code makes it wrong while the phone's code request stays
            // valid; the server's error message must arrive as the exception text.
            model.memberCodeLogin("13800000002", "x" + server.store.smsCode("13800000002"), true, false);
            fail("a wrong code signed in");
        } catch (ApiException e) {
            assertEquals("验证码错误", e.getMessage());
        }
        // A rejected code must leave the session anonymous, not half signed in.
        assertTrue(model.isUserAnonymous());
    }

    @Test
    public void signInIsKeptInTheUserSettings() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        ZhiyueModel model = app.getZhiyueModel();
        // Robolectric gives each test a fresh application, so this test starts anonymous whatever
        // the others did.
        assertTrue(model.isUserAnonymous());

        model.memberSendSms(1, null, "13800000001", null);
        String code = server.store.smsCode("13800000001");
        AppStartup startup = model.memberCodeLogin("13800000001", code, true, false);

        assertNotNull(startup.getToken());
        assertEquals(startup.getToken(), app.getUserSession().getToken());
        assertFalse(model.isUserAnonymous());
        // A new manager over the same settings (the next start of the app) is still signed in.
        UserManager next = new UserManager(app.getApi(), app.getDeviceInfo(), app.getUserPreferences());
        // The second manager is built over the same API, device info and preferences, so matching
        // id and token show that the sign-in was persisted, not just held in memory.
        assertEquals(startup.getUserId(), next.getUserId());
        assertEquals(startup.getToken(), next.getToken());
    }

    @Test
    public void recordedCommentIsUploadedAsAFileAndFollowsGoToTheirRequests() throws Exception {
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.memberSendSms(1, null, "13800000003", null);
        model.memberCodeLogin("13800000003", server.store.smsCode("13800000003"), true, false);
        // A three-byte temporary .amr file serves as the recording; its content is never inspected
        // by the test.
        java.io.File audio = java.io.File.createTempFile("comment", ".amr");
        java.nio.file.Files.write(audio.toPath(), new byte[] {1, 2, 3});

        ArticleComment comment = model.uploadAudio(audio.getPath(), "2", "3", "3001", null, "听听", "0", null);

        assertEquals("听听", comment.getText());
        assertEquals(3, comment.getSecond()); // the recording is the comment's audio, of 3 s
        // Phone 13800000003 is user 2003 on the server, so following 2002 must appear in the store
        // as 2003 following 2002, and unfollowing must remove it again.
        model.getUserFollowManager().follow(UserFollowHelper.FOLLOW_TYPE_USER, "2002");
        assertTrue(server.store.follows("2003", "2002"));
        model.getUserFollowManager().unFollow(UserFollowHelper.FOLLOW_TYPE_USER, "2002");
        assertFalse(server.store.follows("2003", "2002"));
    }
}
