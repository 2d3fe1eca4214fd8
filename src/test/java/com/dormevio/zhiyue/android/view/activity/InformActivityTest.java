/*
 * Drives the comment-report screen against the local API server and checks it end to end. The
 * model is signed in first, then open starts the screen with a comment id and waits for the
 * reasons to load. The test checks the reason list's fixed last entry, then makes two submits that
 * must end in the success toast and then the failure toast. The static server start runs once
 * before the test, and waitFor pumps the main looper so that background replies reach the screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;

import com.dormevio.zhiyue.android.ZhiyueApplication;

import apiserver.ApiServer;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Reporting a comment (signed in): the reasons come from the server with "其它" last, a chosen reason is sent,
 * and a report of a comment the server does not know fails.
 */
@RunWith(RobolectricTestRunner.class)
public class InformActivityTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before any activity is built, so the reasons request made in
        // open has a server to answer it.
        ApiServer.start();
    }

    @Test
    public void reportsACommentWithAReasonAndFailsForAnUnknownOne() throws Exception {
        // Reports are taken from signed-in users only.
        ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel()
                .login("13800000003", "li123", null, null, null);
        InformActivity activity = open("4001");
        // The last radio button is the app's own 其它 entry, which is matched by its tag rather than
        // by its text.
        RadioButton last = (RadioButton) activity.reasonGroup.getChildAt(activity.reasonGroup.getChildCount() - 1);
        assertEquals("其它", last.getTag());
        for (int i = 0; i < activity.reasonGroup.getChildCount() - 1; i++) // the app's own 其它 only
            assertTrue(!"其他".contentEquals(((RadioButton) activity.reasonGroup.getChildAt(i)).getText()));

        // "其它" without text sends nothing.
        activity.reasonGroup.check(last.getId());
        activity.findViewById(com.dormevio.zhiyue.android.R.id.articles_inform_submit).performClick();
        // With 其它 checked and no text entered, the click must leave the screen open, because no
        // report may be sent.
        assertTrue(!activity.isFinishing());

        activity.reasonGroup.check(activity.reasonGroup.getChildAt(0).getId());
        activity.findViewById(com.dormevio.zhiyue.android.R.id.articles_inform_submit).performClick();
        // The screen finishes only after the server's reply is handled, so the wait pumps the
        // looper until that happens.
        waitFor(activity::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // This is an id the server does not have, so the same steps must end in the failure toast
        // instead.
        InformActivity unknown = open("no-such-comment");
        unknown.reasonGroup.check(unknown.reasonGroup.getChildAt(0).getId());
        unknown.findViewById(com.dormevio.zhiyue.android.R.id.articles_inform_submit).performClick();
        waitFor(unknown::isFinishing);
        assertEquals("举报失败", ShadowToast.getTextOfLatestToast());
    }

    private static InformActivity open(String commentId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformActivity.class)
                .putExtra("targetId", commentId).putExtra("informType", 2);
        final InformActivity activity = Robolectric.buildActivity(InformActivity.class, intent).setup().get();
        // Waits until the count is past one, so at least one reason besides the last entry is in
        // the group before the test reads it.
        waitFor(() -> activity.reasonGroup.getChildCount() > 1);
        return activity;
    }

    /**
     * Polls the condition every 20 ms for up to 10 s of real time, idling the main looper after
     * each sleep so posted callbacks run. The assertion fails the test once the deadline passes
     * with the condition still false. For example, a reply that lands after 150 ms is seen on
     * about the eighth poll.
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
