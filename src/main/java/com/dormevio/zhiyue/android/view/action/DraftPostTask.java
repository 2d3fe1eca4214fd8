/*
 * Saves the DraftService off the main thread; the Boolean result only signals whether the save
 * succeeded.
 */
package com.dormevio.zhiyue.android.view.action;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.service.draft.DraftService;
import com.dormevio.zhiyue.android.utils.Logger2;

/**
 * Writes the draft box to its store in the background, after a draft was added or removed.
 */
public class DraftPostTask extends AsyncTask<Void, Void, Boolean> {

    final DraftService draftService;

    public DraftPostTask(DraftService draftService) {
        this.draftService = draftService;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            draftService.save();
            return true;
        } catch (Exception e) {
            Logger2.error("DraftPostTask", e);
            return false;
        }
    }
}
