/*
 * Checks the talents pages of a signed-in user against server data set up in the test. The test
 * adds a comment for this week and moves a second comment back by one week. It signs in, runs
 * TalentHomeAction, and builds each started intent into its screen by hand. The place shown on the
 * ranking header must match the place on the talents page and must index the user's row in the
 * ranking list. The header then leads to last week's ranking, whose period number is derived from
 * the current time. layout, texts and waitFor are shared helpers: waitFor keeps the main looper
 * moving, and layout makes a RecyclerView create its children.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.TalentHomeAction;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Talents: my talents page lists each kind with my place this week; a kind opens this week's
 * ranking, where I am at that place with my score.
 */
@RunWith(RobolectricTestRunner.class)
public class MasterListActivityTest {

    @Test
    public void myTalentsLeadToThisWeeksRanking() throws Exception {
        ApiServer server = ApiServer.start();
        // A comment this week puts 王阿姨 on this week's interaction ranking.
        server.store.addComment(server.store.user("2002"), "3001", "周末见", null, new ArrayList<>());
        // One a week ago makes 张三 last week's interaction talent.
        Map<String, Object> old = server.store.addComment(server.store.user("2001"), "3001", "上周见", null, new ArrayList<>());
        // A week in seconds, the unit the final period number uses after dividing milliseconds by
        // 1000.
        long week = 7 * 24 * 3600;
        // Shifts the stored comment's createTime back one week in the map that addComment
        // returned.
        old.put("createTime", (Long) old.get("createTime") - week);
        ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel()
                .login("13800000002", "wang123", "", "", "");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        new TalentHomeAction(home).execute();
        MasterListActivity mine = Robolectric.buildActivity(MasterListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final RecyclerView talents = (RecyclerView) mine.findViewById(R.id.rv_aml_list);
        // layout runs on every poll, because without a measure and layout pass the RecyclerView
        // creates no child views and its count stays 0.
        waitFor(() -> layout(talents).getChildCount() == 3);
        assertEquals("我的达人", ((TextView) mine.findViewById(R.id.tv_aml_title)).getText().toString());
        assertEquals("王阿姨", ((TextView) mine.findViewById(R.id.tv_aml_name)).getText().toString());
        String interaction = texts(talents.getChildAt(0));
        // texts joins texts depth first, each followed by a newline, so the row reads the kind,
        // then the status, then the place label.
        assertTrue(interaction, interaction.startsWith("互动达人\n未获得\n本周排名："));

        talents.getChildAt(0).performClick();
        Intent toRank = shadowOf(mine).getNextStartedActivity();
        final MasterRankActivity rank = Robolectric.buildActivity(MasterRankActivity.class, toRank).setup().get();
        final TextView title = (TextView) rank.findViewById(R.id.tv_amr_title);
        waitFor(() -> "本周互动达人排行榜".equals(title.getText().toString()));
        View header = rank.headerView;
        assertEquals("王阿姨", ((TextView) header.findViewById(R.id.tv_lmrh_name)).getText().toString());
        String place = ((TextView) header.findViewById(R.id.tv_lmrh_rank)).getText().toString();
        // The rank text minus its first three characters must be exactly what follows 本周排名： on the
        // talents page.
        assertTrue(interaction, interaction.endsWith("本周排名：" + place.substring(3) + "\n"));
        String score = ((TextView) header.findViewById(R.id.tv_lmrh_effect_header)).getText().toString();
        assertTrue(score, score.startsWith("活跃度 "));
        assertNotEquals("活跃度 0", score);
        // My row in the list, under the header, at my place.
        RecyclerView list = (RecyclerView) layout(rank.findViewById(R.id.rv_amr));
        // The same remainder, parsed as a number, is used as the child index of the user's row. A
        // non-numeric remainder fails here with NumberFormatException.
        String row = texts(list.getChildAt(Integer.parseInt(place.substring(3))));
        assertTrue(row, row.startsWith(place.substring(3) + "\n王阿姨\n" + score + "\n"));

        // The row of last week's talents opens last week's ranking.
        header.findViewById(R.id.ll_lmrh_rank).performClick();
        MasterRankActivity last = Robolectric.buildActivity(MasterRankActivity.class,
                shadowOf(rank).getNextStartedActivity()).setup().get();
        final TextView lastTitle = (TextView) last.findViewById(R.id.tv_amr_title);
        waitFor(() -> lastTitle.getText().toString().endsWith("期互动达人排行榜"));
        // Whole weeks since the epoch, minus one. For example, 1,000,000,000 s / 604,800 = 1653
        // (integer division), so the expected title would be 第1652期.
        assertEquals("第" + (System.currentTimeMillis() / 1000 / week - 1) + "期互动达人排行榜", lastTitle.getText().toString());
    }

    /**
     * Measures the whole root at exactly 1080 × 1920 and lays it out, then returns v so the call
     * can wrap a view inline.
     */
    public static <V extends View> V layout(V v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return v;
    }

    /**
     * Walks the tree depth first. Views that are not TextViews add nothing of their own, so a
     * group holding texts "a" and "b" gives "a\nb\n".
     */
    public static String texts(View v) {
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

    /**
     * Checks the condition before each idle. After a failed check it sleeps 20 ms and runs the
     * main looper's pending work, so posted results land. After 10 s it fails with "timed out".
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
