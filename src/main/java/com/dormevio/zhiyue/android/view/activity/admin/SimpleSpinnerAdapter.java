/*
 * Shows string choices in a Spinner: the closed view is inflated from the caller's layout, and the
 * drop-down rows come from the platform's layout, with the current choice checked when
 * markSelected is set.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * The plain text choices of the posting forms' spinners (columns, tags, banks). The closed
 * spinner shows the item in the given layout; its drop-down lists the items, and with
 * markSelected the spinner's current choice is shown checked.
 */
public class SimpleSpinnerAdapter extends ArrayAdapter<String> {

    final int resource;
    final LayoutInflater inflater;
    final Resources resources;
    final Spinner spinner;
    final boolean markSelected;

    public SimpleSpinnerAdapter(Context context, int resource, String[] items, LayoutInflater inflater,
            Resources resources, Spinner spinner, boolean markSelected) {
        super(context, resource, items);
        this.resource = resource;
        this.inflater = inflater;
        this.resources = resources;
        this.spinner = spinner;
        this.markSelected = markSelected;
        // That platform row is a CheckedTextView, which is the type getDropDownView checks for.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; the layout given as resource must have a TextView as
        // its root, or the cast fails.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(resource, parent, false));
        view.setText(getItem(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Every row is set outright, so a recycled row loses an old check; with selection 2 only
        // row 2 is checked, and no row is checked when spinner is null.
        if (view instanceof CheckedTextView) {
            ((CheckedTextView) view).setChecked(markSelected && spinner != null
                    && spinner.getSelectedItemPosition() == position);
        }
        return view;
    }
}
