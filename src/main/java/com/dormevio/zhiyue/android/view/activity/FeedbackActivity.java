/*
 * Takes a feedback text, refuses a blank one with a notice, and otherwise starts a
 * FeedbackSendTask whose result comes back to onSent, which either shows the error and keeps the
 * screen or thanks the user and closes. The sending flag is set before the task starts and cleared
 * in onSent, so only one send runs at a time.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * 意见反馈：an empty text is refused; a text goes to the server and the screen closes with a
 * thank-you. Touching outside the field puts the keyboard away.
 */
public class FeedbackActivity extends FrameActivity implements View.OnClickListener {

    EditText contentEdit;
    boolean sending;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        initHeader(R.string.accounts_feedback_title, R.string.accounts_submit);
        // The header's right button, the submit action, is the only view with this activity as its
        // click listener.
        findViewById(R.id.btn_header_right_0).setOnClickListener(this);
        findViewById(R.id.accounts_feedback_root).setOnTouchListener(new FeedbackTouchListener(this));
        contentEdit = (EditText) findViewById(R.id.accounts_feedback_edit);
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString().trim();
        // A tap while a send is in flight is ignored.
        if (sending) {
            return;
        }
        if (StringUtils.isBlank(content)) {
            notice(getString(R.string.accounts_feedback_empty));
            return;
        }
        sending = true;
        new FeedbackSendTask(this, content).execute();
    }

    final void onSent(Exception e, Boolean sent) {
        sending = false;
        // A null or false answer without an exception counts as a failure too.
        if (e != null || sent == null || !sent) {
            // The exception's own message is shown when it has one, otherwise the generic failure
            // text.
            notice(e != null && e.getMessage() != null ? e.getMessage() : getString(R.string.accounts_feedback_failed));
            return;
        }
        notice(getString(R.string.accounts_feedback_done));
        finish();
    }
}
