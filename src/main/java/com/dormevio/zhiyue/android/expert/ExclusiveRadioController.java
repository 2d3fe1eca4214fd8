/*
 * Keeps two radio buttons mutually exclusive. It registers itself as the check-change listener of
 * both in the constructor, and when either becomes checked it unchecks the other and tells the
 * optional SelectionListener which one was chosen.
 */
package com.dormevio.zhiyue.android.expert;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public class ExclusiveRadioController implements CompoundButton.OnCheckedChangeListener {
    private RadioButton firstRadio;
    private RadioButton secondRadio;
    private SelectionListener listener;

    public interface SelectionListener {
        void onFirstSelected();

        void onSecondSelected();
    }

    public ExclusiveRadioController(RadioButton first, RadioButton second) {
        this.firstRadio = first;
        this.secondRadio = second;
        bindListeners();
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    private void bindListeners() {
        // Null buttons are skipped here, but onCheckedChanged reads the other button directly, so
        // both must be non-null once either gets checked.
        if (this.firstRadio != null)
            this.firstRadio.setOnCheckedChangeListener(this);
        if (this.secondRadio != null)
            this.secondRadio.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (button == this.firstRadio && isChecked) {
            // Unchecking the other button re-enters this method with isChecked false, which
            // matches neither branch, so the calls do not loop.
            this.secondRadio.setChecked(false);
            if (this.listener != null)
                this.listener.onFirstSelected();
        }
        if (button == this.secondRadio && isChecked) {
            this.firstRadio.setChecked(false);
            if (this.listener != null)
                this.listener.onSecondSelected();
        }
    }
}
