package com.dormevio.zhiyue.android.view.navigation.bar;

/**
 * Receives the page number to display. TopNavBar writes it straight into its indicator text.
 */
public interface PageIndexListener {

	void setCurrentPage(int index);

}
