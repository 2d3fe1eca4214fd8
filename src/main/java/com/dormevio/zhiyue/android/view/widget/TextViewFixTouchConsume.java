/*
 * Shows text with clickable spans while reporting a touch as consumed only when it lands on a
 * link. FixLinkMovementMethod does the hit test and sets linkTouched on this view, and
 * onTouchEvent clears that flag before each event and returns it, so touches elsewhere go back to
 * the parent; this holds only when the view's movement method is a FixLinkMovementMethod.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class TextViewFixTouchConsume extends TextView {
	
	boolean consumeLinkTouch = true;
    boolean linkTouched;

    public TextViewFixTouchConsume(Context context) {
        super(context);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewFixTouchConsume(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkTouched = false;
        boolean touchResult = super.onTouchEvent(event);
        return consumeLinkTouch ? linkTouched : touchResult;
    }

    public void setTextViewHTML(String html)
    {
        Spanned sequence = Html.fromHtml(html);
        // Copying into a SpannableStringBuilder gives setText a mutable Spannable that still
        // carries the parsed link spans.
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        setText(strBuilder);
    }

    @Override
    public boolean hasFocus() {
        return false;
    }

    @Override
    public boolean performLongClick() {
        return false;
    }

    public static class FixLinkMovementMethod extends LinkMovementMethod {
        static FixLinkMovementMethod instance;

        /**
         * Created on the first call and reused afterwards, so every view using it shares one
         * instance.
         */
        public static FixLinkMovementMethod sharedInstance() {
            if (instance == null)
                instance = new FixLinkMovementMethod();
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            boolean consume = false;

            if ((action == MotionEvent.ACTION_UP) || (action == MotionEvent.ACTION_DOWN)) {
                int xWidgetInCell = (int) event.getX();
                int yWidgetInCell = (int) event.getY();

                // Touch coordinates become layout coordinates by removing padding and adding
                // scroll; e.g. x 120 with 16 px left padding and no scroll is 104.
                xWidgetInCell -= widget.getTotalPaddingLeft();
                yWidgetInCell -= widget.getTotalPaddingTop();

                xWidgetInCell += widget.getScrollX();
                yWidgetInCell += widget.getScrollY();

                Layout layout = widget.getLayout();
                int nearestLine = layout.getLineForVertical(yWidgetInCell);
                int offset = layout.getOffsetForHorizontal(nearestLine, xWidgetInCell);

                ClickableSpan[] link = buffer.getSpans(offset, offset, ClickableSpan.class);
                // Off a link, any selection is cleared and Touch handles the event, but false is
                // still returned, so the touch is not consumed.
                if (link.length == 0) {
                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);
                } else {
                    // Only the first span at the offset is used: ACTION_UP fires its click and
                    // ACTION_DOWN highlights it by selecting its range.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                    }
                    if (widget instanceof TextViewFixTouchConsume) ((TextViewFixTouchConsume) widget).linkTouched = true;
                    consume = true;
                }
            } else {
                consume = Touch.onTouchEvent(widget, buffer, event);
            }
            return consume;
        }
    }

}
