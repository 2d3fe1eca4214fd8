/*
 * Handles taps in the post editor when the finger is released. It decides whether the tap hit the
 * subject text drawn at the start of the field, and opens the subject search if the subject may be
 * changed. It then moves the cursor to the end when the cursor lands on a tag. It returns false,
 * so the editor still processes the touch itself.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class PostTouchListener implements View.OnTouchListener {
    final SubjectPostActivity postActivity;

    PostTouchListener(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // The check runs on release.
            case MotionEvent.ACTION_UP:
                // a tap inside the subject text opens the subject search
                if (this.postActivity.subject != null) {
                    Paint paint = this.postActivity.contentEditText.getPaint();
                    Rect rect = new Rect();
                    // The subject's unwrapped pixel width and height come from the editor's paint,
                    // so the wrapping is estimated rather than read from the layout.
                    paint.getTextBounds(this.postActivity.subject, 0, this.postActivity.subject.length(), rect);
                    int width = rect.width();
                    int height = rect.height();
                    // The touch y is made relative to the text by removing the activity's
                    // paddingTop and a further 15 pixels.
                    int y = ((int) motionEvent.getY()) - this.postActivity.paddingTop - 15;
                    int x = (int) motionEvent.getX();
                    int fieldWidth = (this.postActivity.contentEditText.getWidth() - this.postActivity.contentEditText.getPaddingLeft()) - this.postActivity.contentEditText.getPaddingRight();
                    // The line count is the subject width divided by the usable field width,
                    // rounded up. A 500 pixel subject in a 300 pixel field gives 500 % 300 = 200,
                    // so 1 + 1 = 2 lines. A subject with no width still counts as one line.
                    int wrapped = width % fieldWidth != 0 ? (width / fieldWidth) + 1 : width / fieldWidth;
                    int lines = wrapped == 0 ? 1 : wrapped;
                    // Taps below the subject's lines are ignored, so with 2 lines of height 40
                    // only a y up to 80 counts.
                    if (y <= lines * height) {
                        int line = y / height;
                        if (line == 0) {
                            line = 1;
                        }
                        if (line != lines) {
                            if (this.postActivity.subjectModifiable) {
                                SubjectSearchActivity.start(this.postActivity.getActivity(), 1);
                            }
                        } else if (lines == 1) {
                            if (x <= width && this.postActivity.subjectModifiable) {
                                SubjectSearchActivity.start(this.postActivity.getActivity(), 1);
                            }
                        } else if (x <= width - (fieldWidth * (lines - 1)) && this.postActivity.subjectModifiable) {
                            SubjectSearchActivity.start(this.postActivity.getActivity(), 1);
                        }
                    }
                }
                // keep the cursor out of the subject tags
                int selectionStart = this.postActivity.contentEditText.getSelectionStart();
                int size = this.postActivity.topicList.size();
                int from = 0;
                for (int i = 0; i < size; i++) {
                    String tag = this.postActivity.topicList.get(i);
                    // The first tag is searched from the start of the text. After each pass, the
                    // search start moves to the end of the text.
                    int tagStart = this.postActivity.contentEditText.getText().toString().indexOf(tag, from);
                    // A cursor at either edge of the tag, or inside it, counts as being on the
                    // tag.
                    if (tagStart != -1 && selectionStart >= tagStart && selectionStart <= tagStart + tag.length()) {
                        this.postActivity.contentEditText.setSelection(this.postActivity.contentEditText.getText().length());
                    }
                    from = this.postActivity.contentEditText.getText().length();
                }
                break;
        }
        return false;
    }
}
