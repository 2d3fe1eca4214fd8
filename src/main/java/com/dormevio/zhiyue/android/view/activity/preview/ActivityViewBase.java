/*
 * Abstract base for a controller that draws into part of a host activity. It builds on the shared
 * activity helpers and adds header and footer flags, a default that allows going back, an
 * anonymous-user check and a one-time ViewStub inflation. Each subclass must handle back presses,
 * state updates, activity results, destroy, saving state and finishing. Empty onPause and
 * onResumeView hooks, and a key handler that consumes nothing, let subclasses override only what
 * they need.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import com.dormevio.zhiyue.android.ZhiyueApplication;

public abstract class ActivityViewBase extends ActivityViewBase2 {

    /**
     * Both flags start true and change only through their setters. This class only stores them.
     */
    boolean showHeader = true;
    boolean showFooter = true;

    public ActivityViewBase(Activity activity, View rootView) {
        super(activity, rootView);
    }

    public boolean getShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean getShowFooter() {
        return showFooter;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public boolean allowsBack() {
        return true;
    }

    public abstract boolean onBackPressed();

    public abstract void updateState(Object state, boolean flag);

    public boolean isAnonymousUser() {
        // Casts the host's Application to ZhiyueApplication, so the activity must run under that
        // application class or this throws ClassCastException.
        return ((ZhiyueApplication) this.activity.getApplication()).getZhiyueModel().isUserAnonymous();
    }

    public boolean inflateStub(Bundle icicle, Object param) {
        if (this.rootView != null) {
            // The runtime class check leaves an already inflated rootView alone. After inflation
            // rootView points at the inflated layout, so a second call finds a non-stub view and
            // does nothing.
            boolean isStubbed = ViewStub.class.isAssignableFrom(this.rootView.getClass());
            if (isStubbed) {
                this.rootView = ((ViewStub) this.rootView).inflate();
            }
        }
        // Returns true whether or not anything was inflated, including when rootView is null.
        return true;
    }

    public void onPause() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onResumeView() {
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onDestroy();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void finish();
}
