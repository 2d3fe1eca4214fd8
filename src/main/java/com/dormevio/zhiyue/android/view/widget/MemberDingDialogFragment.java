/*
 * Builds a dialog showing the message given to newInstance under a fixed title, with a cancel
 * control and an OK control; touching outside it does not dismiss it. newInstance stores the
 * message in the arguments under "title", and onCreateDialog reads it back from there. The
 * listener lives in a field set only by the one-argument constructor, so a fragment made with the
 * empty constructor holds no listener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class MemberDingDialogFragment extends FullScreenDialogFragment {

    OnMemberDingListener listener;

    public MemberDingDialogFragment() {
    }

    public MemberDingDialogFragment(OnMemberDingListener listener) {
        this.listener = listener;
    }

    /**
     * The message travels in the arguments Bundle rather than in a field, so onCreateDialog reads
     * it through getArguments().
     */
    public static MemberDingDialogFragment newInstance(String message, OnMemberDingListener listener) {
        MemberDingDialogFragment f = new MemberDingDialogFragment(listener);

        Bundle args = new Bundle();
        args.putString("title", message);
        f.setArguments(args);

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(getArguments().getString("title"));
    }

    private Dialog createDialog(String message) {
        Dialog dialog = new Dialog(getContext(), R.style.normal_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_cutt_style, null);
        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.member_ding));
        ((TextView) view.findViewById(R.id.text)).setText(message);
        ((TextView) view.findViewById(R.id.text_delete)).setText(getString(R.string.btn_ok));
        // Both click handlers receive this fragment and the dialog they belong to.
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this, dialog));
        view.findViewById(R.id.delete).setOnClickListener(new ConfirmClickListener(this, dialog));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public interface OnMemberDingListener {
        void onResult(boolean memberDing);
    }

}
