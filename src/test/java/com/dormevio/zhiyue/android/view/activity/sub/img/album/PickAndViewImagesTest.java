/*
 * Feeds the album from a ContentProvider registered under the media store authority, whose every
 * query returns one row holding the static Pictures.path, a PNG that picture writes into the cache
 * directory. The test opens ArticleForumActivity from the intent that ArticleJumper starts on a
 * bare activity, then pickFromAlbum runs the round trip twice: click the photo button, build
 * AlbumActivity from the started intent, tick its only cell, finish it, and hand its result back
 * to the forum. Changing Pictures.path between the two picks makes the second pick a different
 * file. ShortVideoTest.Clips extends Pictures and replaces its query.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleJumper;

import apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * Picking photos for a comment: the forum screen's photo button opens the album, which lists the
 * phone's pictures; the ticked one comes back and stands in the comment box's picture row, and a
 * tap on it shows it full screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PickAndViewImagesTest {

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    /** The phone's picture store, holding one picture. */
    public static class Pictures extends ContentProvider {
        /**
         * Read by every query, so it must be set before the album asks for pictures; being static,
         * it also carries over between tests.
         */
        public static String path;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as created successfully, so it can serve queries.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports the same PNG type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes do nothing here: insert gives back no uri, and delete and update below report
            // zero rows changed.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void picksAPhotoFromTheAlbumIntoTheCommentBox() throws Exception {
        ((ZhiyueApplication) RuntimeEnvironment.getApplication()).getZhiyueModel()
                .login("13800000003", "li123", null, null, null);
        // The path is set before the provider is registered under MediaStore.AUTHORITY, so the
        // album's first query already finds the file.
        Pictures.path = picture("park.png");
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, Robolectric.setupContentProvider(Pictures.class));

        Article article = new Article();
        // The id and item id match the id that is given to CardMetaAtom below.
        article.setId("3001");
        article.setItemId("3001");
        article.setTitle("城区新建公园本周末开放");
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // openArticle starts the forum screen from the bare activity; the forum is then built from
        // that started intent.
        ArticleJumper.openArticle(feed, article.getTitle(), new CardMetaAtom("3001", article, null, 0),
                true, true, false, true, false, 0, 0);
        Activity forum = Robolectric.buildActivity(ArticleForumActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();

        pickFromAlbum(forum);
        ViewGroup row = (ViewGroup) forum.findViewById(R.id.post_img_holder);
        // One pick puts exactly one cell in the comment box's picture row.
        assertEquals(1, row.getChildCount());
        // Picking again adds the new picture beside the first one.
        Pictures.path = picture("lake.png");
        pickFromAlbum(forum);
        assertEquals(2, row.getChildCount());
        // Both show, side by side in the row (which scrolls when they are wider than the screen).
        View screen = forum.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        assertTrue(row.getChildAt(0).getWidth() > 0 && row.getChildAt(1).getWidth() > 0);

        // A tap on the last picture shows it full screen; a tap past it closes it.
        row.getChildAt(1).findViewById(R.id.select_img).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // The dialog's content frame holds the full-screen ImageView as its first child.
        ImageView full = (ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // picture draws every bitmap 40 wide and 30 high, so a width of 40 shows that the picked
        // file's own bitmap is displayed.
        assertEquals(40, ((BitmapDrawable) full.getDrawable()).getBitmap().getWidth());
        full.performClick();
        assertTrue(!preview.isShowing());
    }

    /**
     * Writes a blank 40 by 30 ARGB bitmap as a PNG named name in the cache directory, replacing
     * any earlier file of that name, and returns its path. The quality of 100 has no effect,
     * because PNG is lossless.
     */
    public static String picture(String name) throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getPath();
    }

    /** The photo button opens the album for a result; its one picture is ticked and handed back. */
    static void pickFromAlbum(Activity forum) {
        // The photo button must start AlbumActivity; the started intent is then used to build it,
        // so the album receives whatever extras the forum put there.
        forum.findViewById(R.id.btn_select_photo).performClick();
        Intent toAlbum = shadowOf(forum).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), toAlbum.getComponent().getClassName());
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, toAlbum).setup().get();
        GridView grid = (GridView) album.findViewById(R.id.articles_album_grid);
        // The grid must hold exactly the one row that Pictures returns.
        assertEquals(1, grid.getAdapter().getCount());
        // The cell view is built fresh from the adapter and clicked to tick it, with no layout
        // needed.
        grid.getAdapter().getView(0, null, grid).performClick();
        album.findViewById(R.id.articles_album_done).performClick();
        assertTrue(album.isFinishing());
        // The album's result intent goes back to the forum as RESULT_OK, and idling the main
        // looper runs the work that the forum posts, so the picture row is up to date when the
        // caller checks it.
        shadowOf(forum).receiveResult(toAlbum, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
