/*
 * Exercises LikeService.toggleLike against the local API server. A member signs in by SMS code, a
 * comment is liked and unliked, and a missing comment is sent. toggle() builds a Recorder
 * callback, starts the request, and polls the main looper until handle() sets done. The refusal
 * arrives as a result whose code is non-zero, not as an exception.
 */
package com.dormevio.zhiyue.android.view.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A comment's like button goes through LikeService.toggleLike: the state sent (the comment's state
 * before the tap, as the comment screens send it: 0 likes, 1 unlikes) reaches the API stand-in, and the callback gets the comment's new like count; a comment that is
 * gone comes back as a non-zero code with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeServiceTest {

    /**
     * Started once for the class and shared, so the store's state carries across tests.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /**
     * Keeps the error and result from handle() and sets done so the polling loop can stop; the
     * count argument is ignored.
     */
    static class Recorder implements QueryTask.QueryCallback<LikeCommentMeta> {
        boolean done;
        Exception error;
        LikeCommentMeta result;

        @Override
        public void handle(Exception e, LikeCommentMeta result, int count) {
            this.error = e;
            this.result = result;
            this.done = true;
        }

        @Override
        public void onBegin() {
        }
    }

    /**
     * Passes "0" as the third argument unchanged. Polls up to 500 rounds of 10 ms (about 5 s),
     * idling the main looper so the callback can run; a timeout leaves done false and result null.
     */
    private static Recorder toggle(ZhiyueModel model, String commentId, int state) throws InterruptedException {
        Recorder recorder = new Recorder();
        new LikeService(model).toggleLike(commentId, state, "0", recorder);
        for (int i = 0; i < 500 && !recorder.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return recorder;
    }

    @Test
    public void likeThenUnlikeAComment() throws Exception {
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        // Signs in with the code the server's store recorded for this number, so the like requests
        // run as a member.
        model.memberSendSms(1, null, "13800000021", null);
        model.memberCodeLogin("13800000021", server.store.smsCode("13800000021"), true, false);

        // State 0 means not yet liked, so this likes the comment and its count becomes 1.
        Recorder liked = toggle(model, "4002", 0);
        assertNull(liked.error);
        assertEquals(1, liked.result.getLikes());

        // State 1 unlikes, bringing the count back to 0.
        Recorder unliked = toggle(model, "4002", 1);
        assertNull(unliked.error);
        assertEquals(0, unliked.result.getLikes());

        // Checks the server's own count too, not just the count echoed in the response.
        assertEquals(0, server.store.likeCount("4002", true));

        // The server's refusal comes back as a non-zero code, which the like buttons treat as
        // "nothing changed".
        Recorder missing = toggle(model, "no-such-comment", 0);
        // The error stays null even though the server refused.
        assertNull(missing.error);
        assertNotEquals(0, missing.result.getCode());
        assertEquals("评论不存在或已删除", missing.result.getMessage());
    }
}
