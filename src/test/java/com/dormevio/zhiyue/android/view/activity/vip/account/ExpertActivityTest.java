/*
 * Covers two flows against the ApiServer, each with a user signed in through the model and clips
 * loaded from REMOTE. In the first, a skill is set through WhatICanDoActivity, the server keeps
 * it, and the experts list shows it. In the second, the expert search finds an expert by skill.
 * The list, layout and wait helpers come from MasterListActivityTest. The first test also swipes
 * up past the list's only page and checks that the refresh layout is not left loading more.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivityTest.layout;
import static com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivityTest.texts;
import static com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivityTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.ExpertSearchActivity;

import apiserver.ApiServer;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Experts: a user tells what they can do, the server keeps it, and the experts list shows them
 * with their skill; the search finds an expert by their skill.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertActivityTest {

    @Test
    public void whatICanDoPutsMeOnTheExpertsList() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.login("13800000003", "li123", "", "", "");
        model.loadAppClips(CachedProvider.LoadMode.REMOTE);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // 802 and the empty string are passed as they stand; start only starts the edit screen
        // from home, which is read back as the next started intent.
        WhatICanDoActivity.start(home, 802, "");
        final WhatICanDoActivity edit = Robolectric.buildActivity(WhatICanDoActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.ev_aicd_title)).setText("修自行车");
        // The header's right text acts as save, and the screen finishes once the save is done.
        edit.findViewById(R.id.tv_hnw_title_right).performClick();
        waitFor(edit::isFinishing);
        // The skill lands on user "2003", the account signed in above, and also goes back in the
        // result intent under "job".
        assertEquals("修自行车", server.store.user("2003").get("skillDesc"));
        assertEquals("修自行车", shadowOf(edit).getResultIntent().getStringExtra("job"));

        ExpertActivity.start(home);
        Intent toExperts = shadowOf(home).getNextStartedActivity();
        ExpertActivity experts = Robolectric.buildActivity(ExpertActivity.class, toExperts).setup().get();
        final View list = experts.findViewById(R.id.rv_lem);
        // Waits until the laid-out list shows the name and the skill together, separated by a
        // newline, in one text entry.
        waitFor(() -> texts(layout(list)).contains("李同学\n修自行车"));
        assertTrue(texts(list).contains("0名圈友认可"));
        // No expert has an avatar: the row shows the picture that the image host keeps for none.
        waitFor(() -> ((ImageView) layout(list).findViewById(R.id.riv_ile_portrait)).getDrawable() != null);

        // Swiping up at the end of the one page asks for no more: no footer stays loading.
        for (int step = 0; step <= 10; step++)
            list.dispatchTouchEvent(MotionEvent.obtain(0, step * 50, step == 0 ? MotionEvent.ACTION_DOWN
                    : step < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 500, 1200 - step * 80, 0));
        // The touches above are a DOWN at step 0, MOVEs at steps 1 to 9 and an UP at step 10, 50
        // ms apart, with y going from 1200 down to 400 (80 px a step), which is a swipe up. Idling
        // the looper for one second lets any load-more start and settle before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(((BGARefreshLayout) experts.findViewById(R.id.bgarl_lem)).isLoadingMore());
    }

    @Test
    public void theSearchFindsAnExpertBySkill() throws Exception {
        ApiServer server = ApiServer.start();
        // Gives user "2001" the skill "修电脑" before signing in, so the search has an expert to find
        // by "电脑".
        server.store.user("2001").put("skillDesc", "修电脑");
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.login("13800000003", "li123", "", "", "");
        model.loadAppClips(CachedProvider.LoadMode.REMOTE);

        final ExpertSearchActivity search = Robolectric.buildActivity(ExpertSearchActivity.class).setup().get();
        // The skills come first as suggestions.
        final android.widget.GridView keys = (android.widget.GridView) search.findViewById(R.id.gv_lesm);
        // The search screen first fills a grid with skill suggestions; the test waits for it so
        // the screen is loaded before the query is typed.
        waitFor(() -> keys.getAdapter() != null && keys.getAdapter().getCount() > 0);
        EditText input = (EditText) search.findViewById(R.id.et_search);
        input.setText("电脑");
        // Only the ENTER key-down is dispatched, and this starts the search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        final TextView count = (TextView) search.findViewById(R.id.tv_lesm_count);
        // The count line tells how many experts matched; exactly one is expected, shown as "小编"
        // with the skill.
        waitFor(() -> "找到1名满足条件的行家".equals(count.getText().toString()));
        assertTrue(texts(layout(search.findViewById(R.id.rv_lesm))).contains("小编\n修电脑"));
    }
}
