package com.dormevio.zhiyue.android.qncamera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.qiniu.pili.droid.shortvideo.PLTextView;

public class StrokedTextView extends PLTextView {
    private int strokeColor = Color.TRANSPARENT;
    private float mStrokeWidth;

    private Bitmap strokeBitmap;
    private Canvas strokeCanvas;

    private boolean drawingStroke;

    public StrokedTextView(Context context) {
        this(context, null);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Suppressed during the stroke pass, because setTextColor inside onDraw would otherwise
     * request another draw and loop.
     */
    @Override
    public void invalidate() {
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    public void setStrokeWidth(float width) {
        mStrokeWidth = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrokeWidth > 0) {
            drawingStroke = true;
            // The offscreen bitmap matches the canvas size and is recreated whenever that size
            // changes.
            if (strokeBitmap == null) {
                strokeBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                strokeCanvas = new Canvas(strokeBitmap);
            } else if (strokeCanvas.getWidth() != canvas.getWidth() || strokeCanvas.getHeight() != canvas.getHeight()) {
                strokeBitmap.recycle();
                strokeBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
                strokeCanvas.setBitmap(strokeBitmap);
            }
            // The fill is drawn on the real canvas first. The stroke pass then draws into the
            // offscreen bitmap, which is composited on top.
            super.onDraw(canvas);

            int c = getCurrentTextColor();
            strokeBitmap.eraseColor(Color.TRANSPARENT);

            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            setTextColor(strokeColor);
            super.onDraw(strokeCanvas);
            canvas.drawBitmap(strokeBitmap, 0, 0, null);

            // Restores the colour and FILL style, because the paint is shared with the base view
            // and the next draw expects the fill settings.
            setTextColor(c);
            paint.setStyle(Paint.Style.FILL);
            drawingStroke = false;
        } else {
            super.onDraw(canvas);
        }
    }
}
