/*
 * Binds one product row by running the base binder's work first and then handing the view and
 * product to the owning presenter's bindItem, which fills in the row.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.commen.ItemBinder;

class ProductItemClickListener extends ItemBinder {

	final ServiceProductPresenter owner;
	
	ProductItemClickListener(ServiceProductPresenter owner) {
		this.owner= owner;
	}
	
	@Override
	public void bind(View view, Object data) {
		bindProduct(view, (ProductMeta) data);
	}
	
	public void bindProduct(View view, ProductMeta meta) {
		super.bind(view, meta);
		this.owner.bindItem(view, meta);
	}
}
