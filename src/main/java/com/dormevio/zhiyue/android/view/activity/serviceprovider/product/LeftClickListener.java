/*
 * Click handler for the left product image of a grid row. It reads the product id from the clicked
 * view's tag and opens the service detail screen with the adapter's activity and provider.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider.product;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LeftClickListener implements View.OnClickListener {
	final ProductGridAdapter adapter;
	 LeftClickListener(ProductGridAdapter productGridAdapter) {
		adapter = productGridAdapter;
	}
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// R.id.ad_desc must match the key ProductGridAdapter.bindView uses when it tags the left
		// image.
		String product_id = (String) v.getTag(R.id.ad_desc);
		ServiceDetailInfoActivity.start(adapter.activity, adapter.provider, product_id);
		NBSEventTraceEngine.onClickEventExit();
	}
}
