package com.dormevio.zhiyue.android.view.activity.article.mutual;

import static com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The help column: its page lists the column's questions under the helpers' header and its own header row, and a question
 * opens its screen of answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MutualColumnJobTest {

    @Test
    public void listsTheColumnsQuestionsAndOpensOne() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        Map<String, Object> question = server.store.post(server.store.user("2002"), "202", "谁会修洗衣机？", "滚筒洗衣机不转了",
                new ArrayList<>());
        question.put("tagId", "611");
        MutualActivity column = (MutualActivity) FromLauncher.next(FromLauncher.tapColumn(home, "互助"));
        assertEquals("互助", ((TextView) column.findViewById(R.id.tv_amw_title)).getText().toString());
        RecyclerView rows = (RecyclerView) column.findViewById(R.id.rv_amm);
        waitFor(() -> laidOut(rows).getChildCount() >= 3);
        View row = rows.getChildAt(2);
        assertEquals("“谁会修洗衣机？”", ((TextView) row.findViewById(R.id.tv_ilmm_title)).getText().toString());

        row.performClick();
        Intent open = shadowOf(column).getNextStartedActivity();
        assertEquals(ArticleQuestionAnswersActivity.class.getName(), open.getComponent().getClassName());
    }

    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }
}
