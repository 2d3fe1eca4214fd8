package com.dormevio.zhiyue.android.view.navigation;

/**
 * A home frame's navigation: built from the application and the NavigationHost that opens the
 * chosen columns (see impl.NavigationProvider).
 */
public interface Navigation {
}
