/*
 * Shows the device's media in a grid and lets the user tick items, then returns them to the
 * caller. launchWithSize packs how many images the caller already holds and the crop flag into the
 * intent. initActivity turns those extras into maxCount and the video switch, and loads every
 * media path before it sets the adapter. The adapter's cells send taps through toggle, which keeps
 * the checked list and refreshes the done button. finishWithSelection reads checked and builds the
 * result for the caller.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册: the phone's pictures, newest first, each with its thumbnail, to tick up to the count the
 * caller allows (the images it has already count). The ticked ones go back as ImageDraftImpl drafts
 * through ZhiyueBundle under the long "image" extra, which ImagePicker reads. In ImagePicker's video
 * mode (its cropEnabled, the "crop" extra) the album lists the phone's clips instead, one to tick,
 * and answers its path under "path", as the picker then reads it and sends the clip to be trimmed.
 */
public class AlbumActivity extends ZhiyueActivity {

    /**
     * Carries the number of images the caller already holds, not the images themselves; a null
     * list counts as 0.
     */
    static final String EXTRA_SELECTED = "selected";
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_WIDTH = "outputWidth";
    static final String EXTRA_HEIGHT = "outputHeight";
    /**
     * Upper bound on images per pick; the caller's existing images are subtracted from it.
     */
    static final int MAX_IMAGES = 9;

    /**
     * Every media path in query order, newest first; the adapter indexes into this list by grid
     * position.
     */
    final List<String> paths = new ArrayList<String>();
    /**
     * Ticked paths in tick order, which is also the order of the returned drafts; never holds more
     * than maxCount entries.
     */
    final List<String> checked = new ArrayList<String>();
    int maxCount;
    boolean videoMode;
    TextView doneButton;

    public static void launch(Activity activity, int requestCode, List<ImageDraftImpl> images, boolean crop,
                              int pickRequestCode) {
        // Delegates with 0 for both output sizes.
        launchWithSize(activity, requestCode, 0, 0, images, crop, pickRequestCode);
    }

    /** The result comes back under pickRequestCode, where ImagePicker looks for album drafts. */
    public static void launchWithSize(Activity activity, int requestCode, int outputWidth, int outputHeight,
                                      List<ImageDraftImpl> images, boolean crop, int pickRequestCode) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(EXTRA_SELECTED, images == null ? 0 : images.size());
        intent.putExtra(EXTRA_CROP, crop);
        intent.putExtra(EXTRA_WIDTH, outputWidth);
        intent.putExtra(EXTRA_HEIGHT, outputHeight);
        // Started with pickRequestCode, so onActivityResult in the caller sees that code;
        // requestCode is not put into the intent.
        activity.startActivityForResult(intent, pickRequestCode);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setContentView(R.layout.articles_album_activity);
        // Cropping works on one picture (or clip) at a time.
        videoMode = getIntent().getBooleanExtra(EXTRA_CROP, false);
        // Example: a caller that already holds 3 images gets 9 - 3 = 6 slots. With 12 images the
        // result is clamped to 0, so every tap only shows the limit toast.
        maxCount = videoMode ? 1
                : Math.max(0, MAX_IMAGES - getIntent().getIntExtra(EXTRA_SELECTED, 0));
        // Runs before setAdapter so that the first getCount already sees the full list.
        loadPaths();
        GridView grid = (GridView) findViewById(R.id.articles_album_grid);
        grid.setAdapter(new AlbumAdapter());
        doneButton = (TextView) findViewById(R.id.articles_album_done);
        doneButton.setOnClickListener(new AlbumDoneListener(this));
        // Must come after doneButton is assigned, since updateDone dereferences it; it shows 0 of
        // maxCount and leaves the button disabled.
        updateDone();
    }

    void loadPaths() {
        Cursor cursor = null;
        try {
            // Both tables expose the same DATA column, so the one projection and sort order serve
            // images and clips alike; sorting by DATE_ADDED descending puts the newest first.
            cursor = getContentResolver().query(videoMode ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // query may return null, which is treated as an empty result.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a file path are skipped, so positions in paths never hold null.
                if (path != null) {
                    paths.add(path);
                }
            }
        } catch (SecurityException e) {
            // Without the storage permission the album stays empty.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Ticks or unticks a picture; no more than maxCount stay ticked. */
    boolean toggle(String path) {
        // Removal is tried first, so an already ticked path can always be unticked, even when the
        // album is full.
        if (checked.remove(path)) {
            updateDone();
            return false;
        }
        // Example: with maxCount 6 and 6 ticked, an unticked path is refused and false is
        // returned, so the cell's checkbox stays clear.
        if (checked.size() >= maxCount) {
            showToast(getString(R.string.articles_album_max, maxCount));
            return false;
        }
        checked.add(path);
        updateDone();
        return true;
    }

    void updateDone() {
        doneButton.setText(getString(R.string.articles_album_done, checked.size(), maxCount));
        // Disabled while nothing is ticked, so finishWithSelection is reached only with at least
        // one path in checked.
        doneButton.setEnabled(!checked.isEmpty());
    }

    void finishWithSelection() {
        if (videoMode) {
            // In video mode maxCount is 1, so checked holds exactly one path here.
            setResult(RESULT_OK, new Intent().putExtra("path", checked.get(0)));
            finish();
            return;
        }
        ArrayList<ImageDraftImpl> drafts = new ArrayList<ImageDraftImpl>();
        for (String path : checked) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the dimensions are read; no pixel memory is allocated for each picked file.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            drafts.add(new ImageDraftImpl(path, 0, true, options.outWidth, options.outHeight));
        }
        // The drafts stay in the in-process ZhiyueBundle; the intent carries only the key that put
        // returns.
        setResult(RESULT_OK, new Intent().putExtra("image", ZhiyueBundle.getInstance().put(drafts)));
        finish();
    }

    class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one; every field below is rebound, so
            // nothing stale from the cell's previous position stays on it.
            View cell = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.articles_album_item, parent, false);
            String path = paths.get(position);
            ((CheckBox) cell.findViewById(R.id.articles_album_check)).setChecked(checked.contains(path));
            // A clip shows its frame.
            Glide.with(AlbumActivity.this).load(new File(path)).into((ImageView) cell.findViewById(R.id.articles_album_thumb));
            // A fresh listener is set on each bind so that a recycled cell toggles its current
            // path, not the one it showed before.
            cell.setOnClickListener(new AlbumItemClickListener(AlbumActivity.this, path));
            return cell;
        }
    }
}
