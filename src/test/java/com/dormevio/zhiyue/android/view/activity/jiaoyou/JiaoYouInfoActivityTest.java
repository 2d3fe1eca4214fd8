package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.ImgViewerActivity;
import com.dormevio.zhiyue.android.view.activity.sub.img.album.PickAndViewImagesTest;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivityTest;

import com.okhttplib.HttpResponse;
import com.okhttplib.callback.JsonResponseHandler;

import apiserver.ApiServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Setting up my dating profile against the API stand-in: the tags come from the server, a missing
 * nickname and a fourth tag are refused, the birthday comes from the picker, and the saved
 * profile makes me a dating user. From the dating column, a dating user on a first visit goes
 * through the swipe guide (its previews send nothing; closing its card's picture ends it), then
 * likes a card, passes over the next and takes that back, and finds the one liked (and only that
 * one) under 我喜欢的人 on the profile page. A profile with a cover and a picture is edited again;
 * a like of someone who liked me shows the match tip.
 */
@RunWith(RobolectricTestRunner.class)
public class JiaoYouInfoActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @Test
    public void setsUpMyDatingProfile() throws Exception {
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        ZhiyueModel model = app.getZhiyueModel();
        model.memberSendSms(0, null, "13800000003", null);
        model.memberCodeLogin("13800000003", server.store.smsCode("13800000003"), true, false);
        model.queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false);
        assertFalse(model.isUserAnonymous());

        Intent intent = new Intent(app, JiaoYouInfoActivity.class).putExtra("clipId", "dating");
        final JiaoYouInfoActivity activity = Robolectric.buildActivity(JiaoYouInfoActivity.class, intent)
                .setup().get();
        final ViewGroup tags = (ViewGroup) activity.findViewById(R.id.ajui_aps);
        waitFor(() -> tags.getChildCount() == 5);

        activity.findViewById(R.id.ajui_tv_ok).performClick();
        assertEquals("花名不能为空!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.ajui_et_nickname)).setText("阿李");
        activity.findViewById(R.id.ajui_ll_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1995, 5, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1995年6月20日", ((TextView) activity.findViewById(R.id.ajui_tv_birth)).getText().toString());

        for (int i = 0; i < 4; i++) {
            tags.getChildAt(i).performClick();
        }
        assertEquals("最多可选择3个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(tags.getChildAt(3).isSelected());

        activity.presenter.setImageIds("pic-cover");
        ((RadioGroup) activity.findViewById(R.id.ajui_rg_sex)).check(R.id.ajui_rb_woman);
        activity.findViewById(R.id.ajui_tv_ok).performClick();
        // A new profile's gender is confirmed first, since it can't be changed later.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JiaoyouItemsBean saved = (JiaoyouItemsBean) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        assertEquals("阿李", saved.getName());
        assertEquals("pic-cover,,,,", saved.getImageId()); // five slots: the cover, four empty
        assertEquals(1, model.getUser().getIsDatingUser());
        assertEquals("2", model.getUser().getGender());
    }

    @Test
    public void likesACardAndFindsItInMyLikes() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.login("13800000005", "jie123", "", "", "");
        model.queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false);

        final Activity dating = FromLauncher.next(FromLauncher.tapColumn(home, "交友"));
        final RecyclerView cards = (RecyclerView) dating.findViewById(R.id.rv_ljm);
        waitFor(() -> cards.getChildCount() > 1);
        assertEquals("交友", ((TextView) dating.findViewById(R.id.tv_amw_title)).getText().toString());
        // A first visit: the swipe guide's card shows a like and a dislike (nothing is sent), then
        // a tap on its picture; closing the picture ends the guide and the card goes.
        dating.findViewById(R.id.iv_ljm_like).performClick();
        waitFor(() -> shown(cards, R.id.iv_ijm_guide_left));
        dating.findViewById(R.id.iv_ljm_unlike).performClick();
        waitFor(() -> shown(cards, R.id.ll_ijm_guide_see_pics));
        cards.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_ijm_main).performClick();
        Intent toPicture = shadowOf(dating).getNextStartedActivityForResult().intent;
        final ImgViewerActivity picture = (ImgViewerActivity) FromLauncher.open(toPicture);
        ((ViewGroup) picture.findViewById(R.id.articles_img_viewer_pager)).getChildAt(0).performClick();
        assertTrue(picture.isFinishing());
        shadowOf(dating).receiveResult(toPicture, shadowOf(picture).getResultCode(), shadowOf(picture).getResultIntent());
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok,
                "新手引导完成，开始认识新朋友吧！左滑不喜欢，右滑喜欢，上滑超级喜欢", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, ok.size());
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "知道了", View.FIND_VIEWS_WITH_TEXT);
        ok.get(1).performClick();
        // The stack is laid out again without the guide card: the first feed card is on top.
        waitFor(() -> cards.findViewHolderForAdapterPosition(0) != null && "小雨".equals(topName(cards)));

        dating.findViewById(R.id.iv_ljm_like).performClick();
        waitFor(() -> "小美".equals(topName(cards)));
        // Not her: passed over, then taken back, and her card is on top again.
        dating.findViewById(R.id.iv_ljm_unlike).performClick();
        waitFor(() -> !"小美".equals(topName(cards)));
        dating.findViewById(R.id.iv_ljm_regret).performClick();
        waitFor(() -> "小美".equals(topName(cards)));

        // 我的交友 is reached through the header's right button, which shows its word.
        tapWord(dating.getWindow().getDecorView(), "我的交友");
        final Activity profile = FromLauncher.next(dating);
        final TextView likeNum = (TextView) profile.findViewById(R.id.ajyp_tv_like_num);
        waitFor(() -> "1人".contentEquals(likeNum.getText()));
        profile.findViewById(R.id.ajyp_ll_i_like).performClick();
        final Activity likes = FromLauncher.next(profile);
        assertEquals("我喜欢的人", ((TextView) likes.findViewById(R.id.header_title)).getText().toString());
        final RecyclerView list = (RecyclerView) likes.findViewById(R.id.rv_ajyll);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("小雨", ((TextView) list.getChildAt(0).findViewById(R.id.ijlli_tv_name)).getText().toString());
    }

    /**
     * 编辑资料 on my dating page (小雨's profile has a cover): a picture from the album in the first
     * small slot is saved; 编辑资料 shows the cover and the picture again (a tap on each offers 操作图片),
     * and the page saves once the picture is taken off.
     */
    @Test
    public void editsMyProfileWithACoverAndAPicture() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        app.getZhiyueModel().login("13800000004", "yu123", "", "", "");
        app.getUserSettings().setJiaoyouGuide(false);
        PickAndViewImagesTest.Pictures.path = PickAndViewImagesTest.picture("me.png");
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(PickAndViewImagesTest.Pictures.class));
        Activity dating = FromLauncher.next(FromLauncher.tapColumn(home, "交友"));
        RecyclerView cards = (RecyclerView) dating.findViewById(R.id.rv_ljm);
        waitFor(() -> cards.getChildCount() > 0);
        tapWord(dating.getWindow().getDecorView(), "我的交友");
        final Activity profile = FromLauncher.next(dating);
        waitFor(() -> "小雨".contentEquals(((TextView) profile.findViewById(R.id.ajyp_tv_name)).getText()));

        profile.findViewById(R.id.ajyp_tv_edit_info).performClick();
        Intent toEdit = shadowOf(profile).getNextStartedActivityForResult().intent;
        final Activity edit = FromLauncher.open(toEdit);
        edit.findViewById(R.id.ajui_iv_image1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // 从相册中选
        Intent toAlbum = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity album = FromLauncher.open(toAlbum);
        GridView grid = (GridView) album.findViewById(R.id.articles_album_grid);
        grid.getAdapter().getView(0, null, grid).performClick();
        album.findViewById(R.id.articles_album_done).performClick();
        shadowOf(edit).receiveResult(toAlbum, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        final JiaoyouItemsBean shown = JiaoYouProfileView.data;
        edit.findViewById(R.id.ajui_tv_ok).performClick();
        // While the picture uploads, 完成 takes no second tap.
        assertFalse(edit.findViewById(R.id.ajui_tv_ok).isClickable());
        waitFor(edit::isFinishing);
        shadowOf(profile).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> JiaoYouProfileView.data != shown); // the page reloads the saved profile

        profile.findViewById(R.id.ajyp_tv_edit_info).performClick();
        toEdit = shadowOf(profile).getNextStartedActivityForResult().intent;
        final Activity again = FromLauncher.open(toEdit);
        for (int slot : new int[] {R.id.ajui_iv_cover, R.id.ajui_iv_image1}) {
            again.findViewById(slot).performClick();
            assertEquals("操作图片", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 删除
        again.findViewById(R.id.ajui_tv_ok).performClick();
        waitFor(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    /**
     * 小雨 likes 小美; on the cards 小美 likes 小雨 back: the match tip shows its whole text and
     * 知道了 closes it. Both likes are taken back after.
     */
    @Test
    public void aLikeBackShowsTheMatchTip() throws Exception {
        Activity home = FromLauncher.home();
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        ZhiyueModel model = app.getZhiyueModel();
        model.login("13800000004", "yu123", "", "", "");
        answer(h -> model.setIsLike(null, "1", "2006", h));
        model.login("13800000006", "mei123", "", "", "");
        app.getUserSettings().setJiaoyouGuide(false);
        Activity dating = FromLauncher.next(FromLauncher.tapColumn(home, "交友"));
        RecyclerView cards = (RecyclerView) dating.findViewById(R.id.rv_ljm);
        waitFor(() -> "小雨".equals(topName(cards)));
        dating.findViewById(R.id.iv_ljm_like).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "知道了") != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView text = find(tip.getWindow().getDecorView(), "你们互相喜欢了，快去打个招呼吧");
        assertTrue(text.isShown() && text.getLayout().getHeight() <= text.getHeight()
                && text.getPaint().measureText(text.getText().toString()) <= text.getWidth());
        tapWord(tip.getWindow().getDecorView(), "知道了");
        assertFalse(tip.isShowing());

        answer(h -> model.revoke(null, "2004", h));
        model.login("13800000004", "yu123", "", "", "");
        answer(h -> model.revoke(null, "2006", h));
    }

    /** Sends a dating call and waits for its answer. */
    static void answer(java.util.function.Consumer<JsonResponseHandler<Object>> call) throws Exception {
        final boolean[] done = {false};
        call.accept(new JsonResponseHandler<Object>() {
            @Override
            public void onResponse(HttpResponse response) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    /** Whether the top card shows that view. */
    static boolean shown(RecyclerView cards, int id) {
        View top = cards.getLayoutManager().findViewByPosition(0);
        return top != null && top.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Signed out, from the dating column: after the two preview likes the next one asks for the
     * sign-in, and signing in there reloads the cards for the member (their own card leaves).
     */
    @Test
    public void signingInFromTheCardsReloadsThem() throws Exception {
        Activity home = FromLauncher.home();
        ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getUserSettings().setJiaoyouGuide(false);
        final Activity dating = FromLauncher.next(FromLauncher.tapColumn(home, "交友"));
        final RecyclerView cards = (RecyclerView) dating.findViewById(R.id.rv_ljm);
        waitFor(() -> names(cards).contains("小美"));

        Intent toLogin = null;
        for (int i = 0; i < 5 && toLogin == null; i++) {
            dating.findViewById(R.id.iv_ljm_like).performClick();
            waitFor(() -> true);
            for (int t = 0; t < 50 && (toLogin = shadowOf(dating).getNextStartedActivity()) == null; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
        }
        assertEquals(VipLoginActivity.class.getName(), toLogin.getComponent().getClassName());
        VipLoginActivity login = (VipLoginActivity) FromLauncher.open(toLogin);
        VipLoginActivityTest.signIn(login, "13800000006");

        shadowOf(dating).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitFor(() -> !names(cards).isEmpty() && !names(cards).contains("小美"));
    }

    /** The names on the cards of the stack. */
    static java.util.List<String> names(RecyclerView cards) {
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (card.findViewById(R.id.tv_ijm_noMore).getVisibility() != View.VISIBLE) {
                names.add(((TextView) card.findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return names;
    }

    /** The name on the top card; null on the card that says there are no more. */
    static String topName(RecyclerView cards) {
        View top = cards.getLayoutManager().findViewByPosition(0);
        if (top == null || top.findViewById(R.id.tv_ijm_noMore).getVisibility() == View.VISIBLE)
            return null;
        return ((TextView) top.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Touches the screen where the word is drawn, as a finger does. */
    static void tapWord(View root, String word) {
        TextView label = find(root, word);
        assertTrue("no " + word + " on the screen", label != null && label.isShown());
        int[] at = new int[2];
        label.getLocationInWindow(at);
        float x = at[0] + label.getWidth() / 2f;
        float y = at[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView find(View view, String word) {
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // card animations run on the clock
        }
    }
}
