// Replacement of the image loading library (com.bumptech.glide): GifDrawable, an animated GIF
// played with android.graphics.Movie; when the frames can't be decoded it shows the first frame as
// a still image.
package com.bumptech.glide.load.resource.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class GifDrawable extends Drawable implements Animatable {

    private final Movie movie;
    private final Bitmap firstFrame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;
    private long startTime;

    public GifDrawable(Movie movie, Bitmap firstFrame) {
        this.movie = movie;
        this.firstFrame = firstFrame;
    }

    public Bitmap getFirstFrame() {
        return firstFrame;
    }

    @Override
    public int getIntrinsicWidth() {
        return movie != null ? movie.width() : firstFrame != null ? firstFrame.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return movie != null ? movie.height() : firstFrame != null ? firstFrame.getHeight() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        android.graphics.Rect b = getBounds();
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            int duration = movie.duration();
            // Timing comes from Movie rather than Glide's own frame decoder: while running, the
            // time wraps over the duration, so 2500 ms after start() in a 1000 ms GIF draws t =
            // 500; when stopped, or when the duration is zero, it is 0, the first frame.
            int t = duration > 0 && running ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0;
            movie.setTime(t);
            canvas.save();
            canvas.translate(b.left, b.top);
            canvas.scale(b.width() / (float) movie.width(), b.height() / (float) movie.height());
            movie.draw(canvas, 0, 0, paint);
            canvas.restore();
            if (running && duration > 0) {
                invalidateSelf();
            }
        } else if (firstFrame != null) {
            canvas.drawBitmap(firstFrame, null, b, paint);
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
