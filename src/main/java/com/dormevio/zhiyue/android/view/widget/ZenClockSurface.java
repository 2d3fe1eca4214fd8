/*
 * A SurfaceView whose drawing runs on its own thread: surfaceCreated starts a DrawThread that
 * repeatedly locks the canvas, lets the ZenClockRenderer draw into it and posts it, and
 * surfaceDestroyed stops and joins that thread. Data and the update listener are forwarded to the
 * renderer, which every constructor creates.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dormevio.zhiyue.android.view.ZenClockRenderer;

import java.util.List;

public class ZenClockSurface extends SurfaceView implements SurfaceHolder.Callback {

    private DrawThread drawThread;
    ZenClockRenderer clockRenderer;
    Handler handler = new Handler();

    public ZenClockSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (clockRenderer == null)
            clockRenderer = new ZenClockRenderer(context);
        getHolder().addCallback(this);
    }

    public ZenClockSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (clockRenderer == null)
            clockRenderer = new ZenClockRenderer(context);
        getHolder().addCallback(this);
    }

    public ZenClockSurface(Context context) {
        super(context);
        if (clockRenderer == null)
            clockRenderer = new ZenClockRenderer(context);
        getHolder().addCallback(this);
    }

    class DrawThread extends Thread {
        private boolean running = false;
        private SurfaceHolder surfaceHolder;

        public DrawThread(SurfaceHolder surfaceHolder, Resources res) {
            this.surfaceHolder = surfaceHolder;
        }

        public void setRunning(boolean run) {
            running = run;
        }

        @Override
        public void run() {
            Canvas canvas;
            // The loop checks running once per frame, so a stop takes effect after the current
            // frame is posted.
            while (running) {
                canvas = null;
                try {
                    // 锁定整个画布
                    canvas = surfaceHolder.lockCanvas(null);
                    // The renderer draws while holding the holder's lock, and the 5 ms sleep also
                    // happens inside it, which paces the loop.
                    synchronized (surfaceHolder) {
                        // 渲染时钟
                        clockRenderer.render(canvas);
                        try {
                            Thread.sleep(5);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    // An IllegalArgumentException from locking or drawing is printed and the loop
                    // goes on to the next frame.
                    e.printStackTrace();
                } finally {
                    // A canvas is posted only if it was locked, whether or not rendering threw.
                    if (canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawThread = new DrawThread(getHolder(), getResources());
        drawThread.setRunning(true);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * 停止的时候触发
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The join is retried until it succeeds, so this callback does not return while the thread
        // may still draw; interruptions are ignored.
        boolean retry = true;
        drawThread.setRunning(false);
        while (retry) {
            try {
                drawThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }

    public void setDataUpdateListener(ZenClockRenderer.DataUpdateListener listener) {
        if (clockRenderer != null)
            clockRenderer.setDataUpdateListener(listener);
    }

    public void setData(List<String> datas) {
        if (clockRenderer != null)
            clockRenderer.setData(datas);
    }

    public void start() {
        // start and stop only change visibility; the draw thread follows the surface callbacks,
        // not these calls.
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }

    public void finish() {
        // No null check is needed, as every constructor sets clockRenderer.
        clockRenderer.finish();
    }

}
