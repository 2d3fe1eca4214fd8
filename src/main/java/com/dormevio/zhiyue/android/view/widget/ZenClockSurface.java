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
    ZenClockRenderer clockView;
    Handler handler = new Handler();

    public ZenClockSurface(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (clockView == null)
            clockView = new ZenClockRenderer(context);
        // Drawing follows the surface lifecycle: a thread starts in surfaceCreated and is stopped
        // in surfaceDestroyed.
        getHolder().addCallback(this);
    }

    public ZenClockSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (clockView == null)
            clockView = new ZenClockRenderer(context);
        getHolder().addCallback(this);
    }

    public ZenClockSurface(Context context) {
        super(context);
        if (clockView == null)
            clockView = new ZenClockRenderer(context);
        getHolder().addCallback(this);
    }

    /**
     * Renders frames repeatedly until setRunning(false) is called.
     */
    class DrawThread extends Thread {
        private boolean running = false;
        private SurfaceHolder sfh;

        public DrawThread(SurfaceHolder surfaceHolder, Resources res) {
            this.sfh = surfaceHolder;
        }

        public void setRunning(boolean run) {
            running = run;
        }

        @Override
        public void run() {
            Canvas canvas;
            while (running) {
                canvas = null;
                try {
                    // 锁定整个画布
                    canvas = sfh.lockCanvas(null);
                    synchronized (sfh) {
                        // 渲染时钟
                        clockView.render(canvas);
                        try {
                            // Sleeps 5 ms while holding the holder lock, which bounds the frame
                            // rate.
                            Thread.sleep(5);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    // A canvas is posted back only if lockCanvas returned one.
                    if (canvas != null) {
                        sfh.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder arg0) {
        // A new thread is made each time the surface appears, since a Thread cannot be started
        // twice.
        drawThread = new DrawThread(getHolder(), getResources());
        drawThread.setRunning(true);
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * 停止的时候触发
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        boolean retry = true;
        drawThread.setRunning(false);
        // The join is retried after interrupts, so this returns only once drawing has stopped,
        // before the surface goes away.
        while (retry) {
            try {
                drawThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }

    public void setDataUpdateListener(ZenClockRenderer.DataUpdateListener dl) {
        if (clockView != null)
            clockView.setDataUpdateListener(dl);
    }

    public void setData(List<String> datas) {
        if (clockView != null)
            clockView.setData(datas);
    }

    public void start() {
        // These only change visibility. Hiding the view releases its surface, which ends the
        // drawing thread through surfaceDestroyed.
        setVisibility(VISIBLE);
    }

    public void stop() {
        setVisibility(GONE);
    }

    public void finish() {
        clockView.finish();
    }

}
