/*
 * Drives the job-seeking screens under Robolectric against the ApiServer started once for the
 * class. The first test follows a job post's link into ModifyJobSummary and walks the save checks
 * in order: name, phone, then wished category. It rebuilds the screen from the same intent to see
 * the resume come back, then opens ExactPushActivity for a post stored for the logged-in user,
 * adds a category, submits and reopens to find two. The second test pushes a post the user doesn't
 * own and expects the refusal toast with the screen left open. Both tests rely on waitFor to run
 * main-looper work while server replies arrive.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.article.ArticleBodyTest;
import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentJobTest;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.adapter.CategoryAdapter;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Job seeking against the API stand-in: from the launcher, the job post's "jobHelper" link opens my resume, which is checked
 * field by field, takes its wished job from the server's categories, is saved and comes back
 * filled; then the exact push of my job post takes the categories the server recommends from its
 * text plus one more, and keeps them. Another user's post can't be pushed: the server's refusal
 * is shown and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class JobSeekingTest {

    /**
     * Set by startServer before any test runs; the first test writes a post straight into its
     * store so the push screen has a post to load.
     */
    static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void savesMyResumeAndPushesMyJobPost() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        // Logging in before opening any screen makes the resume and push calls run as this
        // account; the second test logs in with the same one.
        model.login("13800000003", "li123", "", "", "");

        // The job post's link in its text is the way to my resume.
        ArticleForumActivity page = (ArticleForumActivity) ArticleCommentJobTest.openFromFeed(home, "社区", "街口饭店招聘厨师");
        ArticleBodyTest.tapLink(page, "填写我的简历");
        // tapLink starts the next activity from the page, so the resume intent is read from the
        // page's shadow rather than built by hand.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ModifyJobSummary.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent so it carries whatever extras the link set; setup() runs
        // the lifecycle through resume.
        ModifyJobSummary resume = Robolectric.buildActivity(ModifyJobSummary.class, next).setup().get();
        ListView categories = categories(resume);
        // Waiting until the fragment's list holds all four server categories keeps the later item
        // click from landing on an empty list.
        waitFor(() -> categories.getCount() == 4);
        // Each click stops at the first failing rule, so the fields are filled in this order and
        // each fix moves the toast on to the next rule.
        resume.saveButton.performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) resume.findViewById(R.id.et_name)).setText("李同学");
        ((EditText) resume.findViewById(R.id.et_phone)).setText("1380000");
        resume.saveButton.performClick();
        assertEquals("请填写正确的电话", ShadowToast.getTextOfLatestToast());
        ((EditText) resume.findViewById(R.id.et_phone)).setText("138 0000 0003");
        resume.experienceEdit.setText("三年");
        resume.saveButton.performClick();
        assertEquals("请在下方选择期望职位", ShadowToast.getTextOfLatestToast());
        // Position 1 chooses the second server category; the reopened resume expects 司机 as the
        // first entry of its RecyclerView.
        categories.performItemClick(null, 1, 1);
        resume.saveButton.performClick();
        // A valid save finishes the screen only after the server answers, so the test waits
        // instead of asserting at once.
        waitFor(resume::isFinishing);

        ModifyJobSummary again = Robolectric.buildActivity(ModifyJobSummary.class, next).setup().get();
        // The phone was typed with spaces but is expected back without them, which shows the field
        // is filled from the server's copy.
        waitFor(() -> "13800000003".equals(((EditText) again.findViewById(R.id.et_phone)).getText().toString()));
        assertEquals("司机", ((CategoryAdapter) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter())
                .getData().get(0).getName());

        // My job post: the server recommends 司机 from its text; 厨师 is added and both are kept.
        Map<String, Object> post = server.store.post(server.store.userOrNull("2003"), "102", "招聘司机",
                "招聘司机两名，会做饭优先", new ArrayList<>());
        // start is called on the earlier page only so that the intent it fires can be captured.
        ExactPushActivity.start(page, String.valueOf(post.get("id")));
        Intent push = shadowOf(page).getNextStartedActivity();
        ExactPushActivity exact = Robolectric.buildActivity(ExactPushActivity.class, push).setup().get();
        // Both the single recommended category and the four-item list must be loaded before
        // clicking, or the click would run before the server replies.
        waitFor(() -> exact.categoryAdapter.getData().size() == 1 && categories(exact).getCount() == 4);
        // Position 2 adds a second category next to the recommended one; submit runs only after
        // both this choice and the radio button are set.
        categories(exact).performItemClick(null, 2, 2);
        exact.findViewById(R.id.rb_aep_hunter).performClick();
        exact.submitButton.performClick();
        waitFor(exact::isFinishing);

        // A fresh instance reloads from the server, so two entries prove both categories were
        // kept.
        ExactPushActivity reopened = Robolectric.buildActivity(ExactPushActivity.class, push).setup().get();
        waitFor(() -> reopened.categoryAdapter.getData().size() == 2);
    }

    @Test
    public void refusesToPushAnotherUsersJobPost() throws Exception {
        ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel()
                .login("13800000003", "li123", "", "", "");
        // A bare Activity is enough here because only the intent it is asked to start is used.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ExactPushActivity.start(page, "3010");
        ExactPushActivity exact = Robolectric.buildActivity(ExactPushActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // As in the first test, submit waits for the recommended category to load.
        waitFor(() -> exact.categoryAdapter.getData().size() == 1);
        exact.submitButton.performClick();
        waitFor(() -> "只能设置自己的招聘".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button must be clickable again and the activity still open.
        assertTrue(exact.submitButton.isClickable() && !exact.isFinishing());
    }

    /**
     * Both screens keep the category list in the fragment at fragment_exact_push, whose root view
     * is cast to ListView; a missing fragment fails here with a NullPointerException.
     */
    static ListView categories(Activity screen) {
        return (ListView) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_exact_push).getView();
    }

    /**
     * Checks done first, so a condition that is already true returns at once; otherwise every 20
     * ms it idles the main looper so posted results run, and it fails with "timed out" after 10
     * seconds.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
