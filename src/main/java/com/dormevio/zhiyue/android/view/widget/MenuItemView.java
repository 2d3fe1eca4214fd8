package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One entry of the side menu (home, favourites, messages, search, chat, a divider, post, private,
 * orders, or a column); its kind comes from the menu code (MenuItemMapper).
 */
public class MenuItemView extends LinearLayout {

    public enum MenuItemType {
        MENU_HOME, MENU_LIKE, MENU_DISCUSS, SEARCH, MENU_CHAT, MENU_SEP, MENU_POSTNEW, PRIVATED, MENU_ORDER, MENU_ITEM
    }

    public MenuItemView(Context context) {
        super(context);
    }

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
