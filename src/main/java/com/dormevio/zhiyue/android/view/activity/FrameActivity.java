/*
 * Inserts two overridable hooks into creation: onCreateActivity calls onFrameCreate, which calls
 * initContent, which finally runs the parent's onCreateActivity, so a subclass can run code before
 * or after the base step by overriding either hook and calling super. initFrame and its aliases
 * bind the header and set slide-back. A result for REQUEST_CODE_LOGIN is routed to
 * handleFrameEvent, which on success marks the screen loading and refreshes it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;

/**
 * The common frame screen: header (back button, title, progress) over content, slide-back on by
 * default. Creation adds two hooks in front of the slide-activity chain: onFrameCreate, then
 * initContent. The sign-in result of requireLogin comes back to handleFrameEvent, and the header
 * shows the load state given to onStatusChanged.
 */
public class FrameActivity extends FrameActivityBase {

    /**
     * Values for onStatusChanged: only STATUS_LOADING shows the header progress and only
     * STATUS_FAILED shows a toast.
     */
    public static final int STATUS_LOADING = 0;
    public static final int STATUS_LOADED = 1;
    public static final int STATUS_FAILED = 2;

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        onFrameCreate(savedInstanceState);
    }

    protected void onFrameCreate(Bundle savedInstanceState) {
        initContent(savedInstanceState);
    }

    /**
     * Overriding this without calling super skips the parent's creation step.
     */
    protected void initContent(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
    }

    /** Binds the header; slideBack says whether sliding right closes the screen. */
    protected void initFrame(boolean slideBack) {
        initHeader(false);
        setSlideBackEnabled(slideBack);
    }

    /**
     * The form without an argument keeps slide-back on.
     */
    protected void initFrame() {
        initFrame(true);
    }

    /**
     * setupFrame, be and setFrameMode each do exactly what initFrame(slideBack) does.
     */
    protected void setupFrame(boolean slideBack) {
        initFrame(slideBack);
    }

    protected void be(boolean slideBack) {
        initFrame(slideBack);
    }

    protected void setFrameMode(boolean slideBack) {
        initFrame(slideBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes get only the parent's handling above.
        if (requestCode == REQUEST_CODE_LOGIN) {
            handleFrameEvent(resultCode);
        }
    }

    /** After the sign-in screen: a signed-in user gets the screen reloaded. */
    protected void handleFrameEvent(int resultCode) {
        // A cancelled or failed sign-in leaves the screen as it was.
        if (resultCode == Activity.RESULT_OK) {
            onStatusChanged(STATUS_LOADING);
            refresh();
        }
    }

    /** Shows the header progress while loading, and tells the user when loading failed. */
    protected void onStatusChanged(int status) {
        View progress = findViewById(R.id.header_progress);
        // Layouts without a header progress view only get the failure toast.
        if (progress != null) {
            progress.setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        }
        if (status == STATUS_FAILED) {
            showToast(R.string.load_fail);
        }
    }
}
