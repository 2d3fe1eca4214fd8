/*
 * Query callback that forwards a loaded list of id/name entries to a BackgroundDimPopup as its
 * provinces; handle casts the untyped result to a list and passes on only that list, and onBegin
 * does nothing.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class IdNameResultHandler implements QueryTask.QueryCallback {
	final BackgroundDimPopup delegate;

	IdNameResultHandler(BackgroundDimPopup backgroundDimPopup) {
		this.delegate = backgroundDimPopup;
	}

	@Override
	public void onBegin() {
	}

	public void onResult(Exception ex, ArrayList<IdNameMeta> result, int currentPage) {
		this.delegate.onProvincesLoaded(result);
	}

	@Override
	public void handle(Exception exception, Object resultItems, int currentPage) {
		onResult(exception, (ArrayList) resultItems, currentPage);
	}
}
