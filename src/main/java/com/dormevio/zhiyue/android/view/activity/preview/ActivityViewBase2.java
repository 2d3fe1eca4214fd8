/*
 * Holds the host activity and the view subtree that a controller draws into, and forwards common
 * lookups to them: views, application, context, resources, strings and toasts. Views are searched
 * inside rootView when it is set, and in the whole activity otherwise. fragmentActivity is the
 * same activity typed as FragmentActivity, or null when the host is a plain Activity, so
 * subclasses must check it before use. A visibility flag follows rootView's shown or hidden state.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastHelper;

public class ActivityViewBase2 {

    public final Activity activity;

    /**
     * Public and not final because subclasses replace it after construction, for example after
     * inflating a stub. The lookups below use whatever view it points at when they run.
     */
    public View rootView;

    protected final FragmentActivity fragmentActivity;

    protected boolean visible = true;
    /**
     * Taken from the application singleton when the object is created, not from the activity
     * passed in.
     */
    public ZhiyueApplication app = ZhiyueApplication.getInstance();

    public ActivityViewBase2(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        if (activity instanceof FragmentActivity) {
            this.fragmentActivity = ((FragmentActivity) activity);
        } else {
            this.fragmentActivity = null;
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    public boolean getVisible() {
        return this.visible;
    }

    public void setVisible(boolean v) {
        // Without a rootView there is nothing to hide, so the flag is reset to true and the
        // requested value is ignored. GONE rather than INVISIBLE means a hidden view also gives up
        // its layout space.
        if (this.rootView != null) {
            this.visible = v;
            this.rootView.setVisibility(v ? View.VISIBLE : View.GONE);
        } else {
            this.visible = true;
        }
    }

    public View findViewById(int id) {
        // Searching rootView limits the lookup to this controller's subtree, so the same id used
        // elsewhere in the activity is not picked up. With no rootView the whole activity is
        // searched.
        return this.rootView != null ? this.rootView.findViewById(id) : this.activity.findViewById(id);
    }

    public Application getApplication() {
        return getActivity().getApplication();
    }

    protected Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    public void showToast(String message) {
        ToastHelper.showToastIfNotNull(getActivity(),  message);
    }

    public void showToastResId(int stringResId) {
        ToastHelper.showToastResource(getActivity(), stringResId);
    }

    public Resources getResources() {
        return getActivity().getResources();
    }

    public String getString(int resId) {
        return getActivity().getString(resId);
    }
}
