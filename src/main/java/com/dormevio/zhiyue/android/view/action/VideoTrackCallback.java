/*
 * Fills in a track event for a video play, then starts an ActionFactory task with it and the
 * application's model. The event is changed in place, so the caller's object carries the id and
 * the category afterwards.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * Reports the play of a feed item's video: the event gets the item's id when it has none and the
 * VIDEO kind, then is sent in the background.
 */
class VideoTrackCallback implements ActionFactory.TrackEventCallback {
    final String itemId;

    VideoTrackCallback(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public void onTrack(ActionFactory.TrackEvent event) {
        // Without an application instance there is no model to send through, so the event is
        // dropped.
        if (event == null || ZhiyueApplication.getInstance() == null) {
            return;
        }
        // An id already on the event is kept; itemId is only the fallback.
        if (event.id == null) {
            event.id = itemId;
        }
        event.category = ActionFactory.ActionCallback.VIDEO.getValue();
        new ActionFactory(event, ZhiyueApplication.getInstance().getZhiyueModel()).execute();
    }
}
