// Replacement of the wheel picker library (kankan.wheel, shrunk name of AbstractWheelTextAdapter):
// a(index, view, parent) makes a row, dk(index) is its text, Jb() the count, iO(id) the TextView id.
package kankan.wheel.widget.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public abstract class b_2 extends AbstractWheelTextAdapter {

    protected b_2(Context context, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
    }

    public void iO(int itemTextResourceId) {
        setItemTextResource(itemTextResourceId);
    }

    protected abstract CharSequence dk(int index);

    public abstract int Jb();

    public View a(int index, View convertView, ViewGroup parent) {
        return super.getItem(index, convertView, parent);
    }

    @Override
    protected CharSequence getItemText(int index) {
        return dk(index);
    }

    @Override
    public int getItemsCount() {
        return Jb();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return a(index, convertView, parent);
    }
}
