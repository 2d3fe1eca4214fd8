/*
 * Reads clips for one fixed section of a ClipPageModel. Several adapters can share one model, each
 * bound to its own sectionIndex. Counts and items come straight from the model.
 */
package com.dormevio.zhiyue.android.view.navigation.adapter;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.clip.state.ClipState;
import com.dormevio.zhiyue.android.view.navigation.bar.ClipPageModel;

public abstract class SectionClipAdapter extends BaseClipAdapter {

    private final ClipPageModel dataSource;
    private final int sectionIndex;

    public SectionClipAdapter(ClipState host, ClipPageModel dataSource, int sectionIndex) {
        super(host);
        this.dataSource = dataSource;
        this.sectionIndex = sectionIndex;
    }

    @Override
    public ClipMeta getClipMeta(int position) {
        return dataSource.getClipAt(sectionIndex, position);
    }

    @Override
    public int getCount() {
        return dataSource.getCountInPage(sectionIndex);
    }

    @Override
    public Object getItem(int position) {
        // Returns the same object as getClipMeta for this position.
        return dataSource.getClipAt(sectionIndex, position);
    }
}
