/*
 * Three-event callback contract implemented by whatever hosts an image picker.
 */
package com.dormevio.zhiyue.android.view.widget.picker;

/** Told by an image picker: a picked item tapped, the picked count changed, picking done. */
public interface PickerListener {
    void onItemClick(int position);

    void onChanged(int position, int count);

    void onComplete();
}
