/*
 * Full-screen dialog fragment that shows a score, passed in through newInstance, inside its own
 * layout.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class HelpAnswerSuccessDialogFragment extends FullScreenDialogFragment {

    /**
     * The score goes into the fragment arguments under "score", which the framework keeps when it
     * recreates the fragment, so onCreateDialog reads it from there.
     */
    public static HelpAnswerSuccessDialogFragment newInstance(String score){
        HelpAnswerSuccessDialogFragment helpAnswerSuccessDialogFragment = new HelpAnswerSuccessDialogFragment();
        Bundle argments = new Bundle();
        argments.putString("score", score);
        helpAnswerSuccessDialogFragment.setArguments(argments);
        return helpAnswerSuccessDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String score = getArguments().getString("score");
        final Dialog dialog = new Dialog(getContext(),R.style.common_dialog);
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_help_answer_success, null);
        TextView scoreTV = (TextView)rootView.findViewById(R.id.tv_dhas_score);
        scoreTV.setText(score);

        // Taps on the content and key presses go to separate listener objects that hold both this
        // fragment and the dialog; a tap outside the content cancels the dialog.
        rootView.setOnClickListener(new DialogClickListener(this, dialog));
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new DialogKeyListener(this, dialog));
        return dialog;
    }
}
