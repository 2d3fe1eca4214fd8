package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handles taps in the content field: opens subject search on the subject text and keeps the cursor
 * out of the tags.
 */
class PostTouchListener implements View.OnTouchListener {
    final SubjectPostActivity postActivity;

    PostTouchListener(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // Action 1 is ACTION_UP, so the check runs on release.
            case 1:
                // a tap inside the subject text opens the subject search
                if (this.postActivity.subject != null) {
                    Paint paint = this.postActivity.contentEditText.getPaint();
                    Rect rect = new Rect();
                    paint.getTextBounds(this.postActivity.subject, 0, this.postActivity.subject.length(), rect);
                    int width = rect.width();
                    int height = rect.height();
                    // y is measured from the text top; the extra 15 pixels are subtracted as well.
                    int y = ((int) motionEvent.getY()) - this.postActivity.paddingTop - 15;
                    int x = (int) motionEvent.getX();
                    int width2 = (this.postActivity.contentEditText.getWidth() - this.postActivity.contentEditText.getPaddingLeft()) - this.postActivity.contentEditText.getPaddingRight();
                    // Number of lines the subject wraps to, rounded up: width 250 in a 100-wide
                    // field gives 3 lines. At least 1 is used.
                    int i = width % width2 != 0 ? (width / width2) + 1 : width / width2;
                    int i2 = i == 0 ? 1 : i;
                    // Taps below the subject lines fall through to the cursor check only.
                    if (y <= i2 * height) {
                        // Tapped line is y/height; 0 is counted as 1, so taps in the top two
                        // line-heights both count as line 1.
                        int i3 = y / height;
                        if (i3 == 0) {
                            i3 = 1;
                        }
                        // A tap on any line other than the last wrapped one is inside the subject.
                        // On the last line it counts only within the leftover width, e.g. 250 -
                        // 100*2 = 50.
                        if (i3 != i2) {
                            if (this.postActivity.subjectModifiable) {
                                SubjectSearchActivity.start(this.postActivity.getActivity(), 1);
                            }
                        } else if (i2 == 1) {
                            if (x <= width && this.postActivity.subjectModifiable) {
                                SubjectSearchActivity.start(this.postActivity.getActivity(), 1);
                            }
                        } else if (x <= width - (width2 * (i2 - 1)) && this.postActivity.subjectModifiable) {
                            SubjectSearchActivity.start(this.postActivity.getActivity(), 1);
                        }
                    }
                }
                // keep the cursor out of the subject tags
                int selectionStart = this.postActivity.contentEditText.getSelectionStart();
                int size = this.postActivity.topicList.size();
                int i4 = 0;
                for (int i5 = 0; i5 < size; i5++) {
                    String str = this.postActivity.topicList.get(i5);
                    // Each tag after the first is searched from the text end, so only the first
                    // tag can match; a tap inside it moves the cursor to the end.
                    int indexOf = this.postActivity.contentEditText.getText().toString().indexOf(str, i4);
                    if (indexOf != -1 && selectionStart >= indexOf && selectionStart <= indexOf + str.length()) {
                        this.postActivity.contentEditText.setSelection(this.postActivity.contentEditText.getText().length());
                    }
                    i4 = this.postActivity.contentEditText.getText().length();
                }
                break;
        }
        // Returns false so the field still handles the touch itself.
        return false;
    }
}
