/*
 * Click handler for the left image of a row that holds a single product. It reads the product id
 * from the clicked view's tag and opens the service detail screen with the adapter's activity and
 * provider.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider.product;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SingleClickListener implements View.OnClickListener {
	final ProductGridAdapter adapter;
	 SingleClickListener(ProductGridAdapter productGridAdapter) {
		adapter =productGridAdapter;
	}
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Uses the same R.id.ad_desc key that ProductGridAdapter.bindView sets on the left image
		// of a single-product row.
		String product_id = (String) v.getTag(R.id.ad_desc);
		ServiceDetailInfoActivity.start(adapter.activity, adapter.provider, product_id);
		NBSEventTraceEngine.onClickEventExit();
	}
}
