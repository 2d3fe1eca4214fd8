/*
 * Handles taps on links in texts inside list rows. Down and up touches are mapped to a character
 * offset, and the touch is consumed only when a ClickableSpan covers that offset.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The movement of texts with links inside list rows: a tap on a link runs the link, and a tap
 * elsewhere is left to the row (the text view does not take it), so the row's own click works.
 */
public class LinkMovementHandler extends LinkMovementMethod {

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates are moved into the layout's space by removing padding and adding
            // scroll, so links keep matching when the text is padded or scrolled.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout == null) {
                return false;
            }
            int line = layout.getLineForVertical(y);
            int offset = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (links.length == 0) {
                return false;
            }
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            }
            // Down is consumed too, so the row does not start its own press on a link; only up
            // runs the link's click.
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
