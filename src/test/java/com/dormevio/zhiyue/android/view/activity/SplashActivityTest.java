/*
 * Starts the launcher screen in several ways and follows where it sends the user, with the main
 * looper paused so that SplashRun and FromLauncher step it while background loads finish. A plain
 * start must reach the home frame that homeFrameOf derives from the app's settings, with columns
 * equal to the server's seed file. A push start and an outside link must each carry article 3002
 * into the home frame. The splash-ad test switches the server's ad on around two starts and off
 * afterwards. The helpers at the end compute the expected frame and column names independently of
 * the screens under test.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.intent.MainActivityFactory;
import com.dormevio.zhiyue.android.view.activity.intent.SplashIntents;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.order.street.StreetActivityTest;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.navigation.GridMenuActivity;
import com.dormevio.zhiyue.android.view.navigation.SplitMenuWithHeadLineActivity;
import com.dormevio.zhiyue.android.view.navigation.VerticalMenuActivity;

import apiserver.ApiServer;
import apiserver.AppHandlers;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the launcher starts the app and opens the home frame that the settings name. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashActivityTest {

    @BeforeClass
    public static void startServer() {
        // Shared by all tests. The ad test calls start itself because it needs the returned server
        // to configure the ad.
        ApiServer.start();
    }

    @Test
    public void splashOpensTheHomeFrameOfTheSettingsWithTheServersColumns() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Allows up to 30 s of real time, because the start's background tasks and HTTP calls must
        // finish before the splash opens anything.
        Intent home = SplashRun.nextStarted(splash, 30000);

        assertNotNull("the splash opened nothing", home);
        // Idled once more so that work posted around the start request is done before the model's
        // columns are read.
        shadowOf(Looper.getMainLooper()).idle();
        ZhiyueApplication app = (ZhiyueApplication) splash.getApplication();
        assertEquals(homeFrameOf(app).getName(), home.getComponent().getClassName());
        List<String> columns = names(app.getZhiyueModel().getAppClips());
        // The model's columns must equal the seed file's in the same order, since lists compare
        // element by element.
        assertEquals(columnsOfServer(), columns);
        assertTrue(splash.isFinishing());

        // The tab check applies only when the settings pick MainFrameActivity; other frames are
        // not inspected here.
        if (MainFrameActivity.class.getName().equals(home.getComponent().getClassName())) {
            Activity frame = Robolectric.buildActivity(MainFrameActivity.class, home).setup().get();
            LinearLayout tabs = (LinearLayout) frame.findViewById(R.id.start_home_tabs);
            List<String> shown = new ArrayList<String>();
            // Every tab is read as a TextView in child order, so the tabs must follow the column
            // order as well.
            for (int i = 0; i < tabs.getChildCount(); i++) {
                shown.add(((TextView) tabs.getChildAt(i)).getText().toString());
            }
            assertEquals(columns, shown);
        }
    }

    @Test
    public void aStartFromAPushHandsItsArticleToTheHomeFrame() throws Exception {
        PushVO push = new PushVO();
        push.setAid(3002);
        // Only the push's article id is checked afterwards; the two trailing ints are passed as
        // given.
        Intent start = SplashIntents.createPushSplashIntent(RuntimeEnvironment.getApplication(), push, 1, 7);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();

        Intent home = SplashRun.nextStarted(splash, 30000);

        assertNotNull("the splash opened nothing", home);
        // The activity is built but not set up, only to give restoreMainMeta a context that holds
        // the started intent.
        Activity frame = Robolectric.buildActivity(Activity.class, home).get();
        // The push's numeric aid 3002 must come out as the string "3002" in the meta that the home
        // frame is built from.
        assertEquals("3002", MainActivityFactory.restoreMainMeta(frame, null,
                (ZhiyueApplication) splash.getApplication()).getPushArticleId());
    }

    /**
     * A link of the app's scheme from another app: the system hands it to the launcher (its
     * filter), which passes it to the home frame, and the frame opens its article.
     */
    @Test
    public void anOutsideLinkOpensItsArticle() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zhiyue://articleDetail/3002"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks that the manifest's filter routes the link
        // to SplashActivity, not merely that the class can take it.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        // Making the link explicit lets Robolectric build the launcher with it, as the system
        // would after resolving.
        link.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name);

        // There are two hops here: the launcher opens the home frame, and the home frame opens the
        // article.
        Activity home = FromLauncher.next(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        Activity article = FromLauncher.next(home);
        assertEquals(ArticleForumActivity.class, article.getClass());
        assertEquals("3002", ((ArticleForumActivity) article).getArticle().getId());
    }

    /**
     * The first start of the app's process, with the splash ad that the server has up and that
     * an earlier run downloaded: the ad opens over the home frame and its skip closes it. On the
     * next start a tap on the ad opens its link.
     */
    @Test
    public void theSplashAdsSkipClosesItOnAFirstStartAndATapOpensItsLink() throws Exception {
        ApiServer server = ApiServer.start();
        ZhiyueApplication app = (ZhiyueApplication) RuntimeEnvironment.getApplication();
        // Sets the ad image URL on the local server, its size and a third value, as saved
        // settings. The empty link marks that no link has been downloaded yet, which the wait
        // below relies on.
        app.getZhiyueModel().getAppSettings().setSplash(server.baseUrl() + "/viewImg/pic-rainbow", 720, 1280, 3);
        app.getZhiyueModel().getAppSettings().setSplashLink("");
        // The ad is switched on for this test only, and the finally block switches it off so the
        // other tests see no ad.
        AppHandlers.splashAd(server, true);
        try {
            SplashAdActivity ad = adOfAStart();
            ad.findViewById(R.id.start_splash_skip).performClick();
            assertTrue(ad.isFinishing());
            // The user starts the app again once the first start has downloaded the server's ad.
            StreetActivityTest.waitFor(() -> !app.getZhiyueModel().getAppSettings().getSplashLink().isEmpty());

            SplashAdActivity again = adOfAStart();
            View picture = again.findViewById(R.id.splash_ad_img);
            // The picture's click listener is attached some time after the screen opens. The loop
            // gives it up to 500 rounds of 10 ms, idling the looper each round.
            for (int i = 0; i < 500 && !picture.hasOnClickListeners(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            picture.performClick();
            // Tapping the picture must start some activity within 10 s; which activity it is, is
            // not checked.
            assertNotNull("the ad's link opened nothing", SplashRun.nextStarted(again, 10000));
        } finally {
            AppHandlers.splashAd(server, false);
        }
    }

    /** Starts the launcher and returns the ad that opens over the home frame. */
    static SplashAdActivity adOfAStart() throws Exception {
        // Each call builds a fresh launcher, so it models a new start of the app.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent first = SplashRun.nextStarted(splash, 30000);
        // The ad may be the first started intent or the one right after it, so two are collected
        // and whichever names SplashAdActivity is used. If the second is null and the first is not
        // the ad, the assertion below fails.
        Intent second = SplashRun.nextStarted(splash, 10000);
        assertNotNull("the splash opened nothing", first);
        Intent toAd = SplashAdActivity.class.getName().equals(first.getComponent().getClassName()) ? first : second;
        assertNotNull("no ad after the start", toAd);
        assertEquals(SplashAdActivity.class.getName(), toAd.getComponent().getClassName());
        return (SplashAdActivity) FromLauncher.open(toAd);
    }

    /** The frame MainActivityFactory picks from the app type, navigation type and menu type. */
    static Class<?> homeFrameOf(ZhiyueApplication app) {
        // App type 4 is checked first and wins over every other setting. Navigation types 0 and 2
        // then pick fixed frames, and any other navigation type picks by menu type.
        if (app.getAppType() == 4) {
            return AppSquareActivity.class;
        }
        switch (app.getNaviType()) {
            case 0:
                return MainFrameActivity.class;
            case 2:
                return FixNavActivity.class;
            default:
                // The menu type is parsed through String.valueOf, so a value whose text is not an
                // integer throws NumberFormatException. For example, menu type 1 gives
                // VerticalMenuActivity, 2 gives SplitMenuWithHeadLineActivity and 5 gives
                // GridMenuActivity.
                switch (Integer.parseInt(String.valueOf(app.getMenuType()))) {
                    case 1:
                        return VerticalMenuActivity.class;
                    case 2:
                        return SplitMenuWithHeadLineActivity.class;
                    default:
                        return GridMenuActivity.class;
                }
        }
    }

    /**
     * Reads the column names straight from the seed.json resource beside ApiServer, in file order,
     * so the expected list does not depend on how the app parses the server's reply.
     */
    static List<String> columnsOfServer() throws Exception {
        List<String> names = new ArrayList<String>();
        com.fasterxml.jackson.databind.JsonNode seed = new com.fasterxml.jackson.databind.ObjectMapper()
                .readTree(ApiServer.class.getResourceAsStream("/apiserver/seed.json"));
        for (com.fasterxml.jackson.databind.JsonNode clip : seed.get("clips")) {
            names.add(clip.get("name").asText());
        }
        return names;
    }

    /**
     * Collects column names in the model's list order, for comparison with the seed.
     */
    static List<String> names(ClipMetaList clips) {
        List<String> names = new ArrayList<String>();
        for (ClipMeta clip : clips) {
            names.add(clip.getName());
        }
        return names;
    }
}
