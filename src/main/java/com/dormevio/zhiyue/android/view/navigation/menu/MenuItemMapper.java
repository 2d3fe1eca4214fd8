/*
 * Maps a numeric menu code to a MenuItemView.MenuItemType; the mapping is a stateless switch.
 */
package com.dormevio.zhiyue.android.view.navigation.menu;

import com.dormevio.zhiyue.android.view.widget.MenuItemView;

public class MenuItemMapper {

	/**
	 * Never throws: a negative or unknown code, such as 1 or 9, yields MENU_ITEM, so a new code
	 * needs its own case here to get its own type.
	 */
	public static MenuItemView.MenuItemType fromMenuCode(int menuCode) {
		switch (menuCode) {
		// 首页
		case 2:
			return MenuItemView.MenuItemType.MENU_HOME;
		// 收藏
		case 3:
			return MenuItemView.MenuItemType.MENU_LIKE;
		// 留言
		case 4:
			return MenuItemView.MenuItemType.MENU_DISCUSS;
		// 搜索
		case 5:
			return MenuItemView.MenuItemType.SEARCH;
		// 私信，Chat
		case 6:
			return MenuItemView.MenuItemType.MENU_CHAT;
		// 菜单间 divider
		case 7:
			return MenuItemView.MenuItemType.MENU_SEP;
		// 发表
		case 10:
			return MenuItemView.MenuItemType.MENU_POSTNEW;
		// 私密
		case 11:
			return MenuItemView.MenuItemType.PRIVATED;
			
		// 订单
		case 17:
			return MenuItemView.MenuItemType.MENU_ORDER;
		case 42:
			return MenuItemView.MenuItemType.MENU_ITEM;
		default:
			return MenuItemView.MenuItemType.MENU_ITEM;
		}
	}

}
