/*
 * Lets an activity drive a page object through two call chains. The starting chain runs
 * inflateStub → init → onEnter → onRestoreState → isInitialized → isReady. The updating chain runs
 * updateState → onVisible → onUpdate → onRefresh → onResult. Each step only forwards to the next
 * one, so a subclass overriding any step cuts the chain there. In the base, the start result comes
 * down to whether rootView is non-null, and an update does something only when its state is a
 * Boolean.
 */
package com.dormevio.zhiyue.android.view.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.dormevio.zhiyue.android.view.activity.preview.ActivityViewBase2;

/**
 * A page of content that an activity hosts (a presenter over a root view). The activity forwards
 * its lifecycle: inflateStub once the content is set (a ViewStub root is inflated, then the page
 * starts with init), updateState when the page should show new state, and the result, pause,
 * save, destroy and finish calls. Each starting and each updating name hands over to the next, so
 * a page overrides the one it knows.
 */
public abstract class ActivityViewBase extends ActivityViewBase2 {

    public ActivityViewBase(Activity activity, View rootView) {
        super(activity, rootView);
    }

    /** Inflates a ViewStub root, then starts the page. */
    public boolean inflateStub(Bundle savedInstanceState, Object arg) {
        // ViewStub.inflate replaces the stub in its parent and returns the new view. rootView is
        // reassigned so later calls reach the real content. On a second call rootView is no longer
        // a stub, so nothing is inflated again.
        if (rootView instanceof ViewStub) {
            rootView = ((ViewStub) rootView).inflate();
        }
        return init(savedInstanceState, arg);
    }

    /** Starts the page; true when it is ready. */
    public boolean init(Bundle savedInstanceState, Object arg) {
        return onEnter(savedInstanceState, arg);
    }

    public boolean onEnter(Bundle savedInstanceState, Object arg) {
        return onRestoreState(savedInstanceState, arg);
    }

    public boolean onRestoreState(Bundle savedInstanceState, Object arg) {
        return isInitialized();
    }

    public boolean isInitialized() {
        return isReady();
    }

    /** The page can work: it has its root view. */
    public boolean isReady() {
        // With no override, the whole init chain returns this value.
        return rootView != null;
    }

    /** The page should show new state (data, visibility, a new intent). */
    public void updateState(Object state, boolean flag) {
        // Trace: updateState(Boolean.FALSE, true) goes through onVisible, onUpdate and onRefresh,
        // reaches onResult, and calls setVisible(false). The base never reads flag.
        onVisible(state, flag);
    }

    public void onVisible(Object state, boolean flag) {
        onUpdate(state, flag);
    }

    public void onUpdate(Object state, boolean flag) {
        onRefresh(state, flag);
    }

    public void onRefresh(Object state, boolean flag) {
        onResult(state, flag);
    }

    /** Last of the update names: the base shows or hides its root with flag only for a Boolean state. */
    public void onResult(Object state, boolean flag) {
        if (state instanceof Boolean) {
            // A null state, as sent by onRefreshFeed, does nothing in the base. A page must
            // override some update step for a refresh to load anything.
            setVisible((Boolean) state);
        }
    }

    /** Back to the top of the page's content, then a fresh load. */
    public void refreshAndScrollTop() {
        if (rootView != null) {
            // Scrolls only the root view itself, not any list inside it.
            rootView.scrollTo(0, 0);
        }
        onRefreshFeed();
    }

    /** Loads the page's content again: the page is told to show fresh state. */
    public void onRefreshFeed() {
        // Sends a null state with flag true down the update chain.
        updateState(null, true);
    }

    public boolean onBackPressed() {
        // The base page never handles back.
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    /** Closes the hosting screen. */
    public void finish() {
        // activity is the hosting activity passed to the constructor.
        activity.finish();
    }
}
