/*
 * Checks UserMessageAction, the handler of a "userMsg" link, in both outcomes: a target id equal
 * to the logged-in user's gives a toast and starts nothing, any other id starts ChattingActivity
 * with that id. The started intent is then used to build the chat screen, whose visible texts are
 * gathered by walking the view tree in texts.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.UserMessageAction;

import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A chat from an article's "message the user" link: a message to myself is refused, one to another
 * user opens the conversation titled with their name, where the IM stand-in says it is not connected.
 */
@RunWith(RobolectricTestRunner.class)
public class ChattingActivityTest {

    @Test
    public void opensTheChatAndRefusesOneWithMyself() throws Exception {
        ApiServer.start();
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.login("13800000002", "wang123", "", "", "");
        // Fetches the logged-in user from the server before any action runs, so the model holds
        // the user whose id, 2002, the first action targets.
        model.queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false);
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();

        UserMessageAction toMe = new UserMessageAction(article);
        // The array holds the link's parts in order: the action name, the target user id, and the
        // name the chat is titled with.
        assertTrue(toMe.parseParams(new String[] {"userMsg", "2002", "王阿姨"}));
        toMe.execute();
        assertEquals("不能给自己发消息", ShadowToast.getTextOfLatestToast());
        // The message to oneself must start no activity; null here shows the toast was the only
        // effect.
        assertNull(shadowOf(article).getNextStartedActivity());

        UserMessageAction action = new UserMessageAction(article);
        assertTrue(action.parseParams(new String[] {"userMsg", "2003", "李同学"}));
        action.execute();
        Intent intent = shadowOf(article).getNextStartedActivity();
        assertEquals("2003", intent.getStringExtra(ChattingActivity.EXTRA_TARGET_ID));
        ChattingActivity chat = Robolectric.buildActivity(ChattingActivity.class, intent).setup().get();
        // Runs the work the activity posted to the main looper during setup, so the title and
        // status texts are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = texts(chat.getWindow().getDecorView());
        // The gathered text is also the failure message, so a failed check prints everything the
        // screen showed.
        assertTrue(shown, shown.contains("李同学"));
        assertTrue(shown, shown.contains("聊天服务未连接"));
    }

    /**
     * Depth-first over the tree, parent before children, one line per TextView; a view that is
     * neither a TextView nor a ViewGroup adds nothing, so the result can be empty.
     */
    static String texts(View v) {
        StringBuilder all = new StringBuilder();
        if (v instanceof TextView) {
            all.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
