/*
 * Contract through which a frame exposes the columns placed on its bottom bar. FixNavActivity
 * implements it and returns itself as the provider.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;

import java.util.List;

/**
 * The columns that a fixed-navigation frame keeps on its bottom bar.
 */
public interface FixClipProvider {
    List<ClipMeta> getFixClip();
}
