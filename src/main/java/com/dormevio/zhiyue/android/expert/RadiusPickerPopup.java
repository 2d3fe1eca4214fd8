/*
 * Shows a bottom popup with a wheel for choosing a service radius and reports the chosen entry to
 * a listener. show builds the PopupWindow, dims the host activity, fills the wheel through
 * initViews and loadRadiusItems, and registers PopupDismissListener to undo the dimming. The OK
 * button maps the wheel's current index into radiusItems and passes that item to the listener
 * before dismissing, while Cancel only dismisses. The context must be an Activity, since the
 * constructor and show cast it.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.action.ServiceAccountApi;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

@NBSInstrumented
public class RadiusPickerPopup implements View.OnClickListener {
    /**
     * Package-private so PopupDismissListener can reach the activity window.
     */
    Context context;
    private final ZhiyueApplication app;
    private final ServiceAccountApi viewHelper;
    private RadiusSelectionListener listener;
    private View anchorView;
    private WheelView wheelView;
    private PopupWindow popupWindow;
    /**
     * Holds the same entries the wheel adapter shows, so a wheel index is also a valid index here.
     * It is filled by loadRadiusItems during show.
     */
    ArrayList<IdNameMeta> radiusItems;

    public RadiusPickerPopup(Context context, View anchorView) {
        this.context = context;
        this.app = (ZhiyueApplication) ((Activity) context).getApplication();
        this.anchorView = anchorView;
        this.viewHelper = new ServiceAccountApi(this.app);
    }

    public interface RadiusSelectionListener {
        void onRadiusSelected(IdNameMeta item);
    }

    public void show() {
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.pop_radius_wheel, null);
        // true makes the popup focusable.
        this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // initViews runs before the popup is shown, so the wheel already has its full item list
        // when it first appears.
        initViews(contentView);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.popupWindow.setAnimationStyle(R.style.popupwindow_animation2);
        ((Activity) this.context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = ((Activity) this.context).getWindow().getAttributes();
        // An alpha of 0.7 on the activity window dims it under the popup; PopupDismissListener
        // sets it back to 1.0.
        params.alpha = 0.7F;
        ((Activity) this.context).getWindow().setAttributes(params);
        this.popupWindow.setOnDismissListener(new PopupDismissListener(this));
        // The popup sits on the bottom edge of the
        // anchor's window.
        this.popupWindow.showAtLocation(this.anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initViews(View view) {
        TextView tvCancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView tvOk = (TextView) view.findViewById(R.id.btn_ok);
        this.wheelView = (WheelView) view.findViewById(R.id.wheel_radius);
        styleWheel(this.wheelView);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        // An empty adapter is set first, and loadRadiusItems replaces it immediately after.
        this.wheelView.setViewAdapter(new RadiusWheelAdapter(this.context, new ArrayList<IdNameMeta>()));
        loadRadiusItems();
        this.wheelView.setVisibleItems(5);
    }

    private void styleWheel(WheelView wheel) {
        wheel.setWheelBackground(R.drawable.wheel_bg_holo);
        wheel.setWheelForeground(R.drawable.wheel_val_holo);
        wheel.setShadowColor(-1, -1996488705, 16777215);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_ok:
                if (this.listener != null) {
                    // radiusItems is only assigned in loadRadiusItems, which show reaches before
                    // the popup appears, so it is filled by the time OK can be pressed. With no
                    // listener set, OK just closes the popup.
                    this.listener.onRadiusSelected(this.radiusItems.get(this.wheelView.getCurrentItem()));
                }
                this.popupWindow.dismiss();
                break;
            case R.id.btn_cancel:
                this.popupWindow.dismiss();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setListener(RadiusSelectionListener listener) {
        this.listener = listener;
    }

    private void loadRadiusItems() {
        this.radiusItems = new ArrayList<IdNameMeta>();
        // Traced, the loop adds 0.5, 1.0, 1.5, 2.0, 2.5, 3.0, 4.0, 5.0, 10.0, 15.0 and 20.0. That
        // is 11 entries, and it stops at i = 10, so the bound of 20 iterations is never reached.
        float counter = 0.0F;
        // Steps of 0.5 km up to 3 km, then 1 km up to 5 km, then 5 km, ending at 20 km.
        for (int i = 0; i < 20; i++) {
            if (counter < 3.0F) {
                counter += 0.5F;
            } else if (counter < 5.0F) {
                counter += 1.0F;
            } else {
                counter += 5.0F;
            }
            // The id is the bare float text, such as 4.0, and the name appends a space and the
            // kilometre string.
            this.radiusItems.add(new IdNameMeta(Float.toString(counter), Float.toString(counter) + " " + this.context.getString(R.string.kilometre)));
            // This check ends the loop at 20 km.
            if (counter >= 20.0F) {
                break;
            }
        }
        // The no-limit option is appended after 20 km, with its id taken from
        // ProductMeta.SERVICE_RADIUS_NO_LIMIT.
        this.radiusItems.add(new IdNameMeta(Float.toString(ProductMeta.SERVICE_RADIUS_NO_LIMIT), this.context.getString(R.string.service_no_limit)));
        this.wheelView.setViewAdapter(new RadiusWheelAdapter(this.context, this.radiusItems));
        // With 12 entries this selects index 6, which is the 4.0 km entry.
        this.wheelView.setCurrentItem(this.radiusItems.size() / 2);
    }

    class RadiusWheelAdapter extends kankan.wheel.widget.a.b_2 {
        public ArrayList<IdNameMeta> items;

        protected RadiusWheelAdapter(Context context, ArrayList<IdNameMeta> items) {
            super(context, R.layout.layout_wheel_text, 0);
            this.items = items;
            iO(R.id.tv_wheel_name);
        }

        @Override
        public View a(int index, View convertView, ViewGroup parent) {
            return super.a(index, convertView, parent);
        }

        @Override
        protected CharSequence dk(int index) {
            String content = null;
            if (this.items != null) {
                if (index >= 0 && index < this.items.size()) {
                    IdNameMeta item = this.items.get(index);
                    if (item != null) {
                        content = item.getName();
                    }
                }
            }
            return content;
        }

        @Override
        public int Jb() {
            // A null list counts as zero entries.
            return this.items == null ? 0 : this.items.size();
        }
    }
}
