/*
 * Handles taps on an order's picture list by recording a goods-entrance statistic and then opening
 * the image viewer at the tapped picture. The completion and change callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.dormevio.zhiyue.android.view.widget.picker.PickerListener;

import java.util.List;

class OrderListListener implements PickerListener {
	
	final OrderPageHost owner;
	final List items;
	
	OrderListListener(final OrderPageHost owner, final List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onChanged(int pos, int count) {
	}

	@Override
	public void onItemClick(int pos) {
		
		// actionId is written into the shared statistics info before collecting, so this report
		// and any later reader of that object see this action id.
		ZhiyueApplication.instance.getStatisticsInfo().actionId = "16";
		StatisticalUtil.collectGoodsEntrance("1", 
				ZhiyueApplication.instance.getStatisticsInfo().serialNum,
				ZhiyueApplication.instance.getStatisticsInfo().entranceId,
				ZhiyueApplication.instance.getStatisticsInfo().goodId,
				ZhiyueApplication.instance.getStatisticsInfo().actionId);
		
		// The viewer starts at pos within items and is sized to the screen width taken from the
		// application's display info.
		ImgViewerIntents.openDraftImages(owner.activity, items, pos, null, null, null, false,
				((ZhiyueApplication)owner.activity.getApplication()).getDisplayInfo().getDisplayMetrics().widthPixels);
	}

}
