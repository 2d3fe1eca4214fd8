/*
 * Keeps the navigator's dots in step with the pager: on each selection the selected dot gets the
 * focus drawable, every other dot gets the normal one, and the dot row is shown.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IndicatorPageListener implements ViewPager.OnPageChangeListener {
	final ClipNavigator navigator;

	IndicatorPageListener(ClipNavigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The enter and exit calls bracket this handler for the tracing instrumentation and must
		// stay paired.
		NBSEventTraceEngine.onPageSelectedEnter(position, this);
		for (int i = 0; i < navigator.indicators.length; i++) {
			navigator.indicators[position]
					.setBackgroundResource(R.drawable.indicator_district_menu_pager_focus);
			if (position != i) {
				navigator.indicators[i]
						.setBackgroundResource(R.drawable.indicator_district_menu_pager_normal);
			}

		}
		navigator.indicatorContainer.setVisibility(View.VISIBLE);
		NBSEventTraceEngine.onPageSelectedExit();
	}
}
