/*
 * Single no-argument callback that implementers receive on menu selection.
 */
package com.dormevio.zhiyue.android.view.navigation.menu;

public interface MenuSelectionListener {

	public void onMenuSelected();
	
}
