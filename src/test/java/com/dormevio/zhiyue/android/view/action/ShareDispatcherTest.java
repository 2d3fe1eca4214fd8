/*
 * Checks ShareDispatcher's sign-in gate with both dispatch overloads. The one with an
 * ActionCallback calls onLoginRequired or onLoggedIn. The one with an activity and a
 * VendorResultHandler, when signed out, starts the login screen for a result and does not call
 * onAllowed. The test starts anonymous, signs in through the local server by SMS code, and repeats
 * both calls to see them go through.
 */
package com.dormevio.zhiyue.android.view.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-in gate in front of member-only actions. */
@RunWith(RobolectricTestRunner.class)
public class ShareDispatcherTest {

    /**
     * Shared for the class; its store supplies the SMS code for sign-in.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    static class Action implements ShareDispatcher.ActionCallback {
        /**
         * Appends rather than overwrites, so a second callback on the same object would show in
         * the string.
         */
        String ran = "";

        @Override
        public void onLoggedIn(Object arg) {
            ran += "run:" + arg;
        }

        @Override
        public void onLoginRequired(Object arg) {
            ran += "login:" + arg;
        }
    }

    static class ItemGate implements ShareDispatcher.VendorResultHandler {
        Object allowed;

        @Override
        public void onAllowed(Object item) {
            allowed = item;
        }

        @Override
        public int onDenied(Object item) {
            // The returned value is never checked here; only the absence of onAllowed is.
            return 77;
        }
    }

    @Test
    public void signedOutOpensSignInSignedInRuns() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        ZhiyueModel model = app.getZhiyueModel();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test depends on starting signed out.
        assertTrue(model.isUserAnonymous());

        Action action = new Action();
        // Signed out with no activity, the action's onLoginRequired gets the argument.
        ShareDispatcher.dispatch(model, null, 1, action, "x", false, null);
        assertEquals("login:x", action.ran);

        ItemGate gate = new ItemGate();
        ShareDispatcher.dispatch(model, activity, gate, "clip", false, null);
        assertNull(gate.allowed);
        // The login screen was started for a result from the given activity, and the item was held
        // back.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ShareDispatcher.LOGIN_ACTIVITY.getName(), started.getComponent().getClassName());

        model.memberSendSms(1, null, "13800000002", null);
        model.memberCodeLogin("13800000002", server.store.smsCode("13800000002"), true, false);
        Action after = new Action();
        // Now signed in, the same call reaches onLoggedIn.
        ShareDispatcher.dispatch(model, null, 1, after, "x", false, null);
        assertEquals("run:x", after.ran);
        // The same gate now gets the item through onAllowed.
        ShareDispatcher.dispatch(model, activity, gate, "clip", false, null);
        assertEquals("clip", gate.allowed);
    }
}
