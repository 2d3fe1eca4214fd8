/*
 * Layout choice, holder creation and binding each run through a chain of synonym methods with
 * defaults. A subclass or delegate overrides whichever name it uses, and the chain stops there.
 * The adapter owns the data list, and every change to it calls notifyDataSetChanged.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items. Each row is inflated from the item's layout (the layout
 * given to the constructor, or the one getItemLayout names for the item), a holder is made for it
 * by the subclass (createViewHolder and its synonyms) and kept as the row's tag, and the delegate
 * binds the item into the row with an ItemEvent that carries the row's position. A recycled row is
 * reused only for the same layout.
 */
public abstract class BaseCommentAdapter<T> extends BaseAdapter {

    /** A row's looked-up views. The adapter keeps it as the row view's tag. */
    public static class ItemViewHolder {
        /** The layout the row was inflated from. */
        int layoutResId;
        /**
         * getView sets this to the inflated row after the holder is created, so subclass holders
         * need not set it.
         */
        public View rootView;
    }

    /** A holder for rows that are not built by createViewHolder. */
    public static class ViewHolder extends ItemViewHolder {
    }

    /** Where the bound row stands: its position and the template of the item's layout. */
    public static class ItemEvent {
        /**
         * The index into data, not the ListView row, since a ListView with headers offsets its
         * positions before calling getView.
         */
        final int position;
        final int template;

        public ItemEvent(int position) {
            this(position, 0);
        }

        public ItemEvent(int position, int template) {
            this.position = position;
            this.template = template;
        }

        public int getPosition() {
            return position;
        }

        public int getTemplate() {
            return template;
        }
    }

    /**
     * Binds an item into its row. The adapter calls bindView; the other names hand over one to the
     * next, so an implementation supplies the one it knows.
     */
    public interface AdapterDelegate<T> {
        /**
         * Order: bindView with event, bindItem, bind with event, onItemAction, onItemClick, then
         * bind and bindView without the event. So a delegate that overrides only onItemClick or
         * onItemAction has it called at bind time, for every row shown, not on a tap.
         */
        default void bindView(View view, T item, ItemEvent event) {
            bindItem(view, item, event);
        }

        default void bindItem(View view, T item, ItemEvent event) {
            bind(view, item, event);
        }

        default void bind(View view, T item, ItemEvent event) {
            onItemAction(view, item, event);
        }

        default void onItemAction(View view, T item, ItemEvent event) {
            onItemClick(view, item, event);
        }

        default void onItemClick(View view, T item, ItemEvent event) {
            bind(view, item);
        }

        default void bind(View view, T item) {
            bindView(view, item);
        }

        /** Last of the chain: an implementation that binds nothing leaves the row as inflated. */
        default void bindView(View view, T item) {
        }
    }

    protected final Activity activity;
    protected final LayoutInflater inflater;
    protected final int layoutItemId;
    protected View headerView;
    protected View footerView;
    protected ListView listView;
    protected AdapterDelegate<T> delegate;
    /**
     * Owned by the adapter: setData and appendData copy the items in rather than keeping the
     * caller's list, so later changes to that list are not seen.
     */
    protected final List<T> data = new ArrayList<T>();

    public BaseCommentAdapter(Activity activity, int layoutItemId, View headerView, View footerView, ListView listView,
                              AdapterDelegate<T> delegate) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.layoutItemId = layoutItemId;
        this.headerView = headerView;
        this.footerView = footerView;
        this.listView = listView;
        this.delegate = delegate;
        // Headers and footers are added before setAdapter, which older Android versions require
        // for header views; with a null listView nothing is attached.
        if (listView != null) {
            if (headerView != null) {
                listView.addHeaderView(headerView);
            }
            if (footerView != null) {
                listView.addFooterView(footerView);
            }
            listView.setAdapter(this);
        }
    }

    public List<T> getData() {
        return data;
    }

    /** Replaces the items; null empties the list. */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * addData and appendItems are aliases of appendData; a null list adds nothing but still
     * notifies.
     */
    public void addData(List<T> items) {
        appendData(items);
    }

    public void appendItems(List<T> items) {
        appendData(items);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position gives null, and getView then passes that null to getItemLayout
        // and to the delegate.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are inserted or removed above a row.
        return position;
    }

    /** The layout of an item's row. The synonyms hand over in turn; the base uses the constructor's. */
    protected int getItemLayout(Object item) {
        // Order: getItemLayout, getItemLayoutId, getItemLayoutResId, then getItemType, which
        // returns the constructor's layout. getItemType here takes an item, unlike BaseAdapter's
        // getItemViewType.
        return getItemLayoutId(item);
    }

    protected int getItemLayoutId(Object item) {
        return getItemLayoutResId(item);
    }

    protected int getItemLayoutResId(Object item) {
        return getItemType(item);
    }

    protected int getItemType(Object item) {
        return layoutItemId;
    }

    /**
     * Order: createItemHolder, createHolder and createViewHolder with the layout id, then
     * createHolder and createViewHolder with only the view; the last returns a plain ViewHolder.
     */
    public ItemViewHolder createItemHolder(View view, int layoutResId) {
        return createHolder(view, layoutResId);
    }

    public ItemViewHolder createHolder(View view, int layoutResId) {
        return createViewHolder(view, layoutResId);
    }

    public ItemViewHolder createViewHolder(View view, int layoutResId) {
        return createHolder(view);
    }

    public ItemViewHolder createHolder(View view) {
        return createViewHolder(view);
    }

    /** The holder of a newly inflated row. The base keeps just the row's root. */
    public ItemViewHolder createViewHolder(View view) {
        return new ViewHolder();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        int layoutResId = getItemLayout(item);
        View row = convertView;
        Object tag = row != null ? row.getTag() : null;
        // getViewTypeCount is not overridden, so every row shares one recycle pool, and the
        // ListView may hand back a row inflated for another layout. The tag check catches that: a
        // row from layout A is not reused for an item of layout B.
        if (row == null || !(tag instanceof ItemViewHolder) || ((ItemViewHolder) tag).layoutResId != layoutResId) {
            row = inflater.inflate(layoutResId, parent, false);
            ItemViewHolder holder = createItemHolder(row, layoutResId);
            // A null holder from a subclass is replaced, so every row gets a tag and the check
            // above works on the next reuse.
            if (holder == null) {
                holder = new ViewHolder();
            }
            // The adapter, not the subclass, records the layout and root, so these fields are
            // always set, whatever holder was made.
            holder.layoutResId = layoutResId;
            holder.rootView = row;
            row.setTag(holder);
        }
        if (delegate != null) {
            // The delegate binds on every call, reused rows included, so it must set every view it
            // changes rather than rely on a fresh inflate.
            delegate.bindView(row, (T) item, new ItemEvent(position, layoutResId));
        }
        return row;
    }
}
