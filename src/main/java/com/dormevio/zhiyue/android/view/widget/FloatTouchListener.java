/*
 * Tells a tap on the floating view from a drag by comparing the screen positions of press and
 * release with the system touch slop; only a tap opens a link through FeedDetailLauncher.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

import java.util.Collections;
import java.util.Map;

/**
 * FloatFixView's touch: a drag is left to DragGifImageView (this returns false), a tap that did
 * not move past the touch slop opens the view's link (type sys, id action) through
 * FeedDetailLauncher.
 */
class FloatTouchListener implements View.OnTouchListener {

    final FloatFixView view;
    final String sys;
    final String action;
    /**
     * Screen coordinates of the last press. Raw values are used because the view itself may move
     * during a drag, which would shift view-relative coordinates.
     */
    private float downX, downY;

    FloatTouchListener(FloatFixView view, String sys, String action) {
        this.view = view;
        this.sys = sys;
        this.action = action;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Example: slop 24 px, press at (100, 200). A release at (110, 215) is a tap and
                // launches; a release at (130, 200) moved 30 px and does not. A context that is
                // not an Activity never launches.
                if (Math.abs(event.getRawX() - downX) <= slop && Math.abs(event.getRawY() - downY) <= slop
                        && v.getContext() instanceof Activity) {
                    FeedDetailLauncher.launch((Activity) v.getContext(), new FeedDetailLauncher.ArticleLink() {
                        @Override
                        public String getLinkType() {
                            return sys;
                        }

                        @Override
                        public String getLinkId() {
                            return action;
                        }

                        @Override
                        public String getClipId() {
                            // Read when the launcher asks for it, so it gives the view's clipId at
                            // that moment rather than at release.
                            return view.clipId;
                        }

                        @Override
                        public Map<String, String> getLinkData() {
                            return Collections.emptyMap();
                        }
                    });
                }
                break;
            default:
                break;
        }
        // False for every event, the press included, so each event also goes on to the view's own
        // onTouchEvent.
        return false;
    }
}
