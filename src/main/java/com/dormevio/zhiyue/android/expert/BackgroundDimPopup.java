/*
 * Bottom popup for picking a province, city and area on three linked wheels, reporting the choice
 * through AddressSelectListener. The context must be an Activity, since the constructor and show
 * cast it to one. show inflates the layout, gives each wheel an empty adapter, starts the first
 * load through the repository and dims the activity window before showing. Wheel changes and
 * finished scrolls send repository requests whose callbacks receive this popup; onProvincesLoaded
 * and onCitiesLoaded then take the current wheel item and request the next level. The scrolling
 * flag keeps change events from sending requests while a wheel is still moving.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.ServiceAccountApi;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

@NBSInstrumented
public class BackgroundDimPopup implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {
	private AddressSelectListener listener;

	private PopupWindow popupWindow;
	Context context;
	private View anchorView;

	// 省
	private IdNameMeta selectedProvince;

	// 市 地级市
	private IdNameMeta selectedCity;

	// 区 县 市
	IdNameMeta selectedArea;

	WheelView provinceWheel;
	WheelView cityWheel;
	WheelView areaWheel;

	final ServiceAccountApi repository;
	private final ZhiyueApplication app;

	public BackgroundDimPopup(Context context, View anchorView) {
		super();
		this.context = context;
		// Casting to Activity throws ClassCastException for any other Context, so callers must
		// pass an Activity.
		app = (ZhiyueApplication) (((Activity) context).getApplication());
		this.anchorView = anchorView;
		repository = new ServiceAccountApi(app);
	}

	public void show() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_addr_wheel, null);
		// The final true makes the window focusable, so it takes touches and key events while
		// open.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);

		initViews(view);

		popupWindow.setTouchable(true);
		// A non-null background drawable is what lets a PopupWindow be closed by an outside touch
		// or the back key on older platform versions.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		popupWindow.setAnimationStyle(R.style.popupwindow_animation2);
		// background dim
		((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		LayoutParams params = ((Activity) context).getWindow().getAttributes();
		params.alpha = 0.7f;
		((Activity) context).getWindow().setAttributes(params);

		// The dismiss listener is handed this popup; no other code in this class sets the window
		// alpha back.
		popupWindow.setOnDismissListener(new WindowAlphaResetListener(this));
		popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
				0, 0);
	}

	private void initViews(View v) {
		TextView btnCancel = (TextView) v.findViewById
				(R.id.btn_cancel);
		TextView btnOk = (TextView) v.findViewById(R.id.
				btn_ok);
		provinceWheel = (WheelView) v.findViewById(R.id.wheel_province);
		cityWheel = (WheelView) v.findViewById(R.id.wheel_city);
		areaWheel = (WheelView) v.findViewById(R.id.wheel_area);
		setupWheel(provinceWheel);
		setupWheel(cityWheel);
		setupWheel(areaWheel);
		btnCancel.setOnClickListener(this);
		btnOk.setOnClickListener(this);

		// Each wheel starts with an empty adapter, so its count is 0 and it shows no rows until
		// data arrives.
		provinceWheel.setViewAdapter(new AddressWheelAdapter(context,
				new ArrayList<IdNameMeta>()));
		cityWheel.setViewAdapter(new AddressWheelAdapter(context,
				new ArrayList<IdNameMeta>()));
		areaWheel.setViewAdapter(new AddressWheelAdapter(context,
				new ArrayList<IdNameMeta>()));

		// Starts the first-level request; its result comes back through the callback object, not
		// here.
		loadProvinces();

		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);
		areaWheel.addChangingListener(this);

		provinceWheel.addScrollingListener(this);
		cityWheel.addScrollingListener(this);
		areaWheel.addScrollingListener(this);
		provinceWheel.setVisibleItems(5);
		cityWheel.setVisibleItems(5);
		areaWheel.setVisibleItems(5);
	}

	private void setupWheel(WheelView wheel) {
		wheel.setWheelBackground(R.drawable.wheel_bg_holo);
		wheel.setWheelForeground(R.drawable.wheel_val_holo);
		// ARGB white fading from opaque (FF) through partial alpha (88) to fully transparent (00)
		// for the wheel's edge shadows.
		wheel.setShadowColor(0xFFFFFFFF, 0x88FFFFFF, 0x00FFFFFF);
	}

    private String pendingSelection = "";
	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.btn_cancel:
			// Cancel closes without telling the listener.
			popupWindow.dismiss();
			break;
		case R.id.btn_ok:
			// OK reports the selections as they stand; any may be null, because the load methods
			// clear them first and set them only when the wheel index is inside the loaded list.
			if (listener != null)
				listener.onAddressSelected(selectedProvince, selectedCity,
						selectedArea);
			popupWindow.dismiss();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public void setListener(AddressSelectListener listener) {
		this.listener = listener;
	}

	class AddressWheelAdapter extends AbstractWheelTextAdapter {
		private ArrayList<IdNameMeta> items;

		protected AddressWheelAdapter(Context context,
				ArrayList<IdNameMeta> items) {
			// The 0 item text resource is replaced just below by setItemTextResource, which points
			// the text at tv_wheel_name inside layout_wheel_text.
			super(context, R.layout.layout_wheel_text, 0);
			this.items = items;

			setItemTextResource(R.id.tv_wheel_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Returns null instead of throwing for a null list, an index outside 0..size-1 or a
			// null entry; with three items, index 3 gives null.
			if (items != null) {
				if (index >= 0 && index < items.size()) {
					IdNameMeta item = items.get(index);
					return item != null ? item.getName() : null;
				}
			}

			return null;
		}

		@Override
		public int getItemsCount() {
			// A null list counts as empty, so the wheel shows no rows.
			return items == null ? 0 : items.size();
		}

	}

	public interface AddressSelectListener {

		public void onAddressSelected(IdNameMeta province, IdNameMeta city,
				IdNameMeta area);
	}

	private boolean scrolling;

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Each wheel sends its own request with a different callback object, but only for changes
		// outside a scroll; scroll changes are handled once in onScrollingFinished.
		if (wheel == provinceWheel) {
			if (!scrolling) {
				repository.listCategories(new IdNameResultHandler(this));
			}
		} else if (wheel == cityWheel) {
			if (!scrolling) {
				repository.listCategories(new FirstSelectCallback(this));
			}
		} else if (wheel == areaWheel) {
			if (!scrolling) {
				repository.listCategories(new SecondSelectCallback(this));
			}
		}
	}

	final void onCitiesLoaded(ArrayList<IdNameMeta> cityList) {
		// City and area are cleared before the lookup, so if no city is found both stay null until
		// a later load.
		selectedArea = null;
		selectedCity = null;
		IdNameMeta city = null;
		// The wheel index is checked against the list size: with index 2 and three cities the
		// third is chosen; with only two, none is chosen and no brand request is sent.
		if (cityList != null
				&& cityWheel.getCurrentItem() < cityList.size()) {
			city = cityList.get(cityWheel.getCurrentItem());
		}
		if (city != null) {
			selectedCity = city;
			String cityId = city.getId();
			repository.listBrands(cityId, new FirstListLoadCallback(this));
		}
	}

	final void onProvincesLoaded(ArrayList<IdNameMeta> provinceList) {
		// All three selections are reset, since a new province makes any earlier city and area
		// stale.
		selectedProvince = null;
		selectedCity = null;
		selectedArea = null;
		IdNameMeta province = null;
		if (provinceList != null
				&& provinceWheel.getCurrentItem() < provinceList
						.size()) {
			province = provinceList.get(provinceWheel
					.getCurrentItem());
		}
		if (province != null) {
			selectedProvince = province;
			String id = province.getId();

			// The chosen province's id drives the next-level request, whose callback gets this
			// popup.
			repository.listSubCategories(id, new SecondListLoadCallback(this));
		}
	}

	private void loadProvinces() {
		repository
				.listCategories(new ThirdListLoadCallback(this));
	}

	@Override
	public void onScrollingStarted(WheelView wheel) {
		// While true, onChanged sends nothing, so a fling across many rows does not fire one
		// request per row.
		scrolling = true;
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Cleared first so later non-scroll changes reach onChanged again; the wheel that stopped
		// then sends exactly one request with its own callback.
		scrolling = false;

		if (wheel == provinceWheel) {
			repository.listCategories(new ListRefreshCallback(this));
		} else if (wheel == cityWheel) {
			repository.listCategories(new ThirdSelectCallback(this));
		} else if (wheel == areaWheel) {
			repository.listCategories(new ItemSelectCallback(this));
		}

	}
}
