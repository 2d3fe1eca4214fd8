package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The topic ranking asks the model for a page of all topics (type "all", its offset and page
 * size): the second topic alone comes back for offset 1, size 1.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingQueryTaskTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Test
    public void pageStartsAtTheFragmentsOffset() {
        RankingTopicFragment fragment = RankingTopicFragment.newInstance(null);
        fragment.zhiyueModel = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        fragment.offset = 1;
        fragment.size = 1;
        RankingQueryTask task = new RankingQueryTask(fragment);
        QueryTask<TopicAttentionMain>.QueryResult state = task.new QueryResult();

        task.query(state);

        assertNull(state.e);
        assertEquals(1, state.result.getItems().size());
        assertEquals("7002", state.result.getItems().get(0).getSubjectId());
        assertEquals(2, state.result.getNext());
    }
}
