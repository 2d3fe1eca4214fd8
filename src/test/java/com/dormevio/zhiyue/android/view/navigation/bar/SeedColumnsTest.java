/*
 * Signs a member in, adds a like for them and reads the title of their first post straight from
 * the server's store. It then opens the MainFrameActivity home and taps columns by name on that
 * one home. 我的帖子, 我赞过的 and 附近 must change the home's own feed. The other columns must start a
 * given screen whose views then show a given text. 分享 must show a dialog offering 复制链接. The
 * helpers opens, shows and webView work as one chain: tap, take the started screen, check its
 * class, then poll its view tree.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import static com.dormevio.zhiyue.android.view.activity.main.MainFrameActivityTest.feedTexts;
import static com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivityTest.texts;
import static com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetActivity;
import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity;
import com.dormevio.zhiyue.android.view.activity.sp.SpCatsActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

import apiserver.ApiServer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The seed's columns of the types that NavigationHost opens besides the named ones: each tab, tapped
 * on the home frame, shows its feed in place (types 2, 3, 11: my posts and my likes through the
 * user's posts and likes, not the column's feed) or opens its screen with its content.
 */
@RunWith(RobolectricTestRunner.class)
public class SeedColumnsTest {

    @Test
    public void eachColumnTypeOpensItsScreen() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.login("13800000002", "wang123", "", "", "");
        // The like on article 3002 is written on the server side, so the 我赞过的 feed has something
        // to show for this user.
        Map<String, Object> me = server.store.user(model.getUserId());
        server.store.likeArticle(me, "3002", true);
        // get(0) throws when the user has no posts, so the store must hold at least one post for
        // this user.
        String myPost = String.valueOf(server.store.postsOf(model.getUserId()).get(0).get("title"));
        MainFrameActivity home = (MainFrameActivity) FromLauncher.home();

        FromLauncher.tapColumn(home, "我的帖子");
        // This column replaces the home's main clip in place, with id 217, instead of starting a
        // new screen.
        assertEquals("217", home.getMainMeta().getClipId());
        assertTrue(feedTexts(home, myPost).contains(myPost));
        FromLauncher.tapColumn(home, "我赞过的");
        assertTrue(feedTexts(home, "地铁二号线延长段开始试运行").contains("地铁二号线延长段开始试运行"));
        FromLauncher.tapColumn(home, "附近");
        assertTrue(feedTexts(home, "菜市场东门新开了便利店").contains("菜市场东门新开了便利店"));

        // 公告 opens InternalBrowser. Its WebView is found by walking the decor view, then polled
        // until the last loaded URL ends with /article/3001.
        WebView page = webView(opens(home, "公告", InternalBrowser.class).getWindow().getDecorView());
        // String.valueOf turns a URL that is not loaded yet into "null", so endsWith returns false
        // instead of throwing.
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("/article/3001"));
        shows(opens(home, "扫一扫", QrScanActivity.class), "扫一扫");
        shows(opens(home, "发布商品", OrderDetailEditActivity.class), "编辑商品");
        shows(opens(home, "消息", VipMessageCenterActivity.class), "新的朋友");
        shows(opens(home, "分类", SpCatsActivity.class), "分类");
        shows(opens(home, "推荐", ArticleForumActivity.class), "城区新建公园本周末开放");
        shows(opens(home, "商圈", StreetActivity.class), "商圈洗车月卡");

        // 分享 starts no screen. The check looks at the latest dialog, and the null check comes
        // first because no dialog may exist yet.
        FromLauncher.tapColumn(home, "分享");
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("复制链接"));
    }

    /**
     * Taps the column on the home, takes the activity it started and requires exactly the given
     * class. assertEquals on Class objects rejects a subclass.
     */
    static Activity opens(Activity home, String column, Class<? extends Activity> screen) throws Exception {
        Activity opened = FromLauncher.next(FromLauncher.tapColumn(home, column));
        assertEquals(screen, opened.getClass());
        return opened;
    }

    /**
     * Polls the screen's whole view tree through waitFor until the text appears anywhere in it.
     */
    static void shows(Activity screen, String text) throws Exception {
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains(text));
    }

    /**
     * Searches depth first and returns the first WebView in child order, or null. A view that is
     * neither a WebView nor a ViewGroup gives null, because the loop condition fails at once.
     */
    static WebView webView(View v) {
        if (v instanceof WebView)
            return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null)
                return found;
        }
        return null;
    }
}
