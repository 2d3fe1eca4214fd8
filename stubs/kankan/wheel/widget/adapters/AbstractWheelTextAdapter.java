// Replacement of the wheel picker library (kankan.wheel) with the members the app calls: an
// adapter whose rows are inflated from a layout and show getItemText(index) in the TextView
// named by setItemTextResource (or the row itself when it is a TextView).
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    protected Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    protected abstract CharSequence getItemText(int index);

    /**
     * Unlike the library, a row made here gets no default text colour, size or centring, and a
     * layout id of 0 gives a bare TextView instead of no view.
     */
    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View row = convertView;
        if (row == null) {
            row = itemResourceId != 0 ? LayoutInflater.from(context).inflate(itemResourceId, parent, false)
                    : new TextView(context);
        }
        TextView text = itemTextResourceId != 0 ? (TextView) row.findViewById(itemTextResourceId)
                : row instanceof TextView ? (TextView) row : null;
        if (text != null) {
            CharSequence s = getItemText(index);
            text.setText(s == null ? "" : s);
        }
        return row;
    }
}
