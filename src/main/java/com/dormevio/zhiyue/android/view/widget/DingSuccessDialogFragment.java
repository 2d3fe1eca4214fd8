/*
 * Shows a full-screen style dialog with a single title line. The dialog closes on a tap on its
 * content, a tap outside it, or the back key. The title travels in the fragment's arguments:
 * createWithTitle sets it and onCreateDialog reads it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class DingSuccessDialogFragment extends FullScreenDialogFragment {

    /**
     * Create the fragment through this factory rather than the constructor: onCreateDialog reads
     * the arguments without a null check, and arguments survive the system recreating the
     * fragment.
     */
    public static DingSuccessDialogFragment createWithTitle(String title) {
        DingSuccessDialogFragment fragment = new DingSuccessDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        String title = arguments.getString("title");

        final Dialog dialog = new Dialog(getContext(), R.style.common_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_ding_success, null);
        TextView title_text = (TextView) view.findViewById(R.id.tv_dds_success);
        title_text.setText(title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog1, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                // Returning false leaves the key unconsumed, so the dialog's default back handling
                // also runs after dismiss.
                return false;
            }
        });

        return dialog;
    }
}
