/*
 * Reacts to audio recorder events on behalf of a comment input view, and passes errors to the
 * view's static error reporter. When the maximum length is reached, it tells the user and resets
 * the record button label, except on the two forum screens and the order-comment screen. It then
 * hides the recording indicator and hint. If the recording is still running, it hands the file
 * name, duration and typed text to the view's input callback, clears the text box and finishes the
 * recording.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.audio.AudioRecordHelper;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderCommentsActivity;

class AudioRecordListener implements AudioRecordHelper.RecordListener {

    final CommentInputView.AudioRecorder recorder;
    final CommentInputView owner;

    AudioRecordListener(CommentInputView.AudioRecorder recorder, CommentInputView owner) {
        this.recorder = recorder;
        this.owner = owner;
    }

    @Override
    public void onError(String errorMsg) {
        CommentInputView.reportRecordError(this.recorder.owner,this.recorder, errorMsg);
    }

    @Override
    public void onMaxDurationReached() {
        ToastHelper.showToastIfNotNull(this.recorder.owner.context, "达到最大录音长度60s");
        if (recorder.owner.context instanceof ArticleForumNewActivity || recorder.owner.context instanceof OrderCommentsActivity || recorder.owner.context instanceof ArticleForumActivity) {

        } else {
            ((Button) recorder.owner.rootView.findViewById(R.id.btn_record)).setText(R.string.hold_to_talk);
        }
        this.recorder.owner.recordingIndicator.setVisibility(View.INVISIBLE);
        recorder.owner.recordingHint.setVisibility(View.INVISIBLE);
        // Only a running recording is delivered. A recording that has already stopped is neither
        // reported nor finished again.
        if (!recorder.isStop()) {
            final long duration = recorder.getDuration();
            if (recorder.owner.inputCallback != null) {
                final String text = recorder.owner.commentEdit.getText().toString();
                recorder.owner.inputCallback.onRecordComplete(recorder.mFileName, duration, text);
                // The box is cleared only when an input callback took the text, so without one the
                // typed text stays.
                this.recorder.owner.commentEdit.setText("");
            }

            recorder.finishRecording();
        }
    }
}
