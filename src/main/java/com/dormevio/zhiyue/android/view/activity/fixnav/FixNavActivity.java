/*
 * Home frame whose bottom bar holds a fixed set of columns. onCreateFrame binds the layout's views
 * into the inherited tabs, title, page and content fields, creates the feed host and then calls
 * showPage. showColumns ignores the list it is handed and rebuilds the tabs from getFixClip.
 * getFixClip reads the app's columns afresh on every call: it prefers the app's named fix columns
 * and otherwise takes the first BAR_SIZE usable ones. The comment input bar is held here so that
 * activity results reach it and updateInputOffset can keep its offset.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.fixnav.more.MoreActivity;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.activity.main.MainFrameActivity;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The home frame with a fixed bottom bar: the app's fix columns (or its first columns when it names
 * none) sit on the bar, and a feed column opens in this frame. The comment input bar of a feed shown
 * here follows the touch position (updateInputOffset).
 */
public class FixNavActivity extends MainFrameActivity implements FixClipProvider {

    public static final int REQUEST_CODE = 9001;
    public static final int REQUEST_CODE_VIP_MESSAGE = 9002;
    public static int serviceSplashRequestCode = 9003;
    /** Set (to 1) by ToIndexAction: show the page of all columns. */
    static final String EXTRA_TO_DISTRICT = "to_district";
    /** How many columns the bar holds when the app names no fix columns. */
    static final int BAR_SIZE = 5;

    /**
     * Comment input bar of a feed shown in this frame. It may be null, so updateInputOffset and
     * onActivityResult check it before use.
     */
    public CommentInputBar inputBar;
    /**
     * Input bar height plus the last offset passed in. Only updateInputOffset writes it.
     */
    int inputOffset;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FixNavActivity.class);
        // With CLEAR_TOP and SINGLE_TOP together, a FixNavActivity already in the task has the
        // activities above it closed and receives the intent itself, rather than a second instance
        // being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreateFrame(Bundle savedInstanceState) {
        setContentView(R.layout.start_fixnav);
        // These inherited fields are assigned right after setContentView and before showPage is
        // called.
        tabs = (LinearLayout) findViewById(R.id.start_home_tabs);
        titleView = (TextView) findViewById(R.id.start_home_title);
        pageView = (TextView) findViewById(R.id.start_home_page);
        content = (ViewGroup) findViewById(R.id.start_home_content);
        feedHost = new HostActivityContext(this, "fixnav", null, null);
        showPage();
        // An intent without the extra reads as 0, so only an explicit 1 opens the page of all
        // columns.
        if (getIntent().getIntExtra(EXTRA_TO_DISTRICT, 0) == 1) {
            // Opened from "to index" with the district flag: the page of all columns.
            MoreActivity.start(this);
        }
    }

    @Override
    protected void showColumns(ClipMetaList clips) {
        // The clips argument is not used. The bar is always rebuilt from getFixClip, which reads
        // the app's columns itself.
        showTabs(getFixClip());
    }

    public FixClipProvider getFixClipProvider() {
        return this;
    }

    /**
     * The app's fix columns, or its first BAR_SIZE columns when it names none.
     */
    @Override
    public List<ClipMeta> getFixClip() {
        // A new list on each call, so callers may change it without touching the app's column
        // data. It stays empty when the app has no columns.
        List<ClipMeta> result = new ArrayList<ClipMeta>();
        ClipMetaList clips = getAppClips();
        if (clips == null) {
            return result;
        }
        // Named fix columns are taken whole: every one of them goes on the bar, even if there are
        // more than BAR_SIZE.
        List<ClipMeta> fix = clips.getFixClip();
        if (fix != null && !fix.isEmpty()) {
            result.addAll(fix);
        } else {
            // The fallback fills the bar from the front up to BAR_SIZE, skipping null entries and
            // columns of type 42. For example, with seven columns where the second is type 42, the
            // first, third, fourth, fifth and sixth are taken and the loop stops before the
            // seventh.
            for (ClipMeta clip : clips) {
                if (result.size() >= BAR_SIZE) {
                    break;
                }
                if (clip != null && clip.getColumnType() != 42) {
                    result.add(clip);
                }
            }
        }
        return result;
    }

    public CommentInputBar getInputBar() {
        return inputBar;
    }

    /**
     * Keeps the input bar's offset: its height (96 until it has been laid out) over the touch
     * position.
     */
    public void updateInputOffset(int offset) {
        // The fallback height is used until the layout has a positive height. With a laid-out
        // height of 120 and an offset of 300, inputOffset becomes 420.
        int inputHeight = 96;
        if (inputBar != null && inputBar.getInputLayout() != null && inputBar.getInputLayout().getHeight() > 0) {
            inputHeight = inputBar.getInputLayout().getHeight();
        }
        inputOffset = inputHeight + offset;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The frame handles the result first, and only then is it forwarded to the input bar. The
        // bar receives every request code, not just the ones declared here.
        super.onActivityResult(requestCode, resultCode, data);
        if (inputBar != null) {
            inputBar.onActivityResult(requestCode, resultCode, data);
        }
    }
}
