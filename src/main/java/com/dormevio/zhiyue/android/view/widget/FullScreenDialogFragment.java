/*
 * Stretches the fragment's dialog window to match the screen in both directions each time the
 * fragment starts.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog fragment whose dialog fills the screen's width and height once it shows; subclasses
 * build the dialog in onCreateDialog.
 */
public class FullScreenDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog; then the size is left
        // alone.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
