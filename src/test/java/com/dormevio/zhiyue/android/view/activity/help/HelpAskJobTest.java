/*
 * Robolectric tests drive the help screens end to end against an ApiServer started once for the
 * class, whose store they read to check posted questions and answers. The first test switches
 * users by logging in again between screens, and waits with waitFor until background work shows up
 * in the store or the views. The second saves a question as a draft and opens it twice: once from
 * saved state and once fresh from the cached draft. texts and rows turn view trees into lists of
 * strings, and waitFor polls a condition while idling the main looper.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualRankingActivity;
import com.dormevio.zhiyue.android.view.activity.article.mutual.MutualThankListActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;
import com.dormevio.zhiyue.android.view.activity.sub.img.album.PickAndViewImagesTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;

import android.support.v7.widget.RecyclerView;

import apiserver.ApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4, mutual help: the question needs a title before its tag is chosen; choosing a tag from the
 * server's tag tree posts the question in the background to the help column, filed under that tag.
 * Another user finds it among the questions waiting for an answer; once answered, it moves to that
 * user's answers. The asker accepts the answer: the helper tops the week's ranking and finds the
 * thanks among their accepted answers.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAskJobTest {

    /**
     * Both tests share this server, and its store keeps data from one test to the next, so counts
     * are measured against a baseline taken first.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // Runs once, before any test of the class.
        server = ApiServer.start();
    }

    @Test
    public void asksAnotherUserAnswersTheAskerAcceptsAndTheHelperRanks() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        // Feed "102" may already hold earlier questions, so the wait below expects exactly one
        // more than this count.
        final int before = server.store.feed("102").size();
        Intent ask = new Intent(ZhiyueApplication.getInstance(), HelpTougaoActivity.class).putExtra("clip_id", "102");
        HelpTougaoActivity asker = Robolectric.buildActivity(HelpTougaoActivity.class, ask).setup().get();
        View next = asker.findViewById(R.id.btn_header_right_0);
        next.performClick();
        // With an empty title the click only shows a toast; the next assertion checks that nothing
        // was started.
        assertEquals("标题为空", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(asker).getNextStartedActivity());

        ((TextView) asker.findViewById(R.id.ev_lhut_title)).setText("谁会修洗衣机？");
        ((TextView) asker.findViewById(R.id.ev_lhut_description)).setText("滚筒洗衣机不转了，求推荐师傅");
        next.performClick();
        // getNextStartedActivity consumes the intent, so after this read the asker's shadow holds
        // no pending start.
        Intent pick = shadowOf(asker).getNextStartedActivity();
        assertEquals(HelpTagSelectorActivity.class.getName(), pick.getComponent().getClassName());

        HelpTagSelectorActivity selector = Robolectric.buildActivity(HelpTagSelectorActivity.class, pick).setup().get();
        final ListView groups = (ListView) selector.findViewById(R.id.lv_lhuts_tag);
        // The tag groups load asynchronously, so the adapter is polled until it exists and holds
        // exactly three groups.
        waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 3);
        // getView with a null convertView builds a fresh row outside the ListView; its nested
        // GridView is then read the same way.
        View life = groups.getAdapter().getView(0, null, groups);
        assertEquals("生活", ((TextView) life.findViewById(R.id.tv_hutsi_tag_name)).getText().toString());
        GridView tags = (GridView) life.findViewById(R.id.gv_hutsi_tag);
        View repair = tags.getAdapter().getView(0, null, tags);
        assertEquals("家电维修", ((TextView) repair.findViewById(R.id.tv_htsgi_title)).getText().toString());
        // Picking the tag and then pressing the header's right text hands the question to the
        // background post.
        repair.performClick();
        selector.findViewById(R.id.tv_hnw_title_right).performClick();

        // Both conditions are needed: the feed entry can appear before the upload service's static
        // flag clears.
        waitFor(() -> server.store.feed("102").size() == before + 1 && !VideoDraftUploadService.isUploading);
        // The new question is taken from index 0, so the store is expected to put the newest entry
        // first.
        Map<String, Object> question = server.store.feed("102").get(0);
        assertEquals("谁会修洗衣机？", question.get("title"));
        assertEquals("滚筒洗衣机不转了，求推荐师傅", question.get("content"));
        assertEquals("611", question.get("tagId"));
        assertTrue(asker.isFinishing());

        // Screens built after this login load as the second user, while the asker's activity stays
        // alive.
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000003", "li123", "", "", "");
        HelpWaitMeReplyActivity waiting = Robolectric.buildActivity(HelpWaitMeReplyActivity.class).setup().get();
        // This list is reused by every texts call, which clears it first, so after each wait it
        // holds the last snapshot.
        final List<String> shown = new ArrayList<>();
        // The waiting list shows the title wrapped in quotes, so the match includes them.
        waitFor(() -> texts(waiting.findViewById(R.id.rv_ahwmr_list), shown).contains("\"谁会修洗衣机？\""));
        assertTrue(shown.toString(), shown.contains("家电维修"));

        // String.valueOf accepts the id whether the store holds it as a number or as a string.
        String id = String.valueOf(question.get("id"));
        ZhiyueApplication.getInstance().getZhiyueModel().commentArticle(id, id, "", "找楼下王师傅，电话在物业", false, "",
                "", "", "");
        HelpMyRepliedActivity answered = Robolectric.buildActivity(HelpMyRepliedActivity.class).setup().get();
        waitFor(() -> texts(answered.findViewById(R.id.rv_ahwmr_list), shown).contains("\"谁会修洗衣机？\""));
        assertTrue(shown.toString(), shown.contains("1"));

        // The asker opens the question with its answers and accepts this one: the helper is thanked
        // and ranks first among the week's helpers.
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Back as the asker, because only the asker's view of the answers offers the accept
        // action.
        model.login("13800000002", "wang123", "", "", "");
        // The article is built here with the question's id as both id and item id and with the
        // asker as creator, so openArticle can route to the question-with-answers screen.
        Article article = new Article();
        article.setId(id);
        article.setItemId(id);
        article.setTitle("谁会修洗衣机？");
        article.setCat(12);
        article.setCreator(new UserInfo(model.getUser()));
        // A bare activity serves as the launching context, so the intent openArticle starts can be
        // read from its shadow.
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleJumper.openArticle(feed, "谁会修洗衣机？", new CardMetaAtom(id, article, null, 0), true, true, false, true,
                false, 0, 0);
        ArticleQuestionAnswersActivity qa = Robolectric
                .buildActivity(ArticleQuestionAnswersActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        final ListView list = ((LoadMoreListView) qa.findViewById(R.id.list)).getListView();
        // The list wraps its adapter in a HeaderViewListAdapter because it has header views;
        // unwrapping it gives access to the loaded comments.
        final CommentAdapter answers = (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> answers.getComments().size() == 1);
        // 全部回答 stands clear of the list: the question's share row and picture stay readable under it.
        shadowOf(Looper.getMainLooper()).idle();
        Rect label = new Rect(), listed = new Rect();
        assertTrue(qa.findViewById(R.id.lay_all_comment_tag).getGlobalVisibleRect(label));
        assertTrue(list.getGlobalVisibleRect(listed));
        assertFalse(label + " covers " + listed, Rect.intersects(label, listed));
        // The row is built at adapter position 1, not 0, and the accept click goes through the
        // adapter's own handler.
        View row = answers.getView(1, null, list);
        row.findViewById(R.id.tv_haci_help_agree).performClick();
        waitFor(() -> row.findViewById(R.id.iv_haci_help_agree).getVisibility() == View.VISIBLE);
        // The store's first comment for this question must now carry beUsed equal to 1.
        assertEquals(1, server.store.comments(id).get(0).get("beUsed"));

        // This screen reads its clip id under the key "CLIP_ID", unlike "clip_id" used for the ask
        // screen.
        MutualRankingActivity ranking = Robolectric.buildActivity(MutualRankingActivity.class,
                new Intent().putExtra("CLIP_ID", "102")).setup().get();
        waitFor(() -> rows(ranking.findViewById(R.id.rv_amrm)).contains("本周帮助了1人，得到1赞"));
        assertTrue(rows(ranking.findViewById(R.id.rv_amrm)).contains("李同学"));

        model.login("13800000003", "li123", "", "", "");
        MutualThankListActivity thanks = Robolectric.buildActivity(MutualThankListActivity.class).setup().get();
        waitFor(() -> rows(thanks.findViewById(R.id.rv_amtm)).toString().contains("找楼下王师傅，电话在物业"));

        // The answer gone, a refresh of the answers leaves the question no longer listed.
        server.store.removeComment(server.store.user(model.getUserId()), String.valueOf(server.store.comments(id).get(0).get("id")));
        // The refresh reloads the helper's answered list on the activity built earlier in this
        // test.
        answered.refreshLayout.beginRefreshing();
        waitFor(() -> !texts(answered.findViewById(R.id.rv_ahwmr_list), shown).contains("\"谁会修洗衣机？\""));
    }

    /** The texts of every row of a recycler view, each bound afresh. */
    static List<String> rows(View view) {
        // The cast requires a RecyclerView; any other view throws ClassCastException.
        RecyclerView list = (RecyclerView) view;
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A holder is created and bound for each adapter position instead of reading the
            // attached children, so rows that are not laid out are counted too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.addAll(texts(holder.itemView, null));
        }
        return out;
    }

    /** A question kept as a draft comes back with its images and type; this screen's own rows stay unapplied. */
    @Test
    public void aSavedQuestionComesBackWithItsImagesAndType() throws Exception {
        ZhiyueApplication.getInstance().getZhiyueModel().login("13800000002", "wang123", "", "", "");
        Intent open = new Intent(ZhiyueApplication.getInstance(), HelpTougaoActivity.class).putExtra("clip_id", "102")
                .putExtra("draft", "{}");
        // The controller is kept so the same instance can save its state into a bundle.
        ActivityController<HelpTougaoActivity> first = Robolectric.buildActivity(HelpTougaoActivity.class, open).setup();
        ((TextView) first.get().findViewById(R.id.ev_lhut_title)).setText("楼道灯坏了找谁修");
        ((TextView) first.get().findViewById(R.id.ev_lhut_description)).setText("三楼的灯一直不亮");
        String lamp = PickAndViewImagesTest.picture("lamp.png");
        // The image is set on the activity's draft field directly, without going through the image
        // picker.
        first.get().draft.setImages(Arrays.asList(new ImageDraftImpl(lamp, true)));
        Bundle state = new Bundle();
        first.saveInstanceState(state);
        // The draft is stored asynchronously under the clip id "102", so the test waits before
        // opening the screen again.
        waitFor(() -> first.get().draftDao.has("102"));

        // Recreated from its saved state (as after the process was ended), the screen shows the
        // question's title, text and picture again.
        HelpTougaoActivity recreated = Robolectric.buildActivity(HelpTougaoActivity.class, open).setup(state).get();
        assertEquals("楼道灯坏了找谁修", ((TextView) recreated.findViewById(R.id.ev_lhut_title)).getText().toString());
        assertEquals("三楼的灯一直不亮", ((TextView) recreated.findViewById(R.id.ev_lhut_description)).getText().toString());
        // Two cells: the restored picture plus the trailing add cell.
        assertEquals(2, ((GridView) recreated.findViewById(R.id.grid_post_img)).getAdapter().getCount()); // the picture, the add cell

        // Opened without saved state, the screen loads the cached draft but does not apply it to
        // its fields, as the empty title below shows.
        HelpTougaoActivity reopened = Robolectric.buildActivity(HelpTougaoActivity.class, open).setup().get();
        waitFor(() -> reopened.cachedDraft != null);
        // The draft is stored with post type "3".
        assertEquals("3", reopened.cachedDraft.postType);
        assertTrue(reopened.cachedDraft.imageJson, reopened.cachedDraft.imageJson.contains(lamp));
        assertEquals("", ((TextView) reopened.findViewById(R.id.ev_lhut_title)).getText().toString());
    }

    /** The texts of the visible text views under view, into out (cleared first). */
    static List<String> texts(View view, List<String> out) {
        // Only the top-level call clears the caller's list; recursive calls pass null so each
        // subtree fills its own list, which is then appended.
        if (out != null)
            out.clear();
        List<String> into = out != null ? out : new ArrayList<String>();
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
            into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                into.addAll(texts(((ViewGroup) view).getChildAt(i), null));
        return into;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds of wall-clock time, measured from the first call.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds returns at once without idling
        // the looper.
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Idling runs the callbacks that background work posted to the main thread, which is
            // how most of the awaited changes reach the views.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
