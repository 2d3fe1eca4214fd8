/*
 * Both callbacks carry the same reloaded column list; each default forwards to the other, so every
 * implementation must override at least one of the pair.
 */
package com.dormevio.zhiyue.android.view.navigation.menu;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;

/**
 * Told when the app's columns were (re)loaded. Loaded and changed are the same news: a listener
 * implements the one it names, and the other hands on to it.
 */
public interface ClipListListener {

    default void onClipsLoaded(ClipMetaList clips) {
        onClipsChanged(clips);
    }

    default void onClipsChanged(ClipMetaList clips) {
        onClipsLoaded(clips);
    }
}
