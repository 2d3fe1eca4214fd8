/*
 * Robolectric tests drive the 互助 column end to end against an ApiServer whose store each test
 * seeds directly or through the model's login, share and comment calls, then reads back. Each test
 * starts at the launcher's home, taps the column, and follows each started screen through
 * FromLauncher. Between steps it uses waitFor until asynchronous loads have reached the views. The
 * first test undoes its avatar, post and share edits in finally blocks. The private helpers find
 * rows by title, unwrap list adapters, collect names and lay views out at a fixed size so that
 * child views exist before they are read.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import static com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.dormevio.zhiyue.android.view.activity.video.ShortVideoTest.swipeUp;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.article.ArticleQuestionAnswersActivity;
import com.dormevio.zhiyue.android.view.activity.article.comment.CommentAdapter;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.view.activity.help.HelpArticleUsersActivity;
import com.dormevio.zhiyue.android.service.LocationService;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;

import apiserver.ApiServer;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The help column: its page lists the column's questions under the helpers' header and its own header row, and a question
 * opens its screen of answers, whose row of the users who shared it to find answers opens the list of them, a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class MutualColumnJobTest {

    /**
     * Seeds two questions in clip 202, two shares of the later one, and avatars for its first
     * asker and one sharer. It then follows the column row to the answers screen and from there to
     * the sharers list.
     */
    @Test
    public void listsTheColumnsQuestionsAndOpensOne() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        Map<String, Object> li = server.store.user("2003");
        li.put("avatar", "pic-rainbow"); // an asker with an avatar, before 王阿姨 (none)
        Map<String, Object> earlier = server.store.post(li, "202", "谁捡到一串钥匙？", "小区门口丢的", new ArrayList<>());
        earlier.put("tagId", "611");
        Map<String, Object> question = server.store.post(server.store.user("2002"), "202", "谁会修洗衣机？滚筒的不转了", "转起来就停",
                new ArrayList<>());
        question.put("tagId", "611");
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Each share is made by the user logged in at that moment, so the two logins give two
        // sharers, whom the answers screen lists as 小雨 and 李同学.
        model.login("13800000003", "li123", "", "", "");
        String id = String.valueOf(question.get("id"));
        model.shareArticle(id, id, "weibo", "帮忙看看谁会修", "weibo", "", 1);
        model.login("13800000004", "yu123", "", "", "");
        model.shareArticle(id, id, "weibo", "谁会修洗衣机", "weibo", "", 1);
        Map<String, Object> yu = server.store.user("2004");
        yu.put("avatar", "pic-gone"); // a sharer's picture the host hasn't got: 头像 in the question's strip
        MutualActivity column = (MutualActivity) FromLauncher.next(FromLauncher.tapColumn(home, "互助"));
        assertEquals("互助", ((TextView) column.findViewById(R.id.tv_amw_title)).getText().toString());
        RecyclerView rows = (RecyclerView) column.findViewById(R.id.rv_amm);
        // At least three children are needed because the first two are header rows, so index 2 is
        // the first question row; that row must show the later post.
        waitFor(() -> laidOut(rows).getChildCount() >= 3);
        View row = rows.getChildAt(2);
        assertEquals("“谁会修洗衣机？滚筒的不转了”", ((TextView) row.findViewById(R.id.tv_ilmm_title)).getText().toString());
        try { // the asker's avatar, or 头像 for one without
            assertTrue(NewFriendsActivityTest.readsAWord((ImageView) row.findViewById(R.id.riv_ilmm)));
            ImageView avatar = (ImageView) rowOf(rows, "“谁捡到一串钥匙？”").findViewById(R.id.riv_ilmm);
            waitFor(() -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() == 300); // pic-rainbow
        } finally {
            // These edits are undone in finally, so a failed avatar check still leaves the store
            // without the avatars and the extra post; nothing below depends on them.
            li.remove("avatar");
            yu.remove("avatar");
            server.store.removeArticle(li, String.valueOf(earlier.get("id")));
        }

        // getNextStartedActivity also takes the intent off Robolectric's queue, and
        // FromLauncher.open then starts the screen from that intent.
        row.performClick();
        Intent open = shadowOf(column).getNextStartedActivity();
        assertEquals(ArticleQuestionAnswersActivity.class.getName(), open.getComponent().getClassName());

        Activity page = FromLauncher.open(open);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_aiq_help_user).getVisibility());
        ViewGroup strip = (ViewGroup) page.findViewById(R.id.ll_aiq_help_users_root);
        assertEquals(2, strip.getChildCount()); // 小雨 and 李同学, who shared it
        assertTrue(NewFriendsActivityTest.readsAWord((ImageView) strip.getChildAt(0))); // 小雨's
        // The asker block is the first child of the user-info layout, and the block's own first
        // child is the avatar image.
        ViewGroup asker = (ViewGroup) ((ViewGroup) page.findViewById(R.id.rl_aqi_user_info)).getChildAt(0);
        // This waits because the asker's name arrives only with the article load.
        waitFor(() -> shows(asker, "王阿姨"));
        assertTrue(NewFriendsActivityTest.readsAWord((ImageView) asker.getChildAt(0))); // no avatar: 头像 beside her name
        // +关注: the long title ends clear of 已关注 and stands 8dp from 返回 (tapped again after, to unfollow).
        TextView follow = (TextView) page.findViewById(R.id.btn_header_right_0);
        follow.performClick();
        waitFor(() -> "已关注".contentEquals(follow.getText()));
        // The decor view is laid out at 480x800 first so the header views have real edges; the
        // check runs while the label reads 已关注.
        View title = laidOut(page.getWindow().getDecorView()).findViewById(R.id.header_title);
        assertTrue(title.getRight() <= follow.getLeft());
        // The gap is compared in pixels, that is 8dp times the screen density; at density 2.0 this
        // needs at least 16 px.
        assertTrue(title.getLeft() - page.findViewById(R.id.btn_header_left).getRight() >= 8 * page.getResources().getDisplayMetrics().density);
        follow.performClick();
        waitFor(() -> "+关注".contentEquals(follow.getText()));
        // 20 guests shared it before them: more than a page (20) of sharers, the next page after the first.
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> shares = (List<Map<String, Object>>) question.get("shares");
        List<String> expected = new ArrayList<>();
        // Each share is inserted at index i, ahead of the real shares, with a time that rises by
        // one per guest. Each name is put at the front of expected, so after the two adds below
        // expected reads 小雨, 李同学, then sharer19's name down to sharer0's: 22 names, the latest
        // share first.
        for (int i = 0; i < 20; i++) {
            // Each guest is a new anonymous user, and its generated name is what the list must
            // show.
            Map<String, Object> guest = server.store.userOf(server.store.anonymous("sharer" + i));
            Map<String, Object> share = new java.util.LinkedHashMap<>();
            share.put("userId", guest.get("userId"));
            share.put("time", 1764000000L + i);
            shares.add(i, share);
            expected.add(0, String.valueOf(guest.get("name")));
        }
        expected.add(0, "李同学");
        expected.add(0, "小雨");
        // The sharers list is opened only after the shares are added, so its very first request
        // already sees all 22.
        try {
            page.findViewById(R.id.ll_aiq_all_share).performClick();
            HelpArticleUsersActivity sharers = (HelpArticleUsersActivity) FromLauncher.next(page);
            ListView list = ((LoadMoreListView) sharers.findViewById(R.id.list_agreeusers)).getListView();
            // The first page has loaded once 李同学 appears.
            waitFor(() -> names(list).contains("李同学"));
            // Each pass swipes up to request the next page, until at least 22 names show. The
            // exact comparison after it catches a repeated or skipped name at the boundary after
            // the 20th.
            waitFor(() -> {
                swipeUp(list);
                return names(list).size() >= 22;
            });
            assertEquals(expected, names(list));
        } finally {
            // The 20 guest shares still sit at the front of the list, so clearing the first 20
            // entries leaves only the two real shares.
            shares.subList(0, 20).clear();
        }
    }

    /** The helpers' header: each tab shows its own group's helpers (who answered its questions); 更多 opens the ranking. */
    @Test
    public void theHelpersTabsShowTheirGroupsAndMoreOpensTheRanking() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        Map<String, Object> question = server.store.post(server.store.user("2002"), "202", "空调不制冷找谁", "夏天到了",
                new ArrayList<>());
        question.put("tagId", "611");
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000006", "mei123", "", "", "");
        String id = String.valueOf(question.get("id"));
        // 小美's answer to the question is what puts her among the helpers in the header's grid.
        model.commentArticle(id, id, "", "找物业报修", false, "", "", "", "");
        MutualActivity column = (MutualActivity) FromLauncher.next(FromLauncher.tapColumn(home, "互助"));
        RecyclerView rows = (RecyclerView) column.findViewById(R.id.rv_amm);
        // The wait covers both the rows and the helpers grid, since both fill in as the column
        // loads.
        waitFor(() -> laidOut(rows).getChildCount() > 0 && helpers(column).contains("小美"));
        // The shopping tab drops 小美 and the life tab brings her back, which shows that each tab
        // filters to its own group.
        column.findViewById(R.id.tv_mh_shopping).performClick();
        assertFalse(helpers(column).contains("小美"));
        column.findViewById(R.id.tv_mh_life).performClick();
        assertTrue(helpers(column).contains("小美"));

        // Only the intent that 更多 starts is checked; the ranking screen itself is not opened.
        column.findViewById(R.id.tv_mh_more).performClick();
        assertEquals(MutualRankingActivity.class.getName(),
                shadowOf(column).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A question with a picture and two answers: its screen draws the picture and both answers (each
     * time), the asker accepts the second one (still marked, with no 采纳 left, when reopened); a
     * helper's sent answer shows in the list at once.
     */
    @Test
    public void showsTheQuestionsPictureAndBothAnswersAndASentAnswerAtOnce() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        // A one-entry picture list gives the question a single image, which is read back below as
        // the first child of the images view.
        List<String> picture = new ArrayList<>();
        picture.add("pic-rainbow");
        Map<String, Object> question = server.store.post(server.store.user("2002"), "202", "谁有打气筒？", "自行车没气了",
                picture);
        question.put("tagId", "611");
        String id = String.valueOf(question.get("id"));
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000001", "admin123", "", "", ""); // (the help test ranks 李同学's answers)
        model.commentArticle(id, id, "", "我家有，来拿", false, "", "", "", "");
        model.login("13800000004", "yu123", "", "", "");
        model.commentArticle(id, id, "", "楼下车棚有公用的", false, "", "", "", "");

        // The column is opened as the asker, the one who may accept an answer.
        model.login("13800000002", "wang123", "", "", "");
        MutualActivity column = (MutualActivity) FromLauncher.next(FromLauncher.tapColumn(home, "互助"));
        ArticleQuestionAnswersActivity page = openQuestion(column, "“谁有打气筒？”");
        ImageView shown = (ImageView) ((ViewGroup) page.articleController.imagesView).getChildAt(0);
        waitFor(() -> shown != null && shown.getDrawable() != null);
        ListView list = ((LoadMoreListView) page.findViewById(R.id.list)).getListView();
        // The list wraps CommentAdapter in a HeaderViewListAdapter, so getWrappedAdapter is needed
        // to reach the answers.
        CommentAdapter answers = (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> answers.getComments().size() == 2);
        Thread.sleep(300); // a second load of the first page, were one running, lands meanwhile
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The count is still exactly two after the extra idle; a duplicate first-page load would
        // have appended copies.
        assertEquals(2, answers.getComments().size());
        // CommentAdapter's positions run one past the comment index, so position 2 is comment 1,
        // the second answer, which is the one checked as accepted below.
        View second = answers.getView(2, null, list);
        second.findViewById(R.id.tv_haci_help_agree).performClick();
        // The mark becomes visible only once the accept request has come back.
        waitFor(() -> second.findViewById(R.id.iv_haci_help_agree).getVisibility() == View.VISIBLE);
        // The mark of the accepted answer draws its picture (the word 已采纳) whole, at its own size.
        ImageView markView = (ImageView) second.findViewById(R.id.iv_haci_help_agree);
        Drawable mark = markView.getDrawable();
        assertTrue(mark != null && mark.getIntrinsicWidth() > mark.getIntrinsicHeight() && mark.getIntrinsicHeight() >= 20);
        // The row is measured at 480 px wide with unbounded height, and the mark's measured size
        // must then equal the drawable's intrinsic size, neither scaled nor cropped.
        second.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(mark.getIntrinsicWidth(), markView.getMeasuredWidth());
        assertEquals(mark.getIntrinsicHeight(), markView.getMeasuredHeight());
        // beUsed set to 1 in the store shows the server recorded the acceptance of that comment.
        String accepted = String.valueOf(answers.getComments().get(1).getId());
        assertEquals(1, server.store.comment(accepted).get("beUsed"));
        // 返回 and the question again: the accepted answer keeps its mark and 采纳 shows under none.
        page.findViewById(R.id.btn_header_left).performClick();
        ArticleQuestionAnswersActivity again = openQuestion(column, "“谁有打气筒？”");
        ListView againList = ((LoadMoreListView) again.findViewById(R.id.list)).getListView();
        waitFor(() -> answersOf(again).getComments().size() == 2);
        againList.setSelection(1); // scrolled down past the question to its answers
        waitFor(() -> laidOut(againList).getChildCount() >= 2);
        for (int i = 1; i <= 2; i++) {
            // List positions 1 and 2 hold the answers; subtracting the first visible position
            // turns each one into a child index of the laid-out list.
            View answer = againList.getChildAt(i - againList.getFirstVisiblePosition());
            // Only the second answer carries the mark, and 采纳 is gone from both answers once one
            // has been accepted.
            assertEquals(i == 2, answer.findViewById(R.id.iv_haci_help_agree).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, answer.findViewById(R.id.tv_haci_help_agree).getVisibility());
        }

        // A user other than the asker opens the column again, this time to answer.
        model.login("13800000005", "jie123", "", "", "");
        ArticleQuestionAnswersActivity helper = openQuestion(
                (MutualActivity) FromLauncher.next(FromLauncher.tapColumn(home, "互助")), "“谁有打气筒？”");
        ListView helperList = ((LoadMoreListView) helper.findViewById(R.id.list)).getListView();
        CommentAdapter helperAnswers = (CommentAdapter) ((HeaderViewListAdapter) helperList.getAdapter()).getWrappedAdapter();
        waitFor(() -> helperAnswers.getComments().size() == 2);
        // The do-help button brings up the footer input where the answer is typed.
        helper.findViewById(R.id.btn_aqaa_do_help).performClick();
        View input = helper.findViewById(R.id.footer);
        ((TextView) input.findViewById(R.id.text)).setText("我有，送过去");
        input.findViewById(R.id.post_comment).performClick();
        // A third comment appears in the adapter without reopening the screen, which shows the
        // sent answer is added at once.
        waitFor(() -> helperAnswers.getComments().size() == 3);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < helperAnswers.getComments().size(); i++)
            texts.add(helperAnswers.getComments().get(i).getText());
        assertTrue(texts.toString(), texts.contains("我有，送过去"));
        // The adapter position is the comment index plus one; if the sent answer is comment 2, its
        // view is at position 3.
        View sent = helperAnswers.getView(1 + texts.indexOf("我有，送过去"), null, helperList);
        assertTrue(shows(sent, "我有，送过去"));
        // The toast view must stay hidden after the answer is sent.
        assertFalse(helper.findViewById(R.id.tv_afn_toast).isShown());
    }

    /**
     * This does the same unwrapping as above for a screen opened later. The casts fail if the
     * list's adapter is not a HeaderViewListAdapter over a CommentAdapter.
     */
    private static CommentAdapter answersOf(Activity page) {
        ListView list = ((LoadMoreListView) page.findViewById(R.id.list)).getListView();
        return (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Whether a visible text view under view (itself visible) holds the text. */
    private static boolean shows(View view, String text) {
        // A view that is not VISIBLE, including an INVISIBLE one, hides its whole subtree, so the
        // search stops there even if a child holds the text.
        if (view.getVisibility() != View.VISIBLE)
            return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return true;
        // The search is depth-first over the children, and the loop doesn't run at all for a view
        // that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shows(((ViewGroup) view).getChildAt(i), text))
                return true;
        return false;
    }

    /** The column's row of the question (by its title) tapped: the question's screen. */
    private static ArticleQuestionAnswersActivity openQuestion(MutualActivity column, String title) throws Exception {
        // Waits for the row through rowOf, taps it, and returns the screen that FromLauncher.next
        // finds started from the column.
        rowOf((RecyclerView) column.findViewById(R.id.rv_amm), title).performClick();
        return (ArticleQuestionAnswersActivity) FromLauncher.next(column);
    }

    /** The column's row of the question (by its title), once it shows. */
    private static View rowOf(RecyclerView rows, String title) throws Exception {
        // A one-slot array lets the lambda record the found row, since a local variable used in a
        // lambda must be effectively final.
        View[] row = new View[1];
        waitFor(() -> {
            // The list is laid out again on each try, so rows bound since the last try become
            // children.
            laidOut(rows);
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView t = (TextView) rows.getChildAt(i).findViewById(R.id.tv_ilmm_title);
                // If several rows carry the title, the last one wins.
                if (t != null && title.contentEquals(t.getText()))
                    row[0] = rows.getChildAt(i);
            }
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * The header's search: a word typed there shows the column's questions that hold it, and the
     * search sends the place that the location service found.
     */
    @Test
    public void theSearchShowsTheColumnsQuestionsWithTheWord() throws Exception {
        Activity home = FromLauncher.home();
        ApiServer server = ApiServer.start();
        // The location service that the start asked for runs, and finds a place.
        Intent locating = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, locating).create();
        // This gives a fix at latitude 39.9 and longitude 116.4, which the search URL must later
        // carry as lng=116.4&lat=39.9.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        LocationManagerProxy.setFix(fix);
        // Idling the main looper delivers the fix to the created service. The fix is then cleared
        // and the service destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        LocationManagerProxy.setFix(null);
        service.destroy();
        server.store.post(server.store.user("2002"), "202", "楼道灯坏了找谁修", "三楼的灯不亮", new ArrayList<>());
        MutualActivity column = (MutualActivity) FromLauncher.next(FromLauncher.tapColumn(home, "互助"));
        RecyclerView rows = (RecyclerView) column.findViewById(R.id.rv_amm);
        // The header's search entry may be added after the rows, so the wait covers both.
        waitFor(() -> laidOut(rows).getChildCount() > 0 && column.findViewById(R.id.ll_amm_search) != null);
        column.findViewById(R.id.ll_amm_search).performClick();
        Activity search = FromLauncher.next(column);
        ((EditText) search.findViewById(R.id.square_search_input)).setText("楼道灯");
        search.findViewById(R.id.square_search_button).performClick();
        Activity results = FromLauncher.next(search);
        // The search box ends where 清除 begins, so a long word stays clear of it.
        assertTrue(results.findViewById(R.id.et_search).getRight()
                <= results.findViewById(R.id.square_search_result_clear).getLeft());

        // The results show in a WebView, and the URL it last loaded must name clip 202 and the
        // found place.
        String url = shadowOf((WebView) results.findViewById(R.id.square_search_result_web)).getLastLoadedUrl();
        assertTrue(url, url.contains("clipId=202") && url.contains("lng=116.4&lat=39.9"));
        // toASCIIString percent-encodes the Chinese word in the query so that URL can open it, and
        // the \A delimiter makes Scanner read the whole body as one token.
        try (Scanner page = new Scanner(new URL(URI.create(url).toASCIIString()).openStream(), "UTF-8")) {
            String html = page.useDelimiter("\\A").next();
            // The page body must include the seeded question that holds the searched word.
            assertTrue(html, html.contains("楼道灯坏了找谁修"));
        }
    }

    /**
     * Collects the names from the helpers' grid adapter, whose items are VoUserMe; the list is
     * empty while the grid is absent.
     */
    private static List<String> helpers(Activity column) {
        GridView grid = (GridView) column.findViewById(R.id.grid_mh);
        List<String> names = new ArrayList<>();
        for (int i = 0; grid != null && i < grid.getAdapter().getCount(); i++)
            names.add(((VoUserMe) grid.getAdapter().getItem(i)).getName());
        return names;
    }

    /**
     * Only AgreeUser items are counted, so other rows in the adapter add nothing; the list is
     * empty while there is no adapter.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (list.getAdapter().getItem(i) instanceof AgreeUser)
                names.add(((AgreeUser) list.getAdapter().getItem(i)).getName());
        return names;
    }

    /**
     * Measures and lays out the view at exactly 480x800 px at the origin, so its children are
     * created and their edges set before a test reads them. It returns the view so calls can
     * chain.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }
}
