/*
 * Drives the article forum screen in Robolectric against an in-process ApiServer, then reads the
 * server's store back to check what the app sent. openForum signs in, builds a card for article
 * 3001 and lets ArticleJumper produce the intent. It builds ArticleForumActivity from that intent
 * and waits until a seeded comment is listed. Each test then types into the footer or records from
 * it, posts, and polls with ArticleCommentJobTest.waitFor until both the server store and the
 * comment adapter show the result. All three tests read the same server object, which startServer
 * sets once for the class.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.AtUserSearchActivity;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.dormevio.zhiyue.android.model.meta.article.AtUser;
import com.dormevio.zhiyue.android.utils.audio.AudioRecorder;
import com.dormevio.zhiyue.android.utils.emoticon.meta.EmoticonTextEdit;
import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentAdapter;

import android.widget.HeaderViewListAdapter;

import apiserver.ApiServer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * A comment on the forum screen that @-mentions another user (the mention as the input keeps it,
 * name and id) and carries an emoticon: the server gets the mentioned ids and the list shows the
 * comment with its mentioned user.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentMentionTest {

    /**
     * Set once by startServer. The tests and voiceCommentId read comments, users and uploaded
     * bytes from its store.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    /**
     * Order matters here: the login comes before the screen is built, so the forum loads and posts
     * as that user. The plain feed Activity exists only so ArticleJumper has something to start
     * the article from. The method returns only after the list shows the seeded comment, so
     * callers always act on a loaded screen.
     */
    static ArticleForumActivity openForum() throws Exception {
        ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel()
                .login("13800000003", "li123", null, null, null);
        Article article = new Article();
        article.setId("3001");
        article.setItemId("3001");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleJumper.openArticle(feed, "城区新建公园本周末开放", new CardMetaAtom("3001", article, null, 0),
                true, true, false, true, false, 0, 0);
        // Under Robolectric ArticleJumper only records the start. Building the activity from that
        // recorded intent is what actually runs the forum screen with the extras ArticleJumper put
        // in.
        Intent intent = shadowOf(feed).getNextStartedActivity();
        ArticleForumActivity screen = Robolectric.buildActivity(ArticleForumActivity.class, intent).setup().get();
        ArticleCommentJobTest.waitFor(() -> ArticleCommentJobTest.commentTexts(screen).contains("终于开放了"));
        return screen;
    }

    @Test
    public void postsACommentWithAMentionAndAnEmoticon() throws Exception {
        ArticleForumActivity screen = openForum();

        AtUser wang = new AtUser();
        wang.setId("2002");
        wang.setName("王阿姨");
        // The text spells the mention as '@', the name and a space, the form the input keeps. The
        // singleton list gives the input the id 2002 that the post must carry.
        String text = "@王阿姨 一起去公园吧[微笑]";
        ((EmoticonTextEdit) screen.footerContainer.findViewById(R.id.text)).setText(text, Collections.singletonList(wang));
        screen.footerContainer.findViewById(R.id.post_comment).performClick();

        ArticleCommentJobTest.waitFor(() -> ArticleCommentJobTest.commentTexts(screen).contains(text));
        // Keeps the last stored comment, in the store's order, whose text is exactly this one. If
        // none matches it stays null, and the cast below then throws instead of asserting.
        Map<String, Object> stored = null;
        for (Map<String, Object> c : server.store.comments("3001"))
            stored = text.equals(c.get("text")) ? c : stored;
        // The server's name of 2002 (another test renames the user).
        assertEquals(server.store.user("2002").get("name"),
                ((List<Map<String, Object>>) stored.get("atUsers")).get(0).get("name"));
        // Unwraps the list's HeaderViewListAdapter to reach the CommentAdapter, then ORs over
        // every comment. Any row with this text whose first mentioned user has id 2002 counts.
        boolean shown = false;
        for (ArticleComment c : ((CommentAdapter) ((HeaderViewListAdapter) screen.listView.getListView().getAdapter())
                .getWrappedAdapter()).getComments())
            shown |= text.equals(c.getText()) && "2002".equals(c.getAtUsers().get(0).getId());
        assertTrue(shown);
    }

    /**
     * From the launcher: a feed row opens the article; '@' typed in its comment input opens the
     * @-user search, a name typed there lists the server's users, and the row picked goes back into
     * the input as a mention (once: picked again, the new '@' goes); the comment sent carries that
     * user's id.
     */
    @Test
    public void mentionsAUserPickedOnTheSearchOpenedByTypingAt() throws Exception {
        // Starts from the launcher home rather than from openForum, so the article is reached
        // through a real feed row. The login follows once home exists.
        Activity home = FromLauncher.home();
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", null, null, null);
        ArticleForumActivity forum = (ArticleForumActivity) ArticleCommentJobTest.openFromFeed(home, "头条", "城区新建公园本周末开放");
        EditText input = (EditText) forum.footerContainer.findViewById(R.id.text);
        input.append("周末见");
        // Typing '@' is what makes the forum start the user search for a result. The next
        // started-for-result activity read below must therefore be that search.
        input.append("@");

        ShadowActivity.IntentForResult opened = shadowOf(forum).getNextStartedActivityForResult();
        AtUserSearchActivity search = (AtUserSearchActivity) FromLauncher.open(opened.intent);
        String name = (String) server.store.user("2002").get("name"); // (another test renames 2002)
        ((EditText) search.findViewById(R.id.et_aus_search_in)).setText(name);
        RecyclerView rows = (RecyclerView) search.findViewById(R.id.rv_aus);
        // The search results arrive asynchronously, so the first row's name is read only after a
        // row exists.
        ArticleCommentJobTest.waitFor(() -> rows.getChildCount() > 0);
        assertEquals(name, ((TextView) rows.getChildAt(0).findViewById(R.id.riv_tv_name)).getText().toString());
        // A name that matches nobody: the rows go and the empty view shows; the name again brings the row back.
        ((EditText) search.findViewById(R.id.et_aus_search_in)).setText("无此人");
        ArticleCommentJobTest.waitFor(() -> search.findViewById(R.id.rl_empty).isShown() && !rows.isShown());
        ((EditText) search.findViewById(R.id.et_aus_search_in)).setText(name);
        ArticleCommentJobTest.waitFor(() -> rows.isShown() && rows.getChildCount() > 0);
        // Clicking the row finishes the search with a result, but Robolectric does not deliver it
        // on its own. receiveResult hands the search's result code and intent back to the forum
        // under the original request.
        rows.getChildAt(0).findViewById(R.id.ial_root).performClick();
        assertTrue(search.isFinishing());
        shadowOf(forum).receiveResult(opened.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());

        // The picked user takes the place of the typed '@', and a space follows the name. With the
        // name N the input therefore reads '周末见@N ' and holds no second '@'.
        assertEquals("周末见@" + name + " ", input.getText().toString());
        // The same user picked again: the '@' just typed goes, and the input says so.
        input.append("@");
        // The search is not reopened. The forum's new request is answered with the same stored
        // result, so the same user arrives a second time.
        shadowOf(forum).receiveResult(shadowOf(forum).getNextStartedActivityForResult().intent,
                shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("周末见@" + name + " ", input.getText().toString());
        assertEquals("请勿重复添加", ShadowToast.getTextOfLatestToast());
        input.append("一起去");
        String text = "周末见@" + name + " 一起去";
        forum.footerContainer.findViewById(R.id.post_comment).performClick();
        ArticleCommentJobTest.waitFor(() -> ArticleCommentJobTest.commentTexts(forum).contains(text));
        // Same lookup as in the first test: the last stored comment whose text matches wins.
        Map<String, Object> stored = null;
        for (Map<String, Object> c : server.store.comments("3001"))
            stored = text.equals(c.get("text")) ? c : stored;
        // Only the first mentioned user's id is checked, so the input must not have added a second
        // entry for the duplicate pick.
        assertEquals("2002", ((List<Map<String, Object>>) stored.get("atUsers")).get(0).get("id"));
    }

    /**
     * A voice comment: the record button is held for three seconds while the clip lands where the
     * recorder writes it; on release the clip is uploaded and the comment carries its audio.
     */
    @Test
    public void postsAVoiceCommentFromTheRecordedFile() throws Exception {
        // Reads the record button's touch listener and, through its private recordSession field,
        // the AudioRecorder behind it. This is only to learn the path it records to. Renaming that
        // field makes getDeclaredField throw NoSuchFieldException.
        ArticleForumActivity screen = openForum();
        View record = screen.footerContainer.findViewById(R.id.btn_record);
        View.OnTouchListener press = shadowOf(record).getOnTouchListener();
        Field session = press.getClass().getDeclaredField("recordSession");
        session.setAccessible(true);
        String path = ((AudioRecorder) session.get(press)).getAudioPath();

        // Presses at (10,10) at event time 0. The release is stamped 3000 ms after the main looper
        // has been advanced three seconds, which gives the 3 s length checked at the end.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        byte[] clip = "#!AMR\nclip".getBytes("UTF-8");
        // The clip is written after the press, at the recorder's path. Its exact bytes are later
        // matched against the server's stored upload.
        Files.write(Paths.get(path), clip);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));

        // The server keeps the clip as the comment's audio; the list shows that comment as a 3 s recording.
        ArticleCommentJobTest.waitFor(() -> voiceCommentId(clip) != null);
        ArticleCommentJobTest.waitFor(() -> voiceSeconds(screen, voiceCommentId(clip)) == 3);
    }

    /**
     * Returns the id of the first comment on 3001 whose audioId names an upload with exactly these
     * bytes. It returns null while none exists, and waitFor keeps polling on that.
     */
    static String voiceCommentId(byte[] clip) {
        for (Map<String, Object> c : server.store.comments("3001"))
            if (c.get("audioId") != null && Arrays.equals(clip, server.store.image((String) c.get("audioId"))))
                return (String) c.get("id");
        return null;
    }

    /**
     * Scans the listed comments for that id with type 1 and returns its seconds. It returns -1
     * while the comment is not listed yet, so a waitFor comparing with 3 keeps polling.
     */
    static int voiceSeconds(ArticleForumActivity screen, String id) {
        for (ArticleComment c : ((CommentAdapter) ((HeaderViewListAdapter) screen.listView.getListView().getAdapter())
                .getWrappedAdapter()).getComments())
            if (c.getId().equals(id) && c.getType() == 1)
                return c.getSecond();
        return -1;
    }
}
