/*
 * Builds a row of five order-status tabs inside the activity's R.id.lay_tag layout and tracks
 * which one is selected. setupTabs fills tabs, inflates one item view per tab, wraps each in a
 * TabHolder and gives it a TabClickListener carrying its index, then selects the saved position or
 * the first tab. Every selection change, from setup or a click, goes through selectTab. It clears
 * the old highlight, sets the new one, stores the index and passes the tab's status value and
 * label to the listener. setupTabs must run before selectTab, which reads tabs and tabHolders.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider.ordertabs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.enumType.MallEnumType;

import java.util.ArrayList;

public class OrderTabController {

	Activity activity;
	OrderTabController.TabSelectListener listener;
	ArrayList<OrderTabController.TabItem> tabs;
	/**
	 * -1 means nothing is selected yet, so the first selectTab has no old highlight to clear.
	 */
	int position = -1;
	ArrayList<OrderTabController.TabHolder> tabHolders;

	public OrderTabController(Activity activity,
			OrderTabController.TabSelectListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	public void setupTabs(Boolean hasTab, Bundle savedInstanceState) {
		LinearLayout tagLay = (LinearLayout) activity.findViewById(R.id.lay_tag);
		tabs = new ArrayList<TabItem>();
		tabs.add(new TabItem(MallEnumType.OrderStatus.INVALID.getValue(), activity.getString(R.string.service_all)));
		tabs.add(new TabItem(MallEnumType.OrderStatus.WAIT_PAY.getValue(), activity.getString(R.string.service_to_pay)));
		tabs.add(new TabItem(MallEnumType.OrderStatus.WAIT_SERVICE.getValue(), activity.getString(R.string.servce_to_service)));
		tabs.add(new TabItem(MallEnumType.OrderStatus.WAIT_REVIEWS.getValue(), activity.getString(R.string.service_to_evaluate)));
		tabs.add(new TabItem(MallEnumType.OrderStatus.END.getValue(), activity.getString(R.string.service_done)));
		if (tabs == null || tabs.size() == 0) {
			tagLay.setVisibility(View.GONE);
			return;
		}

		tagLay.setVisibility(View.VISIBLE);
		// Drops any tab and spacer views already in the row before the new ones are added.
		tagLay.removeAllViews();
		tabHolders = new ArrayList<>();
		boolean first = true;
		for (int i = 0; i < tabs.size(); i++) {
			TabItem tab = tabs.get(i);
			View view = activity.getLayoutInflater().inflate(R.layout.order_manager_tab_item, null);
			// A spacer goes only between tabs, so five tabs get four spacers.
			if (!first) {
				activity.getLayoutInflater().inflate(R.layout.order_manager_space_item, tagLay);
			} else {
				first = false;
			}
			TabHolder tabHolder = new TabHolder((ViewGroup) view);
			// The index i points into tabs and tabHolders alike, since both lists are filled in
			// the same order.
			tabHolder.bind(tab, new TabClickListener(this, i));
			tabHolders.add(tabHolder);
			// Weight 1 on every tab splits the row's spare width equally among the tabs.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
			tagLay.addView(view, lp);

		}
		if (savedInstanceState != null) {
			// getInt returns 0 when the key is absent, so a bundle without it selects the first
			// tab.
			int saveTabPosition = savedInstanceState.getInt("SAVE_POSITION");
			selectTab(saveTabPosition);
		} else {
			selectTab(0);
		}
	}

	public void selectTab(int position) {
		// An out-of-range index, such as a bad saved position, is ignored silently.
		if (position < 0 || position >= tabs.size()) {
			return;
		}
		// Re-selecting the current tab returns before the listener runs, so a repeated click does
		// not report the same status again.
		if (position == this.position) {
			return;
		}
		if (this.position != -1) {
			tabHolders.get(this.position).setSelected(false);
		}
		tabHolders.get(position).setSelected(true);
		this.position = position;
		if (listener != null) {
			listener.onTabSelected(tabs.get(position).getStatus(), tabs.get(position).getName());
		}
	}

	public interface TabSelectListener {
		void onTabSelected(int status, String tagName);
	}

	public class TabItem {
		int status;
		String name;

		public TabItem(int status, String name) {
			this.status = status;
			this.name = name;
		}

		public int getStatus() {
			return status;
		}

		public String getName() {
			return name;
		}
	}


	/**
	 * Holds the child views of one inflated tab; setSelected marks the chosen tab by showing its
	 * border and disabling its name text.
	 */
	private class TabHolder {

		ViewGroup itemView;
		TextView name;
		Button countButton;
		View borderView;
		String tagId;

		public TabHolder(ViewGroup view) {
			this.itemView = view;
			name = (TextView) itemView
					.findViewById(R.id.name);
			countButton = (Button) itemView
					.findViewById(R.id.cue_number);
			borderView = itemView
					.findViewById(R.id.border);
		}

		public void bind(TabItem tab, View.OnClickListener listener) {
			name.setText(tab.getName());
			// The count badge and border start hidden; only setSelected shows the border.
			countButton.setVisibility(View.INVISIBLE);
			borderView.setVisibility(View.INVISIBLE);
			itemView.setOnClickListener(listener);
			tagId = tab.getStatus() + "";
		}

		public void setSelected(boolean selected) {
			if (selected) {
				borderView.setVisibility(View.VISIBLE);
				name.setEnabled(false);
			} else {
				borderView.setVisibility(View.INVISIBLE);
				name.setEnabled(true);
			}
		}

	}


}
