/*
 * Exercises my centre for a signed-in user in Robolectric, each test starting its own ApiServer
 * and signing the model in first. Screens are reached either by building captured intents or
 * through FromLauncher, which builds the next started activity. Results are checked on the views,
 * on the model and in server.store, which is looked up by the model's current token. The visitor
 * test prepares its visits by signing in as other accounts before signing in as the homepage
 * owner.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FeedbackActivity;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentJobTest;
import com.dormevio.zhiyue.android.view.activity.chatting.NewFriendsActivityTest;
import com.dormevio.zhiyue.android.view.activity.chatting.ProfileBrowseRecordsListActivity;
import com.dormevio.zhiyue.android.view.activity.setting.SettingActivity;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;

import apiserver.ApiServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My centre from the navigation: it shows the signed-in user, whose profile leads to the avatar,
 * and opens the settings, whose feedback refuses an empty text and sends a written one to the
 * server; signing out there ends the session and takes the device's anonymous one.
 */
@RunWith(RobolectricTestRunner.class)
public class VipCenterActivityTest {

    @Test
    public void myCentreSettingsFeedbackAndSignOut() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel();
        model.login("13800000001", "admin123", "", "", "");
        // A bare activity serves as NavigationHost's host, so the started intent can be captured
        // from it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // The SETTING action opens my centre; the centre shows the user once the profile loads.
        new NavigationHost(home, null).onVipActionChosen(VipCenterActivity.VipAction.SETTING);
        Intent toCentre = shadowOf(home).getNextStartedActivity();
        final VipCenterActivity centre = Robolectric.buildActivity(VipCenterActivity.class, toCentre).setup().get();
        VipLoginActivityTest.waitFor(() -> "13800000001".equals(
                ((TextView) centre.findViewById(R.id.accounts_center_phone)).getText().toString()));
        assertEquals("小编", ((TextView) centre.findViewById(R.id.accounts_center_name)).getText().toString());
        // No tap precedes this: the centre has already started the settings screen by the time the
        // profile shows.
        Intent toSettings = shadowOf(centre).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), toSettings.getComponent().getClassName());

        centre.findViewById(R.id.accounts_center_profile).performClick();
        // FromLauncher.next builds the info screen the profile row started.
        Activity info = FromLauncher.next(centre);
        info.findViewById(R.id.accounts_info_avatar_row).performClick();
        Intent toAvatar = shadowOf(info).getNextStartedActivity();
        assertEquals(VipCodeLoginRegestUserInfoActivity.class.getName(), toAvatar.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, toSettings).setup().get();
        settings.findViewById(R.id.accounts_setting_feedback).performClick();
        Intent toFeedback = shadowOf(settings).getNextStartedActivity();
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, toFeedback).setup().get();
        // Sending with an empty box shows the notice and does not finish.
        feedback.findViewById(R.id.btn_header_right_0).performClick();
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.accounts_feedback_edit)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.btn_header_right_0).performClick();
        // The screen finishes only after sending, and the thanks notice follows.
        VipLoginActivityTest.waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.accounts_setting_logout).performClick();
        VipLoginActivityTest.waitFor(() -> "已退出登录".equals(ShadowToast.getTextOfLatestToast()));
        // After sign-out the model is anonymous, and the server marks the user behind the new
        // token as anonymous.
        assertTrue(model.isUserAnonymous());
        assertEquals(true, server.store.userOf(model.getUserManager().getToken()).get("anonymous"));
    }

    /**
     * From the launcher, signed in: my centre's profile row opens my info, whose avatar row takes
     * a new avatar from the album; it is saved with the gender I have, not asked for again.
     */
    @Test
    public void myAvatarChangesWithoutAskingTheGenderAgain() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000002", "wang123", "", "", "");
        Activity home = FromLauncher.home();
        // The top bar's avatar is the launcher's way into my centre.
        home.findViewById(R.id.user_avatar).performClick();
        Activity centre = FromLauncher.next(home);
        centre.findViewById(R.id.accounts_center_profile).performClick();
        Activity info = FromLauncher.next(centre);
        info.findViewById(R.id.accounts_info_avatar_row).performClick();
        final VipCodeLoginRegestUserInfoActivity avatar = (VipCodeLoginRegestUserInfoActivity) FromLauncher.next(info);

        avatar.findViewById(R.id.iv_veui_avatar).performClick();
        // The dialog's second item starts the album pick, captured next.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent album = shadowOf(avatar).getNextStartedActivity();
        // Answers the album with a real picture file, which the screen then sends on to cropping.
        shadowOf(avatar).receiveResult(album, Activity.RESULT_OK, new Intent().setData(
                Uri.fromFile(VipLoginActivityTest.picture(new File(avatar.getFilesDir(), "me.png")))));
        Intent crop = shadowOf(avatar).getNextStartedActivity();
        // Writes a picture where the crop intent's EXTRA_OUTPUT points, so the crop result has a
        // file to read.
        VipLoginActivityTest.picture(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Two drafts are expected after cropping; the second one's path is what must reach the
        // server.
        VipLoginActivityTest.waitFor(() -> avatar.imageDrafts.size() == 2);
        avatar.findViewById(R.id.btn_aclru_commit).performClick();
        VipLoginActivityTest.waitFor(avatar::isFinishing);

        String path = avatar.imageDrafts.get(1).getPath();
        assertEquals(path, server.store.userOf(model.getUserManager().getToken()).get("avatar"));
        // The gender stays as the account had it; the flow did not ask for it again.
        assertEquals("2", model.getUser().getGender());
    }

    /**
     * From the launcher, signed in: the top bar's avatar opens my centre, whose 浏览记录 row shows
     * how many viewed my homepage, their avatars and a dot for new visits; the row lists them and
     * a visitor's row opens their homepage. Once seen, the dot stays away when the centre opens
     * again.
     */
    @Test
    public void myCentreListsWhoViewedMyHomepage() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // Registers a fresh account by SMS, reading the code from the store, and gives it an
        // avatar in the store.
        model.memberSendSms(0, null, "13800003601", null);
        model.memberCodeLogin("13800003601", server.store.smsCode("13800003601"), true, false);
        server.store.updateUser(server.store.userOf(model.getUserManager().getToken()),
                java.util.Collections.singletonMap("avatar", "pic-metro"));
        // REMOTE_ONLY forces a server request, which is what records the view of the homepage.
        model.queryUser("2002", CachedProvider.LoadMode.REMOTE_ONLY); // a neighbour with an avatar views 王阿姨's homepage
        model.login("13800000001", "admin123", "", "", "");
        model.queryUser("2002", CachedProvider.LoadMode.REMOTE_ONLY); // 小编 views 王阿姨's homepage
        // Signs in as the homepage owner, the account stored under id 2002, last, so the centre
        // shows that owner's visitors.
        model.login("13800000002", "wang123", "", "", "");
        Activity home = FromLauncher.home();

        home.findViewById(R.id.user_avatar).performClick();
        Activity centre = FromLauncher.next(home);
        TextView count = (TextView) centre.findViewById(R.id.accounts_center_visitors_count);
        View dot = centre.findViewById(R.id.accounts_center_visitors_dot);
        ViewGroup avatars = (ViewGroup) centre.findViewById(R.id.accounts_center_visitors_avatars);
        VipLoginActivityTest.waitFor(() -> dot.getVisibility() == View.VISIBLE && avatars.getChildCount() > 0);
        // At least two, since two visits were made here and the count is not reset per account.
        assertTrue(count.isShown() && Integer.parseInt(count.getText().toString()) >= 2);
        assertEquals(View.VISIBLE, avatars.getVisibility());
        centre.findViewById(R.id.accounts_center_visitors).performClick();
        // The dot hides on the tap itself, before the records screen is built.
        assertEquals(View.GONE, dot.getVisibility());
        Activity records = FromLauncher.next(centre);
        assertEquals(ProfileBrowseRecordsListActivity.class, records.getClass());
        View screen = records.getWindow().getDecorView();
        VipLoginActivityTest.waitFor(() -> NewFriendsActivityTest.layout(screen)
                && NewFriendsActivityTest.shows(screen, "小编") && NewFriendsActivityTest.shows(screen, "管理员"));

        View row = ArticleCommentJobTest.find(screen, "小编");
        // Climbs from the visitor's name to the first ancestor with a click listener, which is the
        // row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent visitor = shadowOf(records).getNextStartedActivity();
        assertEquals(OtherUserInfoActivity.class.getName(), visitor.getComponent().getClassName());
        // The row must open the visitor's homepage with their id in the userId extra.
        assertEquals("2001", visitor.getStringExtra("userId"));

        home.findViewById(R.id.user_avatar).performClick();
        Activity again = FromLauncher.next(home);
        TextView countAgain = (TextView) again.findViewById(R.id.accounts_center_visitors_count);
        // Waits until the reopened centre shows the same count and the model no longer reports a
        // change. The dot must then stay hidden, because the visits were already seen.
        VipLoginActivityTest.waitFor(() -> count.getText().toString().equals(countAgain.getText().toString())
                && !model.getAppCountsManager().isViewMeLastChanged());
        assertEquals(View.GONE, again.findViewById(R.id.accounts_center_visitors_dot).getVisibility());
    }
}
