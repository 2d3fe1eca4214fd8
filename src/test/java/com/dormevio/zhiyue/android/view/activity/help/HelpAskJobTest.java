package com.dormevio.zhiyue.android.view.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4, mutual help: the question needs a title before its tag is chosen; choosing a tag from the
 * server's tag tree posts the question in the background to the help column, filed under that tag.
 * Another user finds it among the questions waiting for an answer; once answered, it moves to that
 * user's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAskJobTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void asksAQuestionUnderATagAndAnotherUserAnswersIt() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        final int before = server.store.feed("102").size();
        Intent ask = new Intent(ZhiyueApplication.getInstance(), HelpTougaoActivity.class).putExtra("clip_id", "102");
        HelpTougaoActivity asker = Robolectric.buildActivity(HelpTougaoActivity.class, ask).setup().get();
        View next = asker.findViewById(R.id.btn_header_right_0);
        next.performClick();
        assertEquals("标题为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(asker).getNextStartedActivity());

        ((TextView) asker.findViewById(R.id.ev_lhut_title)).setText("谁会修洗衣机？");
        ((TextView) asker.findViewById(R.id.ev_lhut_description)).setText("滚筒洗衣机不转了，求推荐师傅");
        next.performClick();
        Intent pick = shadowOf(asker).getNextStartedActivity();
        assertEquals(HelpTagSelectorActivity.class.getName(), pick.getComponent().getClassName());

        HelpTagSelectorActivity selector = Robolectric.buildActivity(HelpTagSelectorActivity.class, pick).setup().get();
        final ListView groups = (ListView) selector.findViewById(R.id.lv_lhuts_tag);
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 2);
        View life = groups.getAdapter().getView(0, null, groups);
        assertEquals("生活", ((TextView) life.findViewById(R.id.tv_hutsi_tag_name)).getText().toString());
        GridView tags = (GridView) life.findViewById(R.id.gv_hutsi_tag);
        View repair = tags.getAdapter().getView(0, null, tags);
        assertEquals("家电维修", ((TextView) repair.findViewById(R.id.tv_htsgi_title)).getText().toString());
        repair.performClick();
        selector.findViewById(R.id.tv_hnw_title_right).performClick();

        waitFor(() -> server.store.feed("102").size() == before + 1);
        Map<String, Object> question = server.store.feed("102").get(0);
        assertEquals("谁会修洗衣机？", question.get("title"));
        assertEquals("滚筒洗衣机不转了，求推荐师傅", question.get("content"));
        assertEquals("611", question.get("tagId"));
        assertTrue(asker.isFinishing());

        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        HelpWaitMeReplyActivity waiting = Robolectric.buildActivity(HelpWaitMeReplyActivity.class).setup().get();
        final List<String> shown = new ArrayList<>();
        waitFor(() -> texts(waiting.findViewById(R.id.rv_ahwmr_list), shown).contains("\"谁会修洗衣机？\""));
        assertTrue(shown.toString(), shown.contains("家电维修"));

        String id = String.valueOf(question.get("id"));
        ZhiyueApplication.getInstance().getZhiyueModel().commentArticle(id, id, "", "找楼下王师傅，电话在物业", false, "",
                "", "", "");
        HelpMyRepliedActivity answered = Robolectric.buildActivity(HelpMyRepliedActivity.class).setup().get();
        waitFor(() -> texts(answered.findViewById(R.id.rv_ahwmr_list), shown).contains("\"谁会修洗衣机？\""));
        assertTrue(shown.toString(), shown.contains("1"));
    }

    /** The texts of the visible text views under view, into out (cleared first). */
    static List<String> texts(View view, List<String> out) {
        if (out != null)
            out.clear();
        List<String> into = out != null ? out : new ArrayList<String>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                into.addAll(texts(((ViewGroup) view).getChildAt(i), null));
        return into;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
