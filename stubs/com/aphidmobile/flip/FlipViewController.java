// Replacement of the page-flip library (com.aphidmobile.flip) with the members the app calls: it
// shows one page (an adapter view) at a time; a vertical drag flips to the next page (up) or the
// previous one (down) without the 3D animation. The flip listener (c_2.d) is told each new page and
// its direction (true = back); pages that leave the screen go to the release listener (b_2.aD).
package com.aphidmobile.flip;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

import java.util.LinkedList;

/**
 * A FrameLayout holding the shown page as its only child, whereas the library's controller is an
 * AdapterView that draws the turning pages with OpenGL.
 */
public class FlipViewController extends FrameLayout {

    /** Told when a page view is let go. */
    public interface b_2 {
        void aD(View releasedView);
    }

    /** Told when a page is flipped to: its view, position, and true when flipped back. */
    public interface c_2 {
        void d(View view, int position, boolean flippedBack);
    }

    private Adapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter == null || position >= adapter.getCount()) {
                position = 0;
            }
            showPage(position);
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };
    private b_2 releaseListener;
    private c_2 flipListener;
    private Bitmap.Config animationBitmapFormat = Bitmap.Config.ARGB_8888;
    private int position;
    private View current;
    private final LinkedList<View> bufferedViews = new LinkedList<View>();
    private final LinkedList<View> releasedViews = new LinkedList<View>();
    private final LinkedList<View> leakedViews = new LinkedList<View>();
    private float downY;
    private boolean dragging;
    private final int touchSlop;

    public FlipViewController(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only kept and returned here, since nothing is animated; the library uses this format for the
     * bitmaps its flipping pages are rendered from.
     */
    public void setAnimationBitmapFormat(Bitmap.Config format) {
        animationBitmapFormat = format;
    }

    public Bitmap.Config getAnimationBitmapFormat() {
        return animationBitmapFormat;
    }

    public void setReleaseViewListener(b_2 listener) {
        releaseListener = listener;
    }

    public void setOnViewFlipListener(c_2 listener) {
        flipListener = listener;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        position = 0;
        showPage(0);
    }

    public int getSelectedItemPosition() {
        return position;
    }

    public void setSelection(int position) {
        showPage(position);
    }

    /** Draws the page at position again (a picture of it came), when it is the one shown. */
    public void cs(int position) {
        if (position == this.position && current != null) {
            current.invalidate();
        }
    }

    /** Views taken off the screen that were not let go. */
    public LinkedList<View> mb() {
        return leakedViews;
    }

    /** The views on screen. */
    public LinkedList<View> ma() {
        return bufferedViews;
    }

    /** The views let go. */
    public LinkedList<View> lZ() {
        return releasedViews;
    }

    private void showPage(int newPosition) {
        View old = current;
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            bufferedViews.clear();
            current = null;
            release(old);
            return;
        }
        position = Math.max(0, Math.min(newPosition, adapter.getCount() - 1));
        View recycled = releasedViews.isEmpty() ? null : releasedViews.removeFirst();
        View page = adapter.getView(position, recycled, this);
        if (recycled != null && page != recycled) {
            releasedViews.addFirst(recycled);
        }
        if (page != old) {
            removeAllViews();
            bufferedViews.clear();
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Only the shown page is ever buffered, so this list holds one view at most; the
            // library also buffers the views of the pages on either side so a flip can draw them.
            bufferedViews.add(page);
            current = page;
            release(old);
        }
    }

    private void release(View view) {
        if (view != null && view != current) {
            releasedViews.add(view);
            if (releaseListener != null) {
                releaseListener.aD(view);
            }
        }
    }

    private void flipTo(int newPosition, boolean back) {
        if (adapter == null || newPosition < 0 || newPosition >= adapter.getCount()) {
            if (back && newPosition < 0 && flipListener != null) {
                flipListener.d(current, 0, true);
            }
            return;
        }
        showPage(newPosition);
        if (flipListener != null) {
            flipListener.d(current, position, back);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > Math.max(touchSlop, getHeight() / 6f)) {
                    flipTo(dy < 0 ? position + 1 : position - 1, dy > 0);
                }
                dragging = false;
                return true;
        }
        return true;
    }
}
