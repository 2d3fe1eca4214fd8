/*
 * Draws one frame per render call: a white background, a circle face, hour, minute and second
 * hands from the current Calendar time, and below the face a line chosen by currentLine. setData
 * and currentLine share the data list and the shown index under the list's own lock, because
 * setData may run on another thread than the drawing one. finish makes every later frame blank.
 * The listener is called outside the lock, on the drawing thread, each time the shown line
 * changes.
 */
package com.dormevio.zhiyue.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Draws a clock face with the current time's hands and, under it, one line of its data at a time:
 * the line changes every LINE_MILLIS, and the listener hears which line is shown. Called from the
 * surface's drawing thread, so the data is swapped under a lock.
 */
public class ZenClockRenderer {

    /**
     * Each line is shown for at least this many milliseconds. It changes only on a frame drawn
     * after the interval, so the real time on screen depends on the frame rate.
     */
    static final long LINE_MILLIS = 3000;

    /** Told when the clock starts showing another line of its data. */
    public interface DataUpdateListener {
        void onDataUpdate(int index, String line);
    }

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> data = new ArrayList<String>();
    private DataUpdateListener listener;
    /**
     * Set to -1 when no line has been shown yet. setData resets it, so the next frame shows the
     * first line of the new data at once.
     */
    private int shownIndex = -1;
    /**
     * The time, in milliseconds, at which shownIndex last changed; currentLine compares it against
     * LINE_MILLIS.
     */
    private long shownSince;
    /**
     * Nothing here ever clears it, so once finished the clock stays blank.
     */
    private boolean finished;

    public ZenClockRenderer(Context context) {
        // Sizes scale with screen density. For example, at density 3 the face stroke is 6 px and
        // the text 42 px.
        float density = context.getResources().getDisplayMetrics().density;
        facePaint.setStyle(Paint.Style.STROKE);
        facePaint.setStrokeWidth(2 * density);
        facePaint.setColor(Color.DKGRAY);
        handPaint.setStrokeCap(Paint.Cap.ROUND);
        handPaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    public void setDataUpdateListener(DataUpdateListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> lines) {
        synchronized (data) {
            // Clearing and refilling under one lock means a frame never reads a half-replaced
            // list. A null argument leaves the list empty, and an empty list shows no line.
            data.clear();
            if (lines != null) {
                data.addAll(lines);
            }
            shownIndex = -1;
        }
    }

    /** Stops drawing: later frames only clear the canvas. */
    public void finish() {
        finished = true;
    }

    public void render(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // Painted before the finished check, so a finished clock still leaves a white frame rather
        // than the last drawn one.
        canvas.drawColor(Color.WHITE);
        if (finished) {
            return;
        }
        float w = canvas.getWidth();
        float h = canvas.getHeight();
        float cx = w / 2f;
        // The radius is 30% of the shorter side, and the centre sits one radius plus 10% of the
        // height below the top. For example, a 1000x1500 canvas gives radius 300 and centre (500,
        // 450).
        float radius = Math.min(w, h) * 0.3f;
        float cy = radius + h * 0.1f;
        canvas.drawCircle(cx, cy, radius, facePaint);

        Calendar now = Calendar.getInstance();
        // Each hand adds the fractions of the smaller units so that it moves smoothly. For
        // example, 3:30:00 gives hours 3.5, drawn at 3.5/12 of a turn. Calendar.HOUR runs from 0
        // to 11, so afternoon times land on the same positions.
        float seconds = now.get(Calendar.SECOND) + now.get(Calendar.MILLISECOND) / 1000f;
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        // All hand sizes scale with the radius. The hour hand is the shortest and thickest, and
        // the second hand the longest and thinnest.
        drawHand(canvas, cx, cy, hours / 12f, radius * 0.5f, radius * 0.06f);
        drawHand(canvas, cx, cy, minutes / 60f, radius * 0.75f, radius * 0.04f);
        drawHand(canvas, cx, cy, seconds / 60f, radius * 0.9f, radius * 0.015f);

        String line = currentLine(System.currentTimeMillis());
        if (line != null) {
            // The text baseline sits two text sizes below the bottom of the face, horizontally
            // centred by textPaint's alignment.
            canvas.drawText(line, cx, cy + radius + textPaint.getTextSize() * 2, textPaint);
        }
    }

    private void drawHand(Canvas canvas, float cx, float cy, float turn, float length, float width) {
        // Subtracting a quarter turn puts 0 at twelve o'clock, and because y grows downward, a
        // growing turn moves clockwise. For example, turn 0.25 gives angle 0, pointing right at
        // three o'clock.
        double angle = turn * 2 * Math.PI - Math.PI / 2;
        handPaint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) (Math.cos(angle) * length), cy + (float) (Math.sin(angle) * length), handPaint);
    }

    /** The line to show at time now, moving to the next one every LINE_MILLIS. */
    String currentLine(long now) {
        String line;
        int index;
        synchronized (data) {
            if (data.isEmpty()) {
                return null;
            }
            // Moves to the next line when none is shown yet or when LINE_MILLIS has passed since
            // the last change. The modulo wraps back to the first line. For example, with 3 lines,
            // index 2 and 3000 ms elapsed, the next index is (2+1)%3 = 0.
            if (shownIndex < 0 || now - shownSince >= LINE_MILLIS) {
                shownIndex = (shownIndex + 1) % data.size();
                shownSince = now;
                index = shownIndex;
            } else {
                // Within the interval the same line is returned and the listener is not called.
                return data.get(shownIndex);
            }
            line = data.get(index);
        }
        // The listener runs after the lock is released, so a slow listener never holds up a
        // setData call on another thread. The listener hears each change once.
        if (listener != null) {
            listener.onDataUpdate(index, line);
        }
        return line;
    }
}
