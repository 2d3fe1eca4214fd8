/*
 * Shows a list of addresses in a ListView and switches every row between two modes. In selection
 * mode a radio button marks the chosen row and a tap reports it to the select listener. In edit
 * mode rows show delete, set-default and edit controls. The constructor builds the adapter and
 * attaches it to the list, while setAddresses and setEditMode change state and redraw. Per-row
 * listener classes in this package call back into the adapter's confirmDelete, setDefaultAddress
 * and openEditor, which reach the server through ServiceAccountApi and report through the progress
 * and result callbacks.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.ServiceAccountApi;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.AddrCreateActivity;
import com.dormevio.zhiyue.android.view.commen.LoadStateListener;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListManager {
    private Context context;
    private final LayoutInflater inflater;
    private final ZhiyueApplication app;
    final ServiceAccountApi viewHelper;
    AddressActionListener actionListener;
    private ListView listView;
    /**
     * false is selection mode with radio buttons; true shows the manage area with delete and
     * default controls.
     */
    private boolean editMode = false;
    private List<AddressDetailMeta> addresses;
    AddressCallback callback;
    AddressSelectListener selectListener;
    /**
     * Maps row position to its selected flag in selection mode, and AddressItemClickListener keeps
     * it to a single entry. Keys are positions, not address ids, so an entry refers to whatever
     * address currently sits at that index.
     */
    Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
    LoadStateListener progressListener;
    AddressAdapter adapter;

    public interface AddressCallback {
        void onSuccess();

        void onError(String popError);
    }

    public interface AddressSelectListener {
        void onAddressSelected(AddressDetailMeta selected);
    }

    public interface AddressActionListener {
        void onAddClicked();

        void onDeleteClicked(String addrId);
    }

    public AddressListManager(Context context, ListView list, AddressActionListener actionListener, AddressCallback callback, AddressSelectListener selectListener, LoadStateListener progressListener) {
        this.context = context;
        this.actionListener = actionListener;
        this.callback = callback;
        this.selectListener = selectListener;
        this.progressListener = progressListener;
        this.inflater = LayoutInflater.from(context);
        // The context must be an Activity whose application is a ZhiyueApplication, or these casts
        // throw ClassCastException.
        this.app = (ZhiyueApplication) ((Activity) context).getApplication();
        this.viewHelper = new ServiceAccountApi(this.app);
        this.listView = list;
        this.addresses = new ArrayList<AddressDetailMeta>();
        this.adapter = new AddressAdapter();
        // The adapter is attached only here; later data or mode changes only need
        // notifyDataSetChanged.
        this.listView.setAdapter(this.adapter);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the entries are copied into the
     * manager's own list, so later changes to the caller's list do not reach the rows until this
     * is called again.
     */
    public void setAddresses(List<AddressDetailMeta> addresses) {
        if (addresses != null) {
            this.addresses.clear();
            this.addresses.addAll(addresses);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void setEditMode(boolean editMode) {
        // Every visible row is rebound, so bindView swaps controls and listeners for the new mode.
        this.editMode = editMode;
        this.adapter.notifyDataSetChanged();
    }

    class AddressViewHolder {
        TextView nameView;
        TextView telView;
        TextView addressView;
        TextView deleteView;
        TextView defaultTagView;
        ImageView arrowView;
        CheckBox defaultCheck;
        RadioButton selectRadio;
        RelativeLayout manageLayout;
        FrameLayout addressInfoLayout;

        AddressViewHolder() {
        }
    }

    class AddressAdapter extends BaseAdapter {
        /**
         * Gives listener classes outside AddressListManager a path to the outer manager's
         * checkedStates, callbacks and API helper.
         */
        final AddressListManager manager = AddressListManager.this;

        AddressAdapter() {
        }

        public int getCount() {
            return AddressListManager.this.addresses == null ? 0 : AddressListManager.this.addresses.size();
        }

        public Object getItem(int index) {
            return AddressListManager.this.addresses == null ? null : AddressListManager.this.addresses.get(index);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int index, View convertView, ViewGroup parent) {
            AddressViewHolder holder;
            // A recycled row keeps its holder in the view tag, set below on first inflation, so
            // the findViewById lookups run once per row view.
            if (convertView != null) {
                holder = (AddressViewHolder) convertView.getTag();
            } else {
                holder = new AddressViewHolder();
                convertView = AddressListManager.this.inflater.inflate(R.layout.service_addr_manager_item, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_service_order_name);
                holder.telView = (TextView) convertView.findViewById(R.id.tv_service_order_tel);
                holder.addressView = (TextView) convertView.findViewById(R.id.tv_service_order_addr);
                holder.deleteView = (TextView) convertView.findViewById(R.id.tv_delete);
                holder.defaultTagView = (TextView) convertView.findViewById(R.id.tv_default_tag);
                holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arrow);
                holder.defaultCheck = (CheckBox) convertView.findViewById(R.id.cb_default);
                holder.selectRadio = (RadioButton) convertView.findViewById(R.id.rb_select);
                holder.manageLayout = (RelativeLayout) convertView.findViewById(R.id.rl_manage);
                holder.addressInfoLayout = (FrameLayout) convertView.findViewById(R.id.fl_addr_info);
                convertView.setTag(holder);
            }
            // Binding runs for new and recycled rows alike, so it has to reset every state it
            // sets, listeners included.
            bindView(holder, index);
            return convertView;
        }

        private void bindView(AddressViewHolder holder, int index) {
            AddressDetailMeta meta = AddressListManager.this.addresses.get(index);
            String code = meta.getAddress_id();
            String name = meta.getFullname();
            String tel = meta.getShipping_telephone();
            String province = meta.getZone();
            String city = meta.getCity();
            String district = meta.getRegion();
            String addrDetail = meta.getAddress();
            boolean isDefault = meta.isDefault();
            holder.nameView.setText(name);
            holder.telView.setText(tel);
            holder.addressView.setText(buildAddressText(province, city, district, addrDetail));
            // The old listener is removed before setChecked. Otherwise reusing a row would fire
            // the previous row's DefaultCheckListener and send a set-default request for the wrong
            // address.
            holder.defaultCheck.setOnCheckedChangeListener(null);
            holder.defaultCheck.setChecked(isDefault);
            if (isDefault) {
                holder.defaultTagView.setVisibility(View.VISIBLE);
            } else {
                holder.defaultTagView.setVisibility(View.GONE);
                // Only a non-default row is made clickable here; a default row keeps whatever
                // clickable state its view already had.
                holder.defaultCheck.setClickable(true);
            }
            if (!AddressListManager.this.editMode) {
                holder.manageLayout.setVisibility(View.GONE);
                holder.arrowView.setVisibility(View.GONE);
                holder.selectRadio.setVisibility(View.VISIBLE);
                // A position missing from the map counts as unchecked.
                holder.selectRadio.setChecked(AddressListManager.this.checkedStates.get(Integer.valueOf(index)) != null ? AddressListManager.this.checkedStates.get(Integer.valueOf(index)).booleanValue() : false);
                holder.addressInfoLayout.setOnClickListener(new AddressItemClickListener(this, index, meta));
                // Returning here leaves the checkbox with the null listener set above, so in
                // selection mode toggling it sends no request.
                return;
            }
            holder.manageLayout.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.VISIBLE);
            holder.selectRadio.setVisibility(View.GONE);
            // Each bind creates fresh listeners that capture this row's address id and meta,
            // replacing those left from the row view's previous use.
            holder.deleteView.setOnClickListener(new DeleteClickListener(this, code));
            holder.defaultCheck.setOnCheckedChangeListener(new DefaultCheckListener(this, code, holder));
            holder.addressInfoLayout.setOnClickListener(new EditClickListener(this, meta));
        }

        final void openEditor(AddressDetailMeta addr) {
            AddrCreateActivity.a((Activity) AddressListManager.this.context, addr, 11);
        }

        final void setDefaultAddress(String addrId, boolean isChecked, CheckBox checkBox) {
            // Only checking sends a request; unchecking just makes the box clickable again.
            // Because bindView sets the checked state with no listener attached, this runs only
            // for user taps.
            if (isChecked) {
                AddressListManager.this.viewHelper.setDefaultAddress(addrId, new SetDefaultCallback(this));
                // The box becomes unclickable right after the request is sent, so it cannot be
                // tapped again in the meantime.
                checkBox.setClickable(false);
                return;
            }
            checkBox.setClickable(true);
        }

        final void confirmDelete(String addrId) {
            // Nothing is deleted here. The dialog's confirm action runs DeleteConfirmListener with
            // the same address id.
            ClickDialog.showConfirmDialog(AddressListManager.this.context, AddressListManager.this.inflater, "确认要删除该地址吗?", null, "删除", true, new DeleteConfirmListener(this, addrId));
        }

        /**
         * Builds the line from a fixed prefix plus each non-blank part with its suffix, and skips
         * blank parts entirely. For province A, a blank city, district C and detail D it returns
         * 我的地址:A省C区(县)D.
         */
        private String buildAddressText(String province, String city, String district, String detail) {
            StringBuffer sb = new StringBuffer();
            sb.append("我的地址:");
            if (StringUtils.isNotBlank(province)) {
                sb.append(province + "省");
            }
            if (StringUtils.isNotBlank(city)) {
                sb.append(city + "市");
            }
            if (StringUtils.isNotBlank(district)) {
                sb.append(district + "区(县)");
            }
            if (StringUtils.isNotBlank(detail)) {
                sb.append(detail);
            }
            return sb.toString();
        }
    }
}
