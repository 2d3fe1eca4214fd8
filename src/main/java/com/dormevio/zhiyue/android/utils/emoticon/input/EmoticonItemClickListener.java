/*
 * Forwards a grid item click to the fragment's onCellClicked with the cell view and its position;
 * the row id is ignored.
 */
package com.dormevio.zhiyue.android.utils.emoticon.input;

import android.view.View;
import android.widget.AdapterView;

/** A tap on an emoticon grid's cell. */
class EmoticonItemClickListener implements AdapterView.OnItemClickListener {
    final EmoticonGridFragment fragment;

    EmoticonItemClickListener(EmoticonGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onCellClicked(view, position);
    }
}
