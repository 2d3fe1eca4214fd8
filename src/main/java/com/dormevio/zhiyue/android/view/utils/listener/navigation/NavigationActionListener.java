/*
 * Base for the navigation click listeners; it holds the navigator that each subclass forwards its
 * tap to, fixed at construction.
 */
package com.dormevio.zhiyue.android.view.utils.listener.navigation;

import com.dormevio.zhiyue.android.view.navigation.bar.ClipActionListener;

public abstract class NavigationActionListener {

    protected final ClipActionListener navigator;

    public NavigationActionListener(ClipActionListener navigator) {
        this.navigator = navigator;
    }
}
