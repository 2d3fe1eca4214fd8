/*
 * Robolectric tests that start at the launcher home and check an article body's pictures, links
 * and linked pages. They cover thumbnails that get a size and open the image viewer at the tapped
 * offset, a photo-column article that opens the gallery, a body link that starts the in-app
 * browser, and the notice web page's app links that start the city and area choosers. Screens are
 * reached through ArticleCommentJobTest's openFromFeed and find. Pictures and text arrive
 * asynchronously, so each check first polls with its waitFor. tapLink and link find the
 * ClickableSpan covering a given body text and invoke it directly.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FromLauncher;
import com.dormevio.zhiyue.android.view.activity.ImgViewerActivity;
import com.dormevio.zhiyue.android.view.activity.InternalBrowser;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivityTest;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectAppListActivity;
import com.dormevio.zhiyue.android.view.activity.SquareLocationSelectActivity;

import java.net.URL;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An article's body from the launcher: its pictures show under its text and a tap opens them in
 * the viewer; a link in its text goes through the app's link handling (a web address to the
 * in-app browser; the job post's app link to my resume is JobSeekingTest's way).
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleBodyTest {

    /**
     * Opens a two-picture activity post and checks both thumbnails got a positive height. It then
     * taps the second and follows the viewer intent. Last, a second-hand post is opened to check
     * it lays out exactly one thumbnail.
     */
    @Test
    public void showsThePicturesAndATapOpensTheViewer() throws Exception {
        Activity home = FromLauncher.home();
        ArticleForumActivity post = (ArticleForumActivity) ArticleCommentJobTest.openFromFeed(home, "活动", "社区书画展作品选");
        ViewGroup images = (ViewGroup) post.articleView.findViewById(R.id.articles_forum_images);
        // Thumbnails are added only after loading, so the count is polled rather than read at
        // once. Exactly 2 is required, so an extra or a missing picture times out here.
        ArticleCommentJobTest.waitFor(() -> images.getChildCount() == 2);
        ImageView second = (ImageView) images.getChildAt(1);
        // A height above zero shows each thumbnail was given a size rather than left collapsed.
        assertTrue(second.getLayoutParams().height > 0 && images.getChildAt(0).getLayoutParams().height > 0);

        second.performClick();
        // Robolectric records the started intent instead of launching it, so it is read back from
        // the activity's shadow.
        Intent viewer = shadowOf(post).getNextStartedActivity();
        assertEquals(ImgViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // Offset 1 is the zero-based index of the tapped second picture, so the viewer starts on
        // it rather than the first.
        assertEquals(1, ImgViewerIntents.getImgOffset(viewer));
        assertTrue(ImgViewerIntents.getImageItems(viewer).get(1).img.endsWith("pic-paint2"));
        // The viewer opens on the second picture and draws it once it is downloaded.
        ViewPager pager = (ViewPager) FromLauncher.open(viewer).findViewById(R.id.articles_img_viewer_pager);
        assertEquals(1, pager.getCurrentItem());
        // The check accepts an image on either of the pager's first two children, so it holds
        // whichever child hosts the page.
        ArticleCommentJobTest.waitFor(() -> ((SubsamplingScaleImageView) pager.getChildAt(0)).hasImage()
                || ((SubsamplingScaleImageView) pager.getChildAt(1)).hasImage());

        // A post from another column and kind, to check the image row also handles a single
        // picture.
        ArticleForumActivity trade = (ArticleForumActivity) ArticleCommentJobTest.openFromFeed(home, "二手", "九成新婴儿推车转让");
        ArticleCommentJobTest.waitFor(
                () -> ((ViewGroup) trade.articleView.findViewById(R.id.articles_forum_images)).getChildCount() == 1);
    }

    /** A photo of the 图片 column (the article's action 1) opens in the gallery, which shows its picture. */
    @Test
    public void aPhotoArticleOpensInTheGallery() throws Exception {
        Activity home = FromLauncher.home();
        FromLauncher.tapColumn(home, "图片");
        MainFrameActivityTest.feedTexts((MainFrameActivity) home, "雨后的河堤彩虹");
        // find returns the visible TextView whose whole text is the title. The loop then climbs to
        // its nearest ancestor with a click listener and taps that.
        View item = ArticleCommentJobTest.find(home.getWindow().getDecorView(), "雨后的河堤彩虹");
        while (!item.hasOnClickListeners())
            item = (View) item.getParent();
        item.performClick();

        // next gives the activity that home started; the cast fails if the photo article opened
        // any other screen.
        ArticleGallaryActivity gallery = (ArticleGallaryActivity) FromLauncher.next(home);
        List<?> pictures = ImgViewerIntents.getImageItems(gallery.getIntent());
        assertEquals(1, pictures.size());
        assertTrue(((ImgViewerIntents.ImageItem) pictures.get(0)).img.endsWith("pic-rainbow"));
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.articles_img_viewer_pager);
        // The adapter count matching the one image item shows the pager builds one page per
        // picture.
        assertEquals(1, pager.getAdapter().getCount());
        // The picture is downloaded, then its page shows it.
        ArticleCommentJobTest.waitFor(() -> pager.getChildCount() == 1
                && ((SubsamplingScaleImageView) pager.getChildAt(0)).hasImage());
    }

    /**
     * Opens a headline article and taps its linked text. The started intent must target
     * InternalBrowser and carry the park page's address in its extras. The extras are checked
     * through their string form, so the extra's key need not be known.
     */
    @Test
    public void aLinkInTheTextOpensTheBrowser() throws Exception {
        Activity home = FromLauncher.home();
        ArticleForumActivity news = (ArticleForumActivity) ArticleCommentJobTest.openFromFeed(home, "头条", "城区新建公园本周末开放");
        tapLink(news, "公园官网");
        Intent browser = shadowOf(news).getNextStartedActivity();
        assertEquals(InternalBrowser.class.getName(), browser.getComponent().getClassName());
        assertTrue(browser.getExtras().toString().contains("https://www.example.com/park"));

    }

    /** The 公告 column's page links the city and the area choices. */
    @Test
    public void theNoticePageLinksTheCityChoice() throws Exception {
        Activity home = FromLauncher.home();
        // tapColumn hands back home, and next gives the screen that tapping the 公告 column started.
        Activity notice = FromLauncher.next(FromLauncher.tapColumn(home, "公告"));
        WebView page = ArticleShareTest.find((ViewGroup) notice.getWindow().getDecorView(), WebView.class);
        // The page's URL is set later, so getLastLoadedUrl is polled until the web view has been
        // told to load something.
        ArticleCommentJobTest.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // The HTML is fetched from the loaded URL directly to prove both app links are on the
        // page. The \A delimiter makes next() return the whole stream in one token.
        try (Scanner html = new Scanner(new URL(url).openStream(), "UTF-8")) {
            String text = html.useDelimiter("\\A").next();
            assertTrue(text.contains("zhiyue://chooseCity") && text.contains("zhiyue://chooseArea"));
        }
        // A tap on the link: the web view asks its client.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "zhiyue://chooseCity");
        // getNextStartedActivity removes each intent it returns, so the second check sees only
        // what the area link started.
        assertEquals(SelectAppListActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "zhiyue://chooseArea");
        assertEquals(SquareLocationSelectActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the link with that text in the article's text, once the text shows it. */
    public static void tapLink(ArticleForumActivity screen, String text) throws Exception {
        // Waiting for the body to contain the text first keeps the span search from running on
        // text that hasn't loaded.
        ArticleCommentJobTest.waitFor(() -> ArticleCommentJobTest.body(screen).contains(text));
        // The span's onClick is called directly with the body view, rather than simulating a touch
        // at the span's position.
        link(screen, text).onClick(screen.articleView.findViewById(R.id.articles_forum_body));
    }

    static ClickableSpan link(ArticleForumActivity screen, String text) {
        TextView body = (TextView) screen.articleView.findViewById(R.id.articles_forum_body);
        Spanned shown = (Spanned) body.getText();
        // The first occurrence of the text is the one whose spans are searched.
        int at = shown.toString().indexOf(text);
        ClickableSpan[] spans = shown.getSpans(at, at + text.length(), ClickableSpan.class);
        // Exactly one clickable span must overlap the text; none, or two overlapping links, fail
        // the test.
        assertEquals(1, spans.length);
        return spans[0];
    }
}
