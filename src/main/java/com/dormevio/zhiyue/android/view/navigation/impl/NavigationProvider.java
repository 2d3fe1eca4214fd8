/*
 * Implements Navigation by holding the application and a NavigationHost given at construction; no
 * methods are declared in this class.
 */
package com.dormevio.zhiyue.android.view.navigation.impl;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.navigation.Navigation;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;

public class NavigationProvider implements Navigation {

    private final ZhiyueApplication application;
    private final NavigationHost host;

    public NavigationProvider(ZhiyueApplication zhiyueApplication, NavigationHost host) {
        this.application = zhiyueApplication;
        this.host = host;
    }
}
