/*
 * List adapter for the app picker. An optional recommended item is shown as the first row with its
 * own layout, view type 1, and is inflated fresh each time. The remaining items use view type 0
 * and are recycled through ViewHolder. A row for any app other than currentAppId gets a click
 * listener that calls selectApp; selectApp sends portalSetApp and hands the answer to
 * SetAppCallback. ListCallbackAdapter supplies the data through setData.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppItemMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.MainPageMeta;

import java.util.ArrayList;
import java.util.List;

public class SelectAppAdapter extends BaseAdapter {

    /**
     * When this is non-null it takes position 0 and pushes every item in items down by one row.
     */
    private SelectAppItemMeta recommendItem;
    private List<SelectAppItemMeta> items;
    private LayoutInflater inflater;
    private String currentAppId; // 当前选中的appId
    private MainPageMeta mainMeta;

    Activity activity;
    ZhiyueApplication application;

    /**
     * A null list becomes an empty one, so getView and getCount never work on a null list.
     */
    public SelectAppAdapter(List<SelectAppItemMeta> items, LayoutInflater inflater, ZhiyueApplication application, Activity activity, MainPageMeta mainMeta, String currAppId) {
        super();
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<SelectAppItemMeta>();
        }
        this.inflater = inflater;
        this.application = application;
        this.activity = activity;
        this.mainMeta = mainMeta;
        this.currentAppId = currAppId;
    }

    /**
     * Replaces both the item list and the recommended item; a null item list again becomes empty.
     */
    public void setData(List<SelectAppItemMeta> items, SelectAppItemMeta recommendItem) {
        this.items = items;
        this.recommendItem = recommendItem;
        if (this.items == null) {
            this.items = new ArrayList<SelectAppItemMeta>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: three items plus a recommended item give a count of 4.
        int result = 0;
        if (items != null) {
            result = items.size();
        }
        if (recommendItem != null) {
            result++;
        }
        return result;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is used only for position 0 when a recommended item exists; every other row is
        // type 0. This matches the two types declared in getViewTypeCount.
        int result = 0;
        if (position == 0 && recommendItem != null) {
            result = 1;
        }
        return result;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        SelectAppItemMeta data;
        if (position == 0 && this.recommendItem != null) {
            data = recommendItem;
        } else {
            // Example: with a recommended item, position 2 maps to items index 1.
            int index = position;
            if (this.recommendItem != null) {
                index--;
            }
            data = items.get(index);
        }

        if (data == null) {
            rowView = null;
        } else {
            switch (viewType) {
                case 1:
                    // This layout is inflated anew on every call and never recycled, and its click
                    // listener is set only when the row is not the current app.
                    rowView = inflater.inflate(R.layout.select_app_list_item_lbs, null);
                    ((TextView) rowView.findViewById(R.id.tv_salil_app_name)).setText(data.getName());
                    if (!StringUtils.equals(currentAppId, data.getAppId())) {
                        rowView.findViewById(R.id.ll_salil_hot).setOnClickListener(new ItemClickListener(this, data));
                    }
                    break;
                default:
                    // A passed-in view is reused only if its tag is a ViewHolder; any other view
                    // is replaced by a newly inflated row.
                    if (rowView == null || !(rowView.getTag() instanceof ViewHolder)) {
                        rowView = createViewHolder();
                    }
                    ViewHolder holder = (ViewHolder) rowView.getTag();
                    holder.bind(data);
                    break;
            }
        }
        return rowView;
    }

    class ViewHolder {
        /**
         * Lets HotClickListener reach the enclosing adapter's selectApp from the holder.
         */
        final SelectAppAdapter adapter = SelectAppAdapter.this;
        View view;
        TextView nameView;
        View hotView;

        public ViewHolder(View view) {
            super();
            this.view = view;
            nameView = (TextView) view.findViewById(R.id.tv_sali_app_name);
            hotView = view.findViewById(R.id.ll_sali_hot);
        }

        /**
         * Called for every recycled row, so the text colour, bold flag and listener must all be
         * set again on each call.
         */
        public void bind(final SelectAppItemMeta item) {
            nameView.setText(item.getName());

            // The current app is shown in bold blue and has its listener cleared, so a recycled
            // view does not keep a listener from an earlier binding.
            if (StringUtils.equals(currentAppId, item.getAppId())) {
                nameView.setTextColor(Color.parseColor("#FF1F6EFF"));
                nameView.getPaint().setFakeBoldText(true);
                hotView.setOnClickListener(null);
            } else {
                nameView.setTextColor(activity.getResources().getColor(R.color.iOS7_a__district));
                nameView.getPaint().setFakeBoldText(false);
                hotView.setOnClickListener(new HotClickListener(this, item));
            }
        }
    }

    /**
     * Inflates a row and stores its ViewHolder as the view's tag, which is how getView finds the
     * holder when the view is reused.
     */
    private View createViewHolder() {
        View view = inflater.inflate(R.layout.select_app_list_item, null);
        view.setTag(new ViewHolder(view));
        return view;
    }

    /**
     * Blank app ids are ignored. Any other id is sent to portalSetApp, and SetAppCallback keeps
     * the id for use once the server answers.
     */
    final void selectApp(String appId) {
        if (!StringUtils.isBlank(appId)) {
            final ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
            model.portalSetApp(activity, appId, new SetAppCallback(this, appId));
        }
    }
}
