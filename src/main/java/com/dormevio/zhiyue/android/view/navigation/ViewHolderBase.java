/*
 * Keeps a list row's root view and the context it was inflated in as final fields for subclass
 * holders; neither argument is checked for null.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.content.Context;
import android.view.ViewGroup;

/** Base of a list row's view holder: the row's root view and the context it was inflated in. */
public class ViewHolderBase {
    protected final ViewGroup rootView;
    protected final Context context;

    public ViewHolderBase(ViewGroup rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
    }
}
